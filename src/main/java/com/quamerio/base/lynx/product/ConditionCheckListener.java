/*
 * Reacts when one value box in a condition's value grid is checked or unchecked, allowing one
 * choice per condition. It updates the label, the selected values and the selected indexes that
 * the expandable condition adapter keeps for the grid adapter's current condition. It then rebinds
 * the grid so the other boxes redraw.
 */
package com.quamerio.base.lynx.product;

import android.widget.CompoundButton;

final class ConditionCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ConditionValueAdapter adapter;
  final String[] values;
  final int position;

  ConditionCheckListener(ConditionValueAdapter adapter, String[] values, int position)
  {
    this.adapter = adapter;
    this.values = values;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Checking a value replaces any earlier choice: both lists are cleared and then refilled with
    // this position and its text.
    if (isChecked)
    {
      this.adapter.conditionAdapter.valueViews.get(this.adapter.pos).setText(this.values[this.position]);
      this.adapter.conditionAdapter.selectedValues.get(this.adapter.pos).clear();
      this.adapter.conditionAdapter.selectedIndexes.get(this.adapter.pos).clear();
      this.adapter.conditionAdapter.selectedIndexes.get(this.adapter.pos).add(Integer.valueOf(this.position));
      this.adapter.conditionAdapter.selectedValues.get(this.adapter.pos).add(this.values[this.position]);
      this.adapter.grid.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
      // After a choice, every expanded condition group is collapsed.
      for (int i = 0; i < this.adapter.conditionAdapter.conditions.size(); i++)
        if (this.adapter.conditionAdapter.listView.isGroupExpanded(i))
          this.adapter.conditionAdapter.listView.collapseGroup(i);
    }
    else
    {
      // Unchecking leaves the condition with no choice and an empty label, and no groups are
      // collapsed.
      this.adapter.conditionAdapter.valueViews.get(this.adapter.pos).setText("");
      this.adapter.conditionAdapter.selectedValues.get(this.adapter.pos).clear();
      this.adapter.conditionAdapter.selectedIndexes.get(this.adapter.pos).clear();
      this.adapter.grid.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
    }
  }
}
