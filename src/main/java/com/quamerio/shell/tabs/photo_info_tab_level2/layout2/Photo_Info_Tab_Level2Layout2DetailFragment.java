/*
 * Shows one news item: the title is set straight from the fragment arguments while the view is
 * built, and the body text comes later from a POST to the app server. onCreateView sends the
 * request with this fragment as listener, and httpRequestDidFinish fills the text view from the
 * reply's detailDescription. A failed request leaves the body blank.
 */
package com.quamerio.shell.tabs.photo_info_tab_level2.layout2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A news item (args "id", "inforName"): its title and text, from the app server. */
public class Photo_Info_Tab_Level2Layout2DetailFragment extends AppsNormalFragment implements HttpRequestListener {

	View rootView;

	public Photo_Info_Tab_Level2Layout2DetailFragment(AppsRootFragment fragment, int containerId) {
		super(fragment, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_photo_info_detail, container, false);
		((TextView) rootView.findViewById(R.id.info_detail_title)).setText(getArguments().getString("inforName"));
		Map<String, String> params = new HashMap<String, String>();
		// The id is read with getSerializable and passed through String.valueOf, so it can be
		// stored as a number or a string; a missing id goes out as the text "null".
		params.put("id", String.valueOf(getArguments().getSerializable("id")));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/tabs_getPhotoInfoTabDetail.action", params);
		return rootView;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject info = AppUtils.subStringToJSONObject(result);
		// getView() is checked because the reply can arrive after the fragment's view is gone,
		// while rootView would still point at the old layout.
		if (info != null && getView() != null) {
			((TextView) rootView.findViewById(R.id.info_detail_text)).setText(info.optString("detailDescription"));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
	}
}
