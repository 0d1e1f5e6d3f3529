/*
 * Shows one post's author, text and optional picture above a list of its replies, fetched as page
 * 1 of the server's comment list filtered by the post's id as parentId. The post must be set
 * through open before the view is built, because onCreateView reads it without a null check. The
 * reply button pushes the writing fragment with this post as its parent. The receiver registered
 * in onCreate listens for that fragment's POSTED broadcast, and the next onCreateView asks for the
 * replies again. Each successful answer replaces the whole reply list; an answer that doesn't
 * parse shows a failure dialog.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One post with its replies; its reply button writes a reply, which shows here afterwards. */
public class CircleLayout1Fragment_tabs_Comment_Detail_layout1 extends AppsNormalFragment
		implements HttpRequestListener, View.OnClickListener {

	/** Set by CommentDetailReceiver when a reply was posted; the replies load again. */
	boolean needRefresh = true;
	/**
	 * Never null once the view is built; open is the only place in this fragment that assigns it.
	 */
	CommentVO post;
	/**
	 * Cleared and refilled in place rather than replaced, since it is final and is the list given
	 * to the adapter.
	 */
	final List<CommentVO> replies = new ArrayList<CommentVO>();
	private CircleCommentAdapter adapter;
	private CommentDetailReceiver receiver;

	public CircleLayout1Fragment_tabs_Comment_Detail_layout1() {
		super();
	}

	/** Opens the post on the stack of navigation. */
	static void open(AppsRootFragment navigation, CommentVO post) {
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail = new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
		detail.post = post;
		navigation.pushNext(detail, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate and unregistering in onDestroy keeps a single registration per
		// fragment, even when the view is built more than once.
		receiver = new CommentDetailReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
				new IntentFilter(CircleLayout1Fragment_tabs_Comment_layout1.POSTED));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_detail, container, false);
		((TextView) view.findViewById(R.id.circle_detail_name)).setText(
				post.getmMemberVo() == null ? "" : post.getmMemberVo().getSurname());
		((TextView) view.findViewById(R.id.circle_detail_body)).setText(post.getComment());
		ImageView picture = (ImageView) view.findViewById(R.id.circle_detail_pic);
		// A post without a picture hides the picture slot instead of leaving it empty.
		if (TextUtils.isEmpty(post.getPic())) {
			picture.setVisibility(View.GONE);
		} else {
			picture.setTag(Integer.valueOf(0));
			new ImageLoader().synImageRound(getActivity(), post.getPic(), 0, picture, true,
					new CommentDetailImageCallback(this));
		}
		view.findViewById(R.id.circle_detail_reply).setOnClickListener(this);
		adapter = new CircleCommentAdapter(replies, getActivity());
		((ListView) view.findViewById(R.id.circle_detail_listview)).setAdapter(adapter);
		// Only the first build, or a build after a reply was posted, loads; any other rebuild
		// shows the replies already held.
		if (needRefresh) {
			// Cleared before the request goes out, so a rebuild while the answer is pending
			// doesn't send a second request.
			needRefresh = false;
			Map<String, String> params = new HashMap<String, String>();
			params.put("parentId", post.getId());
			// Only the first page is requested; replies beyond it are not loaded here.
			params.put("current", "1");
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(getActivity()).post(this,
					AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/circle_getCommentByPage.action", params);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		JSONObject json = AppUtils.subStringToJSONObject(data);
		// An unparsable answer takes the same path as a network failure.
		if (json == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// Clearing first means a reload replaces the replies instead of appending duplicates.
		replies.clear();
		replies.addAll(CommentVO.createListFromJSON(json.optJSONArray("list")));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// The answer can arrive after the fragment is detached; with no activity, no dialog is
		// shown.
		if (getActivity() != null) {
			MultiButtonDialog dialog = new MultiButtonDialog(getActivity(), 1);
			dialog.show();
			dialog.setDialogMessage(R.string.circle_load_failed);
			dialog.setDialogBtClickinterfaceListen(new CommentDetailDialogListener(this, dialog));
		}
	}

	/** The reply button: writes a reply to this post. */
	@Override
	public void onClick(View v) {
		CircleLayout1Fragment_tabs_Comment_layout1 editor = new CircleLayout1Fragment_tabs_Comment_layout1();
		// Setting parent turns the editor into a reply to this post, which also changes the
		// editor's title.
		editor.parent = post;
		navigationFragment.pushNext(editor, true);
	}
}
