/*
 * Writes a new post or a reply and sends it to the server's add-comment action. Tapping the
 * picture opens a chooser for the gallery or the camera. The chosen picture comes back to
 * onActivityResult as a file path, which is put in UploadInfo.imagePath and uploaded by
 * UploadImageTask. pictureUploaded takes an upload's result and, on status 1, keeps its url in
 * pictureUrl and shows the picture. Submitting checks the text and the login, then sends the
 * content, pictureUrl, parentId, a title and the cached location. An answer with status 1
 * broadcasts POSTED, which the detail and home pages listen for, and pops this page; any other
 * answer shows a failure dialog.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.net.ApiResult;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.utilities.UploadInfo;
import com.quamerio.base.views.ListItemsDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a post, or a reply when parent is set, of at most 200 characters with one picture from
 * the gallery or the camera. The picture is uploaded when picked; the post is stored on submit.
 */
public class CircleLayout1Fragment_tabs_Comment_layout1 extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener {

	/** Broadcast when a post or reply is stored. */
	static final String POSTED = "CircleLayout1Fragment_tabs_Comment_layout1";

	EditText commentEdit;
	TextView wordCountText;
	ImageView pictureView;
	/** The post replied to, or null for a new post. */
	CommentVO parent;
	/** The uploaded picture's url, or "". */
	String pictureUrl = "";

	public CircleLayout1Fragment_tabs_Comment_layout1() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment, container, false);
		commentEdit = (EditText) view.findViewById(R.id.circle_comment_edit);
		wordCountText = (TextView) view.findViewById(R.id.circle_comment_word_count);
		commentEdit.addTextChangedListener(new WordCountWatcher(this));
		pictureView = (ImageView) view.findViewById(R.id.circle_comment_pic);
		pictureView.setOnClickListener(this);
		view.findViewById(R.id.circle_comment_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(parent == null ? R.string.circle_publish : R.string.circle_reply));
	}

	@Override
	public void onClick(View v) {
		// Only the picture view and the submit button have this listener, so every other id here
		// is the submit button.
		if (v.getId() == R.id.circle_comment_pic) {
			ListItemsDialog dialog = new ListItemsDialog(getActivity());
			dialog.setDialogItemsListener(new CommentImagePickListener(this, dialog));
			dialog.show();
			return;
		}
		// Trimming makes text of only spaces count as empty.
		String text = commentEdit.getText().toString().trim();
		String memberId = CircleLayout1Fragment.loginMemberId(this);
		// The empty-text check comes before the login check, so an empty post by a logged-out user
		// only hears about the text.
		if (text.length() == 0) {
			MultiButtonDialog dialog = showDialog(R.string.circle_empty);
			dialog.setDialogBtClickinterfaceListen(new EmptyCommentDialogListener(this, dialog));
		} else if (memberId == null) {
			MultiButtonDialog dialog = showDialog(R.string.circle_login_first);
			dialog.setDialogBtClickinterfaceListen(new LoginFirstDialogListener(this, dialog));
		} else {
			// For example, a new post "Hello there" (11 characters) is titled "Hello there", while
			// a 30-character post is titled with its first 20 characters.
			Map<String, String> params = new HashMap<String, String>();
			params.put("memberId", memberId);
			params.put("content", text);
			// Sent as "" when no picture was uploaded.
			params.put("pic", pictureUrl);
			// An empty parentId marks a new post rather than a reply.
			params.put("parentId", parent == null ? "" : parent.getId());
			// A reply is titled by its post, a post by its own beginning.
			params.put("title", parent == null ? text.substring(0, Math.min(20, text.length())) : parent.getTitle());
			// The location comes from the config cache as a string, and is "0" when none was
			// stored.
			params.put("latitude", (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLatitude", "0", 5));
			params.put("longitude", (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLongitude", "0", 5));
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(getActivity()).post(this,
					AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/circle_addComment.action", params);
		}
	}

	MultiButtonDialog showDialog(int message) {
		MultiButtonDialog dialog = new MultiButtonDialog(getActivity(), 1);
		dialog.show();
		dialog.setDialogMessage(message);
		return dialog;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		JSONObject json = AppUtils.subStringToJSONObject(data);
		// Both a parsable answer and status 1 are needed; optInt yields 0 when status is missing,
		// which counts as a failure.
		if (json != null && json.optInt("status") == 1) {
			// The broadcast is sent before pop, so pages listening for POSTED learn of the new
			// post before this one closes.
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(POSTED));
			pop();
			return;
		}
		httpRequestDidFail(request, url);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			MultiButtonDialog dialog = showDialog(R.string.circle_post_failed);
			dialog.setDialogBtClickinterfaceListen(new CommentFailedDialogListener(this, dialog));
		}
	}

	/** The camera: its picture comes back to onActivityResult. */
	void takePhoto() {
		// The request code ends in 1 for the camera, and onActivityResult tells sources apart by
		// the last digit; for example, a tag "7" gives 71. getUniqueTag must be a decimal integer
		// string, or parseInt throws.
		getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				Integer.parseInt(getUniqueTag()) * 10 + 1);
	}

	/** A picture from the gallery (…2) or the camera (…1) is uploaded. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one with no data, changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		String path = null;
		// A gallery pick returns a content Uri that is turned into a file path; the camera,
		// started without an output file, returns a small bitmap under the "data" extra.
		if (requestCode % 10 == 2 && data.getData() != null) {
			path = ConvertUtils.getRealFilePath(getActivity(), data.getData());
		} else if (requestCode % 10 == 1 && data.getExtras() != null) {
			path = savePhoto(getActivity(), (Bitmap) data.getExtras().get("data"));
		}
		// When no path could be made, no upload starts and pictureUrl keeps its earlier value.
		if (path != null) {
			// Set before the task starts, so the upload reads this path.
			UploadInfo.imagePath = path;
			new UploadImageTask(this, getActivity()).execute(new Void[0]);
		}
	}

	/** Keeps a camera picture as a file to upload, or null when it can't be written. */
	static String savePhoto(Activity activity, Bitmap photo) {
		if (photo == null) {
			return null;
		}
		// The file name is fixed, so each camera picture overwrites the one before; the home page
		// saves its photos to the same file.
		File file = new File(activity.getCacheDir(), "circle_photo.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	/** After an upload: the picture shows and goes with the post, or the failure is told. */
	void pictureUploaded(ApiResult result) {
		if (result.getStatus() == 1) {
			// On success the result's object is the uploaded picture's url, which goes out with
			// the next submit.
			pictureUrl = (String) result.getObject();
			pictureView.setTag(Integer.valueOf(0));
			new ImageLoader().synImageRound(getActivity(), pictureUrl, 0, pictureView, true, null);
		} else {
			MultiButtonDialog dialog = showDialog(R.string.upload_failed);
			// The server's message replaces the generic upload-failed text that showDialog set.
			dialog.setDialogMessage(result.getMessage());
			dialog.setDialogBtClickinterfaceListen(new CommentFailedDialogListener(this, dialog));
		}
	}
}
