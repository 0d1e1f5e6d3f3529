/*
 * Keeps track of the single checked item name in a product detail view and reports each change to
 * its ItemClickCallback when one is set.
 */
package com.quamerio.base.lynx.product;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class DetailChildCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final DetailChildAdapter adapter;
  final CheckBox box;
  final int position;

  DetailChildCheckListener(DetailChildAdapter adapter, CheckBox box, int position)
  {
    this.adapter = adapter;
    this.box = box;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Checking reports this box and position before storing the position. Unchecking resets
    // checkedPosition to 0 first and reports 0, so after the redraw the first box is drawn
    // checked.
    if (isChecked)
    {
      if (this.adapter.view.itemClickCallback != null)
        this.adapter.view.itemClickCallback.itemclik(this.box, this.position);
      this.adapter.view.checkedPosition = this.position;
    }
    else
    {
      this.adapter.view.checkedPosition = 0;
      if (this.adapter.view.itemClickCallback != null)
        this.adapter.view.itemClickCallback.itemclik(this.box, 0);
    }
    this.adapter.notifyDataSetChanged();
  }
}
