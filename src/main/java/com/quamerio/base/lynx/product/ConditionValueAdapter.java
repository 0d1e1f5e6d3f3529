/*
 * Fills a grid of check boxes with the comma-separated values of one condition, picked by pos from
 * the conditions held in the expandable condition adapter. The selected indexes kept there decide
 * which box is drawn checked. Each box gets a ConditionCheckListener that writes the new choice
 * back and rebinds this adapter. Every method reads the condition at pos, so setPosition has to be
 * called before the grid draws.
 */
package com.quamerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

final class ConditionValueAdapter extends BaseAdapter
{
  final ConditionExpandableAdapter conditionAdapter;
  /**
   * Index of the condition whose values are shown; it starts at 0.
   */
  int pos = 0;
  GridView grid;
  private TextView labelView;

  public ConditionValueAdapter(ConditionExpandableAdapter conditionAdapter, GridView grid, TextView labelView)
  {
    this.conditionAdapter = conditionAdapter;
    this.grid = grid;
    this.labelView = labelView;
  }

  // the value count is padded to an even number so the grid rows stay full
  @Override
  public final int getCount()
  {
    // A missing condition list, or an empty value string for the condition at pos, gives zero
    // cells.
    if ((this.conditionAdapter.conditions == null) || (this.conditionAdapter.conditions.size() < 0) || (TextUtils.isEmpty(this.conditionAdapter.conditions.get(this.pos).getAttributeValue())))
      return 0;
    // Example: a,b,c splits into three values, so four cells are returned, while a,b gives two.
    if (this.conditionAdapter.conditions.get(this.pos).getAttributeValue().split(",").length % 2 == 0)
      return this.conditionAdapter.conditions.get(this.pos).getAttributeValue().split(",").length;
    return this.conditionAdapter.conditions.get(this.pos).getAttributeValue().split(",").length + 1;
  }

  @Override
  public final Object getItem(int position)
  {
    // Items are identified by position only; the value text is read from the condition inside
    // getView.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup group)
  {
    // The values are split again on every call. Index values.length is the padding cell: it shows
    // empty text and is disabled. A box is checked only when its position equals the first
    // selected index of this condition.
    String[] values = this.conditionAdapter.conditions.get(this.pos).getAttributeValue().split(",");
    // Recycled views are kept. The text, the enabled and checked state and the listener are set
    // below for each position; the old listener is dropped first, so setting the state calls none.
    if (convertView == null)
      convertView = this.conditionAdapter.inflater.inflate(R.layout.adapter_base_lynx_condition_child_item, null);
    ((CheckBox)convertView).setOnCheckedChangeListener(null);
    ((CheckBox)convertView).setText(position < values.length ? values[position] : "");
    ((CheckBox)convertView).setEnabled(position != values.length);
    ((CheckBox)convertView).setChecked((this.conditionAdapter.selectedIndexes.get(this.pos).size() > 0) && (position == this.conditionAdapter.selectedIndexes.get(this.pos).get(0).intValue()));
    ((CheckBox)convertView).setOnCheckedChangeListener(new ConditionCheckListener(this, values, position));
    return convertView;
  }

  public final void setPosition(int position)
  {
    this.pos = position;
  }
}
