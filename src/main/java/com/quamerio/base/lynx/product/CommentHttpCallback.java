/*
 * Receives the response of the product comment request made by the detail fragment. Both outcomes
 * first close the loading dialog. A response that parses is stored as the owner's comment data,
 * saved to the data cache when the OpenCache setting is on, and then shown through
 * refreshCommentView.
 */
package com.quamerio.base.lynx.product;

import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.nh.AppsCommentInfors;

final class CommentHttpCallback
  implements HttpRequestListener
{
  final LynxProductListLayout1FragmentDetail owner;

  CommentHttpCallback(LynxProductListLayout1FragmentDetail owner)
  {
    this.owner = owner;
  }

  @Override
  public final void httpRequestDidFail(HttpRequest request, String url)
  {
    this.owner.onCancelLoadingDialog();
  }

  @Override
  public final void httpRequestDidFinish(HttpRequest request, String url, String response)
  {
    this.owner.onCancelLoadingDialog();
    // A parse error is printed and clears mAppsCommentInfors, so nothing is cached or shown.
    try
    {
      this.owner.mAppsCommentInfors = AppsCommentInfors.createFromJSON(AppUtils.subStringToJSONObject(response));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.owner.mAppsCommentInfors = null;
    }
    if (this.owner.mAppsCommentInfors != null)
    {
      // OpenCache is read from the cache.data config with false as its default, so caching stays
      // off unless the setting turns it on.
      if (((Boolean)ConfigUtils.readConfig(this.owner.mContext, "cache.data", "OpenCache", Boolean.valueOf(false), 2)).booleanValue())
      {
        // The cache key joins the tab id and the product id with a colon, for example tab 12 and
        // id 7 give 12:7, and the raw response text is what gets stored.
        CacheDataManager.defaultManager().saveAndClear(this.owner.mContext, this.owner.commentUrl, this.owner.fragmentInfo.getCustomizeTabId() + ":" + this.owner.id, response, 1);
      }
      this.owner.refreshCommentView();
    }
  }
}
