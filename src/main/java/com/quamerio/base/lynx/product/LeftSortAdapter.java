/*
 * Adapter for the left column of top-level product categories, one text row per
 * ProductCategoryBean. selectedPosition marks the highlighted row. The sort screen's click
 * listener sets it through selectItem and then calls notifyDataSetChanged, because getView reads
 * the field only when rows are drawn.
 */
package com.quamerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.AppsShowPageListener;
import com.quamerio.base.tabs.adapter.ListBaseAdapter;
import com.quamerio.base.vo.ProductCategoryBean;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

public final class LeftSortAdapter extends ListBaseAdapter<ProductCategoryBean>
  implements AppsShowPageListener
{
  /**
   * Index of the highlighted row, starting at the first row; other listeners read it to find the
   * chosen top-level category.
   */
  public int selectedPosition = 0;

  public LeftSortAdapter(List<ProductCategoryBean> list, Context context)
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

  @Override
  @SuppressLint({"UseSparseArrays"})
  public final int getCount()
  {
    return this.list.size();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call and convertView is ignored, so the background and
    // visibility are set each time a row is drawn.
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_page_base_lynx_product_left_sort, null);
    ImageView sortImage = (ImageView)itemView.findViewById(R.id.lynx_product_sort_img);
    TextView sortText = (TextView)itemView.findViewById(R.id.lynx_product_sort_tv);
    // the selected row is drawn white, the others transparent
    if (this.selectedPosition == position)
      itemView.setBackgroundColor(Color.WHITE);
    else
      itemView.setBackgroundColor(Color.TRANSPARENT);
    // A position past the end of the list hides the image and the text but keeps the row's space.
    if (position < this.list.size())
    {
      // The image view may be missing from the layout, so it is null-checked, while the text view
      // is used directly.
      if (sortImage != null)
        sortImage.setVisibility(View.VISIBLE);
      sortText.setVisibility(View.VISIBLE);
      sortText.setText(this.list.get(position).getItemName());
    }
    else
    {
      if (sortImage != null)
        sortImage.setVisibility(View.INVISIBLE);
      sortText.setVisibility(View.INVISIBLE);
    }
    return itemView;
  }

  /**
   * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
   */
  public final void selectItem(int position)
  {
    this.selectedPosition = position;
  }
}
