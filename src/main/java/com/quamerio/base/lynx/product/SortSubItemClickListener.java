/*
 * Opens the product list for a tapped second-level category on the sort screen. It passes the
 * category's name and code with the tab id, the code of the top-level category selected in the
 * left column, and fixed fromMore and REGUST_TYPE values.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;

final class SortSubItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LynxProductListLayoutSortFragment owner;

  SortSubItemClickListener(LynxProductListLayoutSortFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // Positions at or past the end of the small category list open nothing.
    if (position < this.owner.smallCategoryList.size())
    {
      Home_PageBaseLynxProductsListFragment listFragment = new Home_PageBaseLynxProductsListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("smallCategoryName", this.owner.smallCategoryList.get(position).getItemName());
      // the top-level category is the one selected in the left column
      bundle.putString("bigCategory", this.owner.bigCategoryList.get(this.owner.leftAdapter.selectedPosition).getCode());
      bundle.putString("customizeTabId", this.owner.customizeTabId);
      bundle.putString("categoryCode", this.owner.smallCategoryList.get(position).getCode());
      // fromMore and REGUST_TYPE are constants here, whereas the condition screen's path copies
      // fromMore from its arguments.
      bundle.putString("fromMore", "fromMore");
      bundle.putString("REGUST_TYPE", "2");
      listFragment.setArguments(bundle);
      this.owner.navigationFragment.push(listFragment, true);
    }
  }
}
