/*
 * Posts free text with the project id to the app server's feedback action. The send button's
 * onClick checks the text, builds the request and passes this fragment in as the listener. A reply
 * with status 1 shows a confirmation toast and pops the page. Any other reply, an unparsable one,
 * or a failed request shows the same failure toast, because httpRequestDidFinish falls back to
 * httpRequestDidFail.
 */
package com.quamerio.shell.tabs.user_feedback.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Feedback: the text typed is posted to the app server; once it is kept, the page closes. */
public class User_FeedbackLayout1Fragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	EditText contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_feedback_layout1, container, false);
		contentView = (EditText) view.findViewById(R.id.feedback_content);
		view.findViewById(R.id.feedback_send).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.feedback_title));
	}

	@Override
	public void onClick(View v) {
		// With trim(), text made only of spaces or line breaks counts as empty and is refused with
		// a toast before any request goes out.
		String content = contentView.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(getActivity(), R.string.feedback_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(getActivity()).appID);
		params.put("content", content);
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/feedback_add.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject answer = AppUtils.subStringToJSONObject(result);
		// A null answer (a reply that could not be parsed) takes the same branch as any status
		// other than 1.
		if (answer != null && answer.optInt("status") == 1) {
			Toast.makeText(getActivity(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
			// pop() runs only on success, so after a failure the typed text stays on screen to be
			// sent again.
			pop();
		} else {
			// Sending refusals through httpRequestDidFail keeps one failure message for network
			// errors and server refusals alike.
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		Toast.makeText(getActivity(), R.string.feedback_failed, Toast.LENGTH_SHORT).show();
	}
}
