/*
 * Callback passed to the image loader for each news row. imageLoaded does nothing, so a finished
 * load causes no further work here.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class NewsImageLoadListener implements ImageLoadCallback
{
  final NewsCellAdapter adapter;

  NewsImageLoadListener(NewsCellAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void imageLoaded(Object object, String url)
  {
  }
}
