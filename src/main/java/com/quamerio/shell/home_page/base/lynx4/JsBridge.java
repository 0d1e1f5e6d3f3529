package com.quamerio.shell.home_page.base.lynx4;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.lynx.product.LynxProductListLayoutSortFragment;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.tabs.user_feedback.layout1.User_FeedbackLayout1Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge callbacks from page script. The navigating ones push a new screen with
 * navigationFragment.pushNext(..., true).
 */
public final class JsBridge
{
  final Home_PageLayoutBaseLynxkFragment4New fragment;
  
  public JsBridge(Home_PageLayoutBaseLynxkFragment4New paramHome_PageLayoutBaseLynxkFragment4New)
  {
    this.fragment = paramHome_PageLayoutBaseLynxkFragment4New;
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToClassification(String paramString)
  {
    com.tencent.mm.sdk.platformtools.Log.v("点击功能列表分类", paramString);
    try
    {
      // The argument is double-encoded: "data" holds a JSON string that carries "code", e.g.
      // {"data":"{\"code\":\"A1\"}"}. A missing key or malformed JSON throws JSONException, which
      // is only printed, so no screen is pushed.
      String data = new JSONObject(paramString).getString("data");
      JSONObject localJSONObject = new JSONObject(data);
      String code = localJSONObject.getString("code");
      Home_PageBaseLynxProductsListFragment localHome_PageBaseLynxProductsListFragment = new Home_PageBaseLynxProductsListFragment();
      Bundle localBundle = new Bundle();
      localBundle.putString("REGUST_TYPEs", "1");
      localBundle.putString("categoryCode", code);
      localHome_PageBaseLynxProductsListFragment.setArguments(localBundle);
      this.fragment.navigationFragment.pushNext(localHome_PageBaseLynxProductsListFragment, true);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToCoupon() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToCustom() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToDynamic() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToFeedback()
  {
    this.fragment.navigationFragment.pushNext(new User_FeedbackLayout1Fragment(), true);
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToInformation()
  {
    com.tencent.mm.sdk.platformtools.Log.v("444444444444", "------------------");
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToJoin() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToProduct()
  {
    this.fragment.navigationFragment.pushNext(new LynxProductListLayoutSortFragment(), true);
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToProductDetails(String paramString)
  {
    try
    {
      String data = new JSONObject(paramString).getString("data");
      JSONObject localJSONObject = new JSONObject(data);
      // Same double-encoded shape as VZMHBNavigateToClassification, with "productId" inside
      // "data".
      String productId = localJSONObject.getString("productId");
      LynxProductListLayout1FragmentDetail localLynxProductListLayout1FragmentDetail = new LynxProductListLayout1FragmentDetail();
      Bundle localBundle = new Bundle();
      // The same product id is stored under both "customizeTabId" and "mId".
      localBundle.putSerializable("customizeTabId", productId);
      localBundle.putSerializable("mId", productId);
      localLynxProductListLayout1FragmentDetail.setArguments(localBundle);
      this.fragment.navigationFragment.pushNext(localLynxProductListLayout1FragmentDetail, true);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToPublicity() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToSearch(String paramString)
  {
    this.fragment.navigationFragment.pushNext(new Home_PageLayoutBaseLynxSearchTextFragment(), true);
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToStore()
  {
    com.tencent.mm.sdk.platformtools.Log.v("222222222222", "------------------");
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToSupply() {}
  
  @JavascriptInterface
  public final void VZMHBSetUpCamera()
  {
    this.fragment.navigationFragment.pushNext(new SQScan_QRCodeLayout1Fragment(), true);
  }
  
  @JavascriptInterface
  public final void VZMHBSetUpPhoneCall(String paramString)
  {
    // Null or empty numbers never reach callPhone.
    if (!TextUtils.isEmpty(paramString)) {
      Home_PageLayoutBaseLynxkFragment4New.callPhone(this.fragment, paramString);
    }
  }
}
