/*
 * Shows one post fetched from the app server: onCreateView inflates the layout and posts the
 * post's id to tabs_getPostDetail.action with this fragment as listener, and the answer's title
 * and detailDescription fill the two text views, while any failure puts the not_net text in the
 * content view.
 */
package com.quamerio.base.lynx.post;

import android.annotation.SuppressLint;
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

/** One post, as the app server keeps it: its title and its text. */
@SuppressLint("ValidFragment")
public class LynxPhoto_Info_Post_TabLayout1DetailFragment extends AppsNormalFragment implements HttpRequestListener {

	/**
	 * The post's id, passed in through the constructor and sent as the "id" parameter.
	 */
	final String id;
	TextView title;
	TextView content;

	public LynxPhoto_Info_Post_TabLayout1DetailFragment(AppsRootFragment navigation, int containerId, String id) {
		super(navigation, containerId);
		this.id = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lynx_post_detail, container, false);
		title = (TextView) view.findViewById(R.id.post_detail_title);
		content = (TextView) view.findViewById(R.id.post_detail_content);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("jsoncallback", "vzmappcallback");
		// The request starts before the view is returned, so the answer always finds title and
		// content already bound by the two lookups above.
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/tabs_getPostDetail.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// A null parse result or any status other than 1 goes to the failure path, so the page
		// shows the not_net text instead of empty fields.
		JSONObject json = AppUtils.subStringToJSONObject(data);
		if (json == null || json.optInt("status") != 1) {
			httpRequestDidFail(request, url);
			return;
		}
		title.setText(json.optString("title"));
		content.setText(json.optString("detailDescription"));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failure leaves the title as the layout has it and only replaces the body text.
		content.setText(R.string.not_net);
	}
}
