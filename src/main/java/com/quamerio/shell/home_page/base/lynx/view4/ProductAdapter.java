/*
 * Binds product entries to grid cells, filling the image, name and price, and sends taps on a
 * cell's image to one ProductItemListener. The list comes in through setCount and is kept by
 * reference rather than copied. Every bind attaches fresh click listeners to the holder.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder>  {
	
	private List<ProductList> productList;
	private Context context;
	/**
	 * Package-private because the click listeners read it at tap time; when it is null, taps are
	 * ignored.
	 */
	ProductItemListener listener;
	
	public ProductAdapter(Context context) {
		this.context = context;
	}

	@Override  
    public int getItemCount() {  
        // Before the first setCount the grid has no cells.
        return productList == null ? 0 : productList.size();  
    }  
  
    @Override  
    public int getItemViewType(int position) {  
        return super.getItemViewType(position);  
    }  
  
    @Override  
    public void onBindViewHolder(ProductViewHolder holder, int position) {  
    	if(productList != null && productList.size() > 0){
    		ImageLoader.imageload(context, holder.imageView, productList.get(position).getThumbnail());
    		holder.nameText.setText(productList.get(position).getProductName());
    		// Purpose 1 shows the price with a currency sign and suffix, for example 12.5 becomes
    		// ￥12.5元. Purpose 2 shows the display name. Any other value leaves the text from an
    		// earlier bind of the recycled view.
    		if(productList.get(position).getPurpose() == 1){
    		holder.priceText.setText("￥"+productList.get(position).getPrice() + "元");
    		}else if(productList.get(position).getPurpose() == 2){
    			holder.priceText.setText(productList.get(position).getShowName());
    		}
        }
        // Listeners are recreated on every bind; each one reads the holder's position when it
        // fires.
        holder.imageView.setOnClickListener(new ItemClickListener(this, holder));
        holder.imageView.setOnLongClickListener(new ItemLongClickListener(this, holder));
    }  
  
    @Override  
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
        View view = LayoutInflater.from(context).inflate(R.layout.product_item_layout17_adapter, parent, false);  
        return new ProductViewHolder(this,view);  
    }
    
    public void setCount(List<ProductList> productList){
    	// The old list is cleared only when it is a different, non-empty object. Clearing it also
    	// empties the caller's copy, since the list is shared.
    	if(this.productList != null && this.productList != productList && this.productList.size() > 0){
    		this.productList.clear();
    	}
    	this.productList = productList;
    	notifyDataSetChanged();
    }
    
    public void setOnItemClickListener(ProductItemListener item){
    	this.listener = item;
    }
    
    
}
