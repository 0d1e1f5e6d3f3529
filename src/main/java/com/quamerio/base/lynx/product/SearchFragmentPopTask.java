/*
 * Runnable that pops the search fragment off its navigation stack when it runs.
 */
package com.quamerio.base.lynx.product;

final class SearchFragmentPopTask
  implements Runnable
{
  final LynxProductListLayoutSearchFragment fragment;

  SearchFragmentPopTask(LynxProductListLayoutSearchFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.navigationFragment.pop();
  }
}
