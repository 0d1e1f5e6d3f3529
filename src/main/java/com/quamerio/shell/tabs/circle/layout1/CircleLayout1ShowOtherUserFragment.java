/*
 * Builds another member's page from two requests sent together: the member record, and page 1 of
 * comments for the same memberId. Index 0 of comments is kept for the header. The member answer
 * replaces only index 0, and the list answer keeps index 0 and replaces everything after it, so
 * the two answers can arrive in either order. The memberId and showTitle arguments must be
 * present.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Another member's circle page: their header over their posts and replies. */
public class CircleLayout1ShowOtherUserFragment extends AppsNormalFragment implements HttpRequestListener {

	/** Index 0 carries only the member, for the header. */
	final List<CommentVO> comments = new ArrayList<CommentVO>();
	private OtherUserHomeAdapter adapter;
	private String memberUrl;

	public CircleLayout1ShowOtherUserFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1, container, false);
		// Reseeded on each view build, so index 0 exists before either answer arrives.
		comments.clear();
		comments.add(CommentVO.forMember(null));
		adapter = new OtherUserHomeAdapter(this, comments, getActivity());
		((ListView) view.findViewById(R.id.circle_listview)).setAdapter(adapter);
		String server = AppsDataInfo.getInstance(getActivity()).getServer();
		// Kept so answers can be told apart by their url.
		memberUrl = server + "/wc_mg/member_getMember.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", getArguments().getString("memberId"));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this, memberUrl, params);
		// Copying carries memberId and jsoncallback into the list request, and adding current
		// leaves the member request's map unchanged.
		params = new HashMap<String, String>(params);
		params.put("current", "1");
		new HttpRequest(getActivity()).post(this, server + "/wc_mg/circle_getCommentByPage.action", params);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("showTitle"));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// Answers that arrive after the fragment is detached are dropped.
		if (getActivity() == null) {
			return;
		}
		JSONObject json = AppUtils.subStringToJSONObject(data);
		if (json == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// Any url other than the member url is taken as the comment list.
		if (url.equals(memberUrl)) {
			comments.set(0, CommentVO.forMember(MemberVo.createFromJSON(json)));
		} else {
			// The header survives a list reload, so a member answer that came first isn't lost.
			CommentVO header = comments.get(0);
			comments.clear();
			comments.add(header);
			comments.addAll(CommentVO.createListFromJSON(json.optJSONArray("list")));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			MultiButtonDialog dialog = new MultiButtonDialog(getActivity(), 1);
			dialog.show();
			dialog.setDialogMessage(R.string.circle_load_failed);
			dialog.setDialogBtClickinterfaceListen(new ShowOtherUserDialogListener(this, dialog));
		}
	}
}
