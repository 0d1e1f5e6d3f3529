/*
 * Popping comes first, so the product list takes the condition screen's place on the navigation
 * stack instead of sitting on top of it.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;

import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;

/**
 * Runnable that swaps the condition fragment for a product list, carrying its category selection
 * and the chosen condition values forward.
 */
final class ProductListPushTask
  implements Runnable
{
  final LynxProductListLayoutConditionFragment fragment;

  ProductListPushTask(LynxProductListLayoutConditionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.navigationFragment.pop();
    Home_PageBaseLynxProductsListFragment listFragment = new Home_PageBaseLynxProductsListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("smallCategoryName", this.fragment.smallCategoryName);
    // bigCategory and fromMore are read from the condition fragment's own arguments. The category
    // name, tab id, category code and condition values come from its fields.
    bundle.putString("bigCategory", this.fragment.getArguments().getString("bigCategory"));
    bundle.putString("customizeTabId", this.fragment.customizeTabId);
    bundle.putString("categoryCode", this.fragment.categoryCode);
    bundle.putString("fromMore", this.fragment.getArguments().getString("fromMore"));
    bundle.putString("conditionValues", this.fragment.conditionValues);
    listFragment.setArguments(bundle);
    this.fragment.navigationFragment.push(listFragment, true);
  }
}
