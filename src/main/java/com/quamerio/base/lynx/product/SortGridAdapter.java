/*
 * Fills a three-column grid with second-level product categories, each cell showing a picture
 * loaded by Glide and the category name. Padding cells at the end are drawn invisible so that the
 * last row is complete. Each picture is sized from the screen width stored by the splash activity.
 */
package com.quamerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.AppsShowPageListener;
import com.quamerio.base.tabs.adapter.ListBaseAdapter;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.vo.ProductCategoryBean;
import com.quamerio.shell.zhaohuochediaoche.AppsSplashActivity;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

public final class SortGridAdapter extends ListBaseAdapter<ProductCategoryBean>
  implements AppsShowPageListener
{
  private ImageLoader imageHelper = new ImageLoader();

  public SortGridAdapter(List<ProductCategoryBean> list, Context context)
  {
    super(list, context);
  }

  public final void AddViewInCustomViewAbove()
  {
  }

  @Override
  public final void didClick(View view, int position)
  {
  }

  // rounds the item count up to a full row of three cells
  @Override
  @SuppressLint({"UseSparseArrays"})
  public final int getCount()
  {
    // A null or empty list gives no cells at all, not a row of padding.
    if ((this.list == null) || (this.list.size() <= 0))
      return 0;
    if (this.list.size() % 3 == 0)
      return this.list.size();
    // Example: 7 items give 7 % 3 = 1, so 3 - 1 + 7 = 9 cells, two of them padding.
    return 3 - this.list.size() % 3 + this.list.size();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A new cell is inflated on every call and convertView is ignored.
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_page_base_lynx_product_sort, null);
    ImageView sortImage = (ImageView)itemView.findViewById(R.id.lynx_product_sort_img);
    TextView sortText = (TextView)itemView.findViewById(R.id.lynx_product_sort_tv);
    // Integer arithmetic: on a 1080 pixel wide screen, 1080 / 4 = 270, times 3 is 810, minus 30 is
    // 780, and divided by 3 gives a 260 pixel square.
    int size = (-30 + 3 * (AppsSplashActivity.screenWidth / 4)) / 3;
    sortImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    if (position < this.list.size())
    {
      sortImage.setVisibility(View.VISIBLE);
      sortText.setVisibility(View.VISIBLE);
      ProductCategoryBean category = this.list.get(position);
      // Glide shows the placeholder during the load, loads a thumbnail at a tenth of the size
      // first, skips the fade, and keeps every cache kind on disk.
      Glide.with(this.context).load(category.getCategoryPicture()).thumbnail(0.1F).placeholder(R.drawable.defuilt_img).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(sortImage);
      sortText.setText(category.getItemName());
      return itemView;
    }
    // Padding cells keep their size but hide both the image and the text.
    sortImage.setVisibility(View.INVISIBLE);
    sortText.setVisibility(View.INVISIBLE);
    return itemView;
  }
}
