/*
 * Opens the condition fragment for a tapped second-level category. It passes the category's tab
 * id, name, code and id along with the big category, the source page and the current fragment's
 * fromMore argument.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class SortSecondItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LynxProductListLayoutSortSecondFragment owner;

  SortSecondItemClickListener(LynxProductListLayoutSortSecondFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // Positions at or past the end of the category list are ignored.
    if (position < this.owner.categoryList.size())
    {
      LynxProductListLayoutConditionFragment conditionFragment = new LynxProductListLayoutConditionFragment();
      Bundle bundle = new Bundle();
      bundle.putString("bigCategory", this.owner.bigCategory);
      bundle.putString("customizeTabId", this.owner.categoryList.get(position).getCustomizeTabId());
      bundle.putString("smallCategoryName", this.owner.categoryList.get(position).getItemName());
      bundle.putString("code", this.owner.categoryList.get(position).getCode());
      bundle.putString("projectId", this.owner.categoryList.get(position).getId());
      bundle.putString("fromPage", this.owner.fromPage);
      bundle.putString("fromMore", this.owner.getArguments().getString("fromMore"));
      // enterFrom is a static field shared by all condition fragments, and it is set to 1 before
      // this push.
      LynxProductListLayoutConditionFragment.enterFrom = 1;
      conditionFragment.setArguments(bundle);
      this.owner.navigationFragment.push(conditionFragment, true);
    }
  }
}
