/*
 * Shows the home model's products as a two-column grid inside a fixed-height block and opens a
 * product detail screen when a cell is tapped. The constructor runs init, which builds the
 * adapter, inflates the layout and attaches the grid. showUi copies the model's products into a
 * list that the adapter then holds, and hides the whole block when there are none. Taps come back
 * from the adapter through the ProductItemListener methods.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.vo.MianBean;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

public final class LynxProductListView extends LynxBaseViewLynx3 implements ProductItemListener{


	private RecyclerView recyclerView;
	private ProductAdapter adapter;
	private List<ProductList> productList;
	private View rootView;
	private AppsRootFragment rootFragment;
	private Context context;

	/**
	 * The row count only sets the block's height.
	 */
	public LynxProductListView(Context context, AppsRootFragment rootFragment, int row) {
		super(context);
		this.rootFragment = rootFragment;
		this.context = context;
		init(row);
	}

	public void init(int row){
		adapter = new ProductAdapter(context);
		adapter.setOnItemClickListener(this);
		LayoutInflater inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.fragment_home_page_base_product_list_view4, null);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.product_recycleview);
		recyclerView.setLayoutManager(new GridLayoutManager(context , 2));
		recyclerView.setAdapter(adapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.WindowManager.LayoutParams.MATCH_PARENT,
				DisplayUtils.dip2px(context, 255*row+36));
		addView(rootView, params);
		// After the first setCount the adapter holds this same list object, so clearing it in
		// showUi also empties the adapter's data until setCount notifies it.
		productList = new ArrayList<ProductList>();
	}
	
	@Override
	public void showUi() {
		productList.clear();
		if(homeModel != null && homeModel.getProductList() != null && homeModel.getProductList().size() >0){
			rootView.setVisibility(View.VISIBLE);
			productList.addAll(homeModel.getProductList());
		}else{
			rootView.setVisibility(View.GONE);
		}
		// The adapter gets the same list each time, so setCount does not clear it but still
		// triggers a full redraw.
		adapter.setCount(productList);
	}

	@Override
	public void onItemClick(View v, int position) {
		// Each check guards a read below: the product at the tapped position must exist and have
		// an id, otherwise nothing is pushed.
		if(homeModel != null && homeModel.getProductList() != null && 
				homeModel.getProductList().size() > 0 &&
				homeModel.getProductList().get(position) != null &&
				homeModel.getProductList().get(position).getId() != null){
		LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		// The same id is stored under both keys the detail fragment reads.
		bundle.putSerializable("customizeTabId", homeModel.getProductList().get(position).getId());
		bundle.putSerializable("mId", homeModel.getProductList().get(position).getId());
		fragment.setArguments(bundle);
		rootFragment.navigationFragment.pushNext(fragment, true);
		}
	}

	@Override
	public void onItemLongClick(View v, int position) {
		
	}

	@Override
	public void setmMianBean(MianBean mMianBean) {
		super.setmMianBean(mMianBean);
	}

}
