/*
 * Exposes handlers that page JavaScript can call through the Android JavascriptInterface to drive
 * the hosting home fragment. Each handler does one of three things: it pushes a new fragment onto
 * that fragment's navigationFragment, it writes a log line, or it does nothing. The handlers that
 * take a JSON argument expect an outer object whose "data" field is read as text and parsed a
 * second time to get a "code" or a "productId". If that parsing fails, the error is printed and no
 * screen opens.
 */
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

public final class JsBridge
{
  /**
   * Set once in the constructor; every navigating handler goes through this fragment's
   * navigationFragment.
   */
  final Home_PageLayoutBaseLynxkFragment4New fragment;
  
  public JsBridge(Home_PageLayoutBaseLynxkFragment4New fragment)
  {
    this.fragment = fragment;
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToClassification(String args)
  {
    com.tencent.mm.sdk.platformtools.Log.v("点击功能列表分类", args);
    try
    {
      // "data" is read as a string and parsed again, so for {"data":"{\"code\":\"A1\"}"} the
      // category code becomes A1.
      String data = new JSONObject(args).getString("data");
      JSONObject json = new JSONObject(data);
      String code = json.getString("code");
      Home_PageBaseLynxProductsListFragment listFragment = new Home_PageBaseLynxProductsListFragment();
      Bundle bundle = new Bundle();
      // The keys are spelled exactly as shown here; a missing "code" throws before anything is
      // pushed, so control goes to the catch.
      bundle.putString("REGUST_TYPEs", "1");
      bundle.putString("categoryCode", code);
      listFragment.setArguments(bundle);
      this.fragment.navigationFragment.pushNext(listFragment, true);
    }
    catch (JSONException e)
    {
      // A malformed payload is only printed, and the current screen stays.
      e.printStackTrace();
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
    // Only logs; no screen is opened.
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
  public final void VZMHBNavigateToProductDetails(String args)
  {
    try
    {
      String data = new JSONObject(args).getString("data");
      JSONObject json = new JSONObject(data);
      String productId = json.getString("productId");
      LynxProductListLayout1FragmentDetail detailFragment = new LynxProductListLayout1FragmentDetail();
      Bundle bundle = new Bundle();
      // The same productId is stored under both keys.
      bundle.putSerializable("customizeTabId", productId);
      bundle.putSerializable("mId", productId);
      detailFragment.setArguments(bundle);
      this.fragment.navigationFragment.pushNext(detailFragment, true);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @JavascriptInterface
  public final void VZMHBNavigateToPublicity() {}
  
  @JavascriptInterface
  public final void VZMHBNavigateToSearch(String args)
  {
    // The args are ignored, so the search screen opens with no query passed in.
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
  public final void VZMHBSetUpPhoneCall(String phone)
  {
    // A null or empty number is ignored, so the dial helper only ever gets text.
    if (!TextUtils.isEmpty(phone)) {
      Home_PageLayoutBaseLynxkFragment4New.callPhone(this.fragment, phone);
    }
  }
}
