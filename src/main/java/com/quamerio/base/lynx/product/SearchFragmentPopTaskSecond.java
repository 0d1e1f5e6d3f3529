package com.quamerio.base.lynx.product;

final class SearchFragmentPopTaskSecond
  implements Runnable
{
  final LynxProductListLayoutSearchFragment fragment;

  SearchFragmentPopTaskSecond(LynxProductListLayoutSearchFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.navigationFragment.pop();
  }
}
