/*
 * Shows the item names of a product detail view as check boxes and checks the one at the view's
 * checkedPosition. Each box gets a DetailChildCheckListener that updates that position and redraws
 * the list.
 */
package com.quamerio.base.lynx.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.quamerio.zhaohuochediaoche.R;

final class DetailChildAdapter extends BaseAdapter
{
  final LynxProductListLayoutDeailView view;

  DetailChildAdapter(LynxProductListLayoutDeailView detailView)
  {
    this.view = detailView;
  }

  @Override
  public final int getCount()
  {
    if (this.view.itemNames == null)
      return 0;
    return this.view.itemNames.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the name count rather than the name at the position, and 0 when there are no names.
    if (this.view.itemNames == null)
      return Integer.valueOf(0);
    return Integer.valueOf(this.view.itemNames.size());
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A new box is inflated on every call and convertView is never reused, so no old checked state
    // carries over into a row.
    CheckBox checkBox = (CheckBox)LayoutInflater.from(this.view.context).inflate(R.layout.adapter_base_lynx_product_detail_child_item, null);
    if (position == this.view.checkedPosition)
      checkBox.setChecked(true);
    checkBox.setText(this.view.itemNames.get(position));
    checkBox.setOnCheckedChangeListener(new DetailChildCheckListener(this, checkBox, position));
    return checkBox;
  }
}
