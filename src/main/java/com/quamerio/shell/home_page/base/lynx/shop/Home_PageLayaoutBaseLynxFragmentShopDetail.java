/*
 * Fetches one shop's details from the server and fills the detail layout with them. onCreateView
 * sends the request with the shop id. httpRequestDidFinish then writes the name, address and
 * phone, and loads the picture when there is one. Any failed or rejected answer shows a
 * load-failed message in the name field.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A recommended shop (args "Id", "title"): its picture, name, address and phone, from the app server. */
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsNormalFragment implements HttpRequestListener {

	/**
	 * Kept so the request callback, which arrives later, can reach the inflated views.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lynx_shop_detail, container, false);
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf turns a missing "Id" into the text "null" rather than throwing.
		params.put("id", String.valueOf(getArguments().getSerializable("Id")));
		params.put("jsoncallback", "vzmappcallback");
		// The request goes out in onCreateView, so each time the view is rebuilt the shop is
		// fetched again.
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/tabs_getBranchDetail.action", params);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("title"));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject shop = AppUtils.subStringToJSONObject(result);
		// An answer counts only when it parses and its status is 1. A null getView() means the
		// view is already gone, and the failure path then leaves the views alone.
		if (shop == null || shop.optInt("status") != 1 || getView() == null) {
			httpRequestDidFail(request, url);
			return;
		}
		((TextView) rootView.findViewById(R.id.shop_detail_name)).setText(shop.optString("branchName"));
		((TextView) rootView.findViewById(R.id.shop_detail_address)).setText(shop.optString("address"));
		((TextView) rootView.findViewById(R.id.shop_detail_tel)).setText(shop.optString("tel"));
		// optString returns an empty string for a missing key, so the picture loads only when pic1
		// holds text.
		if (!TextUtils.isEmpty(shop.optString("pic1"))) {
			ImageLoader.imageload(getActivity(), (ImageView) rootView.findViewById(R.id.shop_detail_picture),
					shop.optString("pic1"));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// The same getView() check keeps a late failure from touching a view that no longer
		// exists.
		if (getView() != null) {
			((TextView) rootView.findViewById(R.id.shop_detail_name)).setText(R.string.load_failed);
		}
	}
}
