/*
 * Shows the logged-in member's header (background, avatar, name) and posts, using three urls built
 * in onCreate: the member record, page 1 of posts, and the member update that changes the
 * background. Every request goes through post, which adds the logged-in memberId.
 * httpRequestDidFinish routes answers by comparing their url with these fields. Changing the
 * background runs through the items dialog and onActivityResult to an upload; pictureUploaded
 * sends the new url to the update action. A status-1 answer shows a notice and fetches the member
 * again, which redraws the header. UserHomeRefreshReceiver listens for POSTED from onCreate to
 * onDestroy.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.api.net.ApiResult;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.views.MultiButtonDialogListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in member's own circle page: their background, avatar and name over their posts.
 * Tapping the background changes it with a picture from the gallery or the camera.
 */
public class CircleLayout1UserHomeFragment extends AppsNormalFragment implements HttpRequestListener,
		View.OnClickListener {

	/**
	 * Taken in onCreate and used instead of getActivity, so unregistering in onDestroy uses the
	 * same context as registering.
	 */
	Activity hostActivity;
	Bitmap photoBitmap;
	/**
	 * In onActivityResult it receives messages with what 1 and a saved photo's path, or null, in
	 * obj.
	 */
	Handler handler = new PathMessageHandler(this);
	/** Set by UserHomeRefreshReceiver when something was posted; the page loads again. */
	boolean needRefresh = true;
	final List<CommentVO> posts = new ArrayList<CommentVO>();
	/**
	 * Null until a member answer arrives, and showMember falls back to default pictures and an
	 * empty name while it is null.
	 */
	MemberVo member;
	private CircleCommentAdapter adapter;
	private View header;
	private UserHomeRefreshReceiver receiver;
	private String memberUrl;
	private String listUrl;
	private String backgroundUrl;

	public CircleLayout1UserHomeFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
		receiver = new UserHomeRefreshReceiver(this);
		LocalBroadcastManager.getInstance(hostActivity).registerReceiver(receiver,
				new IntentFilter(CircleLayout1Fragment_tabs_Comment_layout1.POSTED));
		// Built once; the url checks in httpRequestDidFinish and httpRequestDidFail depend on
		// these exact strings.
		String server = AppsDataInfo.getInstance(hostActivity).getServer();
		memberUrl = server + "/wc_mg/member_getMember.action";
		listUrl = server + "/wc_mg/circle_getCommentByPage.action";
		backgroundUrl = server + "/wc_mg/member_updateMember.action";
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_user_home, container, false);
		ListView listView = (ListView) view.findViewById(R.id.circle_user_home_listview);
		// Inflated against the list for its layout params but not attached, then added as a header
		// that can't be selected.
		header = inflater.inflate(R.layout.adapter_tabs_circle_layout1_home_user_cell, listView, false);
		header.findViewById(R.id.cicle_main_operation_to18_fl).setVisibility(View.GONE);
		header.findViewById(R.id.cicle_main_photo_bg).setOnClickListener(this);
		// As a list header it takes position 0, so list positions run one ahead of indices in
		// posts.
		listView.addHeaderView(header, null, false);
		adapter = new CircleCommentAdapter(posts, hostActivity);
		listView.setAdapter(adapter);
		// On the first build member is still null, so the header shows the defaults until the
		// member answer redraws it.
		showMember();
		// Loads on the first build and after a POSTED broadcast; other rebuilds keep the posts
		// already held.
		if (needRefresh) {
			needRefresh = false;
			post(memberUrl, null);
			Map<String, String> params = new HashMap<String, String>();
			params.put("current", "1");
			post(listUrl, params);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments() == null ? "" : getArguments().getString("title"));
	}

	private void post(String url, Map<String, String> params) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put("memberId", CircleLayout1Fragment.loginMemberId(this));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(hostActivity).post(this, url, params);
	}

	/** The header: background, avatar and name of the member. */
	void showMember() {
		AppsFitnessImageView background = (AppsFitnessImageView) header.findViewById(R.id.cicle_main_photo_bg);
		// The background is 0.4375 of the screen width tall; for example, 1080 pixels wide gives
		// 472.5, cut to 472. The operation area gets the same height.
		int height = (int) (AppsFragmentContainerActivity.screenWidth * 0.4375F);
		background.getLayoutParams().height = height;
		header.findViewById(R.id.cicle_main_operation).getLayoutParams().height = height;
		background.setTag(Integer.valueOf(0));
		if (member != null && !TextUtils.isEmpty(member.getBackground())) {
			background.startLoadImage(member.getBackground(), 0, true,
					new int[] { AppsFragmentContainerActivity.screenWidth, height });
		} else {
			background.setBackgroundResource(R.drawable.quan_top_bg);
		}
		AppsFitnessImageView avatar = (AppsFitnessImageView) header.findViewById(R.id.cicle_main_people);
		avatar.setTag(Integer.valueOf(0));
		if (member != null && !TextUtils.isEmpty(member.getHeadPortrait())) {
			avatar.startLoadImage(member.getHeadPortrait(), 0, null, false);
		} else {
			avatar.setBackgroundResource(R.drawable.quan_head_portrait);
		}
		((TextView) header.findViewById(R.id.circle_mianOperation_localuser_textview))
				.setText(member == null ? "" : member.getSurname());
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		if (getActivity() == null) {
			return;
		}
		JSONObject json = AppUtils.subStringToJSONObject(data);
		if (json == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// A list answer replaces all posts; clearing first stops duplicates on reload.
		if (url.equals(listUrl)) {
			posts.clear();
			posts.addAll(CommentVO.createListFromJSON(json.optJSONArray("list")));
			adapter.notifyDataSetChanged();
		} else if (url.equals(memberUrl) && MemberVo.createFromJSON(json) != null) {
			member = MemberVo.createFromJSON(json);
			showMember();
		} else if (url.equals(backgroundUrl)) {
			// The background change counts only with status 1; anything else reports an upload
			// failure.
			if (json.optInt("status") != 1) {
				httpRequestDidFail(request, url);
				return;
			}
			showDialog(R.string.circle_picture_changed, null);
			// The member is fetched again so the header shows the new background.
			post(memberUrl, null);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			// A failed background change reads as an upload failure; any other url reads as a
			// failed load.
			showDialog(url.equals(backgroundUrl) ? R.string.upload_failed : R.string.circle_load_failed, null);
		}
	}

	/** One-button dialogs: the notice after a change, the tip of a failed upload, the failed load. */
	void showDialog(int message, String text) {
		MultiButtonDialog dialog = new MultiButtonDialog(hostActivity, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		MultiButtonDialogListener listener;
		// The listener depends on the message id; when text is not null, it replaces the message,
		// as with an upload's own message from the server.
		if (message == R.string.circle_picture_changed) {
			listener = new UserHomeNoticeListener(this, dialog);
		} else if (message == R.string.upload_failed) {
			listener = new UserHomeTipListener(this, dialog);
		} else {
			listener = new UserHomeCancelListener(this, dialog);
		}
		if (text != null) {
			dialog.setDialogMessage(text);
		}
		dialog.setDialogBtClickinterfaceListen(listener);
	}

	/** The background: choose a new picture for it. */
	@Override
	public void onClick(View v) {
		ItemsDialog dialog = new ItemsDialog(hostActivity);
		dialog.setDialogItemsListener(new ImagePickerDialogListener(this, dialog));
		dialog.show();
	}

	void takePhoto() {
		// Same request code rule as the editor: the last digit 1 marks the camera, and
		// getUniqueTag must parse as an integer.
		hostActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				Integer.parseInt(getUniqueTag()) * 10 + 1);
	}

	/** A gallery picture (…2) is read by ImageLoadThread; a camera picture (…1) is kept as a file. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// A gallery Uri is handed to ImageLoadThread; a camera thumbnail is saved to a file here
		// and its path goes to the handler.
		if (requestCode % 10 == 2 && data.getData() != null) {
			new ImageLoadThread(this, data.getData()).start();
		} else if (requestCode % 10 == 1 && data.getExtras() != null) {
			photoBitmap = (Bitmap) data.getExtras().get("data");
			Message message = new Message();
			message.what = 1;
			// savePhoto returns null when the bitmap is missing or the file can't be written, so
			// obj may be null.
			message.obj = CircleLayout1Fragment_tabs_Comment_layout1.savePhoto(hostActivity, photoBitmap);
			handler.sendMessage(message);
		}
	}

	/** After the upload, the member's background becomes the uploaded picture. */
	void pictureUploaded(ApiResult result) {
		// Status 1 means the result's object is the uploaded url, which is sent as the member's
		// new background.
		if (result.getStatus() == 1) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("background", (String) result.getObject());
			post(backgroundUrl, params);
		} else {
			showDialog(R.string.upload_failed, result.getMessage());
		}
	}
}
