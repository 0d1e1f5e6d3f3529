package com.quamerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.config.ConfigStore;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1LoginActivity;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Writes a comment on an information item, with at most one picture: the picked picture is
 * uploaded at once and its thumbnail shown; sending (as the logged-in member, else after the login
 * screen) posts the comment, has the item's detail load its comments again and goes back to it.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentCommentIormation extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener {

	static final int PICK_IMAGE = 1;
	Context context;
	Button sendButton;
	AppsFitnessImageView imageView;
	EditText commentText;
	/** The uploaded picture's address, once the upload has answered. */
	String imageUrl;
	boolean tooManyUploads;
	final UploadMessageHandler handler = new UploadMessageHandler(this);
	final String infoId;

	public Home_PageLayaoutBaseLynxFragmentCommentIormation(AppsRootFragment aFragment, int aContainerId, String id) {
		super(aFragment, aContainerId);
		infoId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinformation_comment, container, false);
		commentText = (EditText) view.findViewById(R.id.comment_text);
		imageView = (AppsFitnessImageView) view.findViewById(R.id.comment_picture);
		sendButton = (Button) view.findViewById(R.id.comment_send);
		imageView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		loadingDialog = new LoadingProgressDialog(context, R.style.LoadingDialog, this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == imageView) {
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		} else if (ConvertUtils.stringIsEmpty(commentText.getText().toString())) {
			Toast.makeText(context, R.string.information_comment_empty, Toast.LENGTH_SHORT).show();
		} else if (!AppUtils.isLogin(context)) {
			// a comment is a member's: the login screen first
			startActivity(new Intent(context, MemberLayout1LoginActivity.class));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("infoId", infoId);
			params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
			params.put("comment", commentText.getText().toString());
			params.put("pic", imageUrl == null ? "" : imageUrl);
			params.put("memberId", (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", "", 5));
			params.put("jsoncallback", "vzmappcallback");
			sendButton.setEnabled(false);
			loadingDialog.show(ConvertUtils.getString(context, R.string.sumbiting));
			new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer()
					+ "/wc_mg/tabs_addPhotoInfoTabComment.action", params);
		}
	}

	/** The picked picture is uploaded through the handler. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
			handler.sendMessage(Message.obtain(handler, 1, ConvertUtils.getRealFilePath(context, data.getData())));
		}
	}

	/** The comment's answer: posted, the detail reloads its comments and shows again. */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		sendButton.setEnabled(true);
		JSONObject json = AppUtils.subStringToJSONObject(result);
		if (json != null && json.optInt("status") == 1) {
			resetUploadState(this);
			context.sendBroadcast(new Intent(Home_PageLayaoutBaseLynxFragmentDetailIormation.reloadAction(context,
					fragmentInfo.getCustomizeTabId())).setPackage(context.getPackageName()));
			pop();
		} else {
			showFailure();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		sendButton.setEnabled(true);
		showFailure();
	}

	private void showFailure() {
		MultiButtonDialog dialog = new MultiButtonDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(R.string.information_comment_failed);
		dialog.setDialogBtClickinterfaceListen(new UploadDialogCancelListener(this, dialog));
	}

	/**
	 * Sends the picture at path to the upload address; true when the server kept it, its address
	 * then in imageUrl. A comment takes one picture: a second is refused as too many.
	 */
	static Boolean uploadImage(Home_PageLayaoutBaseLynxFragmentCommentIormation fragment, String path)
			throws Exception {
		if (fragment.imageUrl != null) {
			fragment.tooManyUploads = true;
			return false;
		}
		HttpPost post = new HttpPost(ConfigStore.getInstance().getValue("upload_image_uri", ""));
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		entity.addPart("file", new FileBody(new File(path), "image/jpeg"));
		post.setEntity(entity);
		JSONObject json = AppUtils.subStringToJSONObject(new DefaultHttpClient().execute(post,
				new BasicResponseHandler()));
		if (json != null && json.optBoolean("status")) {
			fragment.imageUrl = json.getString("url");
			return true;
		}
		return false;
	}

	/** Forgets the picked and uploaded picture. */
	static void resetUploadState(Home_PageLayaoutBaseLynxFragmentCommentIormation fragment) {
		fragment.imageUrl = null;
		PhotoUploadState.imagePath = null;
	}

	/** The refusal has been told; the next pick is a first one again. */
	static void onTooManyUploads(Home_PageLayaoutBaseLynxFragmentCommentIormation fragment) {
		fragment.tooManyUploads = false;
	}
}
