/*
 * Shows a forum topic with its replies and posts new replies. onCreateView builds three action
 * URLs and sends the topic and reply-list requests together. All requests go through post, which
 * adds the shared parameters, and every answer comes back to httpRequestDidFinish, which tells
 * them apart by URL. A successful reply clears the box, reloads the replies and sends the
 * broadcast.
 */
package com.quamerio.base.lynxforum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A forum topic (arguments "id", "sectionId", "name") with its replies; a reply posted here is
 * told to the lists of topics by the broadcast "LynxforumLayout1DetailFragment" with "update".
 */
public class LynxforumLayout1DetailFragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	TextView title;
	TextView content;
	LinearLayout replies;
	EditText reply;
	String topicUrl;
	String repliesUrl;
	String addUrl;

	public LynxforumLayout1DetailFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each URL is kept in a field because answers are matched against these exact strings with
		// equals.
		String server = AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/";
		topicUrl = server + "forum_getTopic.action";
		repliesUrl = server + "forum_getReplyByPage.action";
		addUrl = server + "forum_addReply.action";
		View view = inflater.inflate(R.layout.lynxforum_layout1_detail, container, false);
		title = (TextView) view.findViewById(R.id.forum_detail_title);
		content = (TextView) view.findViewById(R.id.forum_detail_content);
		replies = (LinearLayout) view.findViewById(R.id.forum_detail_replies);
		reply = (EditText) view.findViewById(R.id.forum_detail_reply);
		view.findViewById(R.id.forum_detail_send).setOnClickListener(this);
		post(topicUrl, new HashMap<String, String>());
		post(repliesUrl, new HashMap<String, String>());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on each resume from the "name" argument.
		setTitle(getArguments().getString("name"));
	}

	/**
	 * Adds the same keys to every request, whether topic, list or new reply: the id is sent as
	 * both topicId and parentId, and at most 100 replies are asked for.
	 */
	void post(String url, Map<String, String> params) {
		params.put("jsoncallback", "vzmappcallback");
		params.put("topicId", getArguments().getString("id"));
		params.put("parentId", getArguments().getString("id"));
		params.put("pageSize", "100");
		new HttpRequest(getActivity()).post(this, url, params);
	}

	@Override
	public void onClick(View v) {
		// A blank or whitespace-only reply sends nothing, and the trimmed text is what gets sent.
		if (reply.getText().toString().trim().length() > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("sectionId", getArguments().getString("sectionId"));
			params.put("content", reply.getText().toString().trim());
			// memberId comes from the stored login config, and whatever readConfig returns is cast
			// to String.
			params.put("memberId", (String) ConfigUtils.readConfig(getActivity(), "MicroMallloginFile", "memberId", null, 5));
			post(addUrl, params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			// A null parse result throws at optInt and is caught below, which shows not_net.
			JSONObject json = AppUtils.subStringToJSONObject(data);
			if (json.optInt("status") != 1) {
				// A status other than 1 from any of the three requests replaces the topic text
				// with the server's msg.
				content.setText(json.optString("msg"));
			} else if (url.equals(topicUrl)) {
				title.setText(json.optString("title"));
				content.setText(json.optString("content"));
			} else if (url.equals(repliesUrl)) {
				replies.removeAllViews();
				// getJSONArray throws when the list is missing, and that is caught below.
				JSONArray list = json.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					TextView row = new TextView(getActivity());
					row.setText(list.getJSONObject(i).optString("content"));
					replies.addView(row);
				}
			} else {
				// Only the add-reply answer reaches this branch: the reply list is fetched again,
				// and the broadcast carries update set to true.
				reply.setText("");
				post(repliesUrl, new HashMap<String, String>());
				getActivity().sendBroadcast(new Intent("LynxforumLayout1DetailFragment").putExtra("update", true));
			}
		} catch (Exception e) {
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Any failure shows not_net in the content view, replacing the topic text.
		content.setText(R.string.not_net);
	}
}
