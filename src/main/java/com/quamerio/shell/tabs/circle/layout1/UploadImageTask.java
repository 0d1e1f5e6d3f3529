/*
 * Runs one picture upload in three steps: it shows a loading dialog, shrinks a large file off the
 * main thread, then uploads it and hands the server's result to the fragment that asked. The
 * dialog is stored in the fragment's loadingDialog so that the callback can close it through
 * onCancelLoadingDialog.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.api.net.ActionCallback;
import com.api.net.ApiClient;
import com.api.net.ApiResult;
import com.config.ConfigStore;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.utilities.UploadInfo;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Uploads the picture at UploadInfo.imagePath, sent smaller when over 500 KB, and tells the page
 * that asked (the own circle page or the post editor) how it went.
 */
final class UploadImageTask extends AsyncTask<Void, Void, String> {

	final AppsFragment fragment;
	final Activity activity;

	UploadImageTask(AppsFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog = new LoadingProgressDialog(activity, R.style.LoadingDialog, fragment);
		fragment.loadingDialog.show(activity.getString(R.string.str_loading));
	}

	@Override
	protected String doInBackground(Void... params) {
		String path = UploadInfo.imagePath;
		File file = new File(path);
		if (file.length() <= 500000) {
			return path;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is divided by the sample size, so the pixel count falls by its square. A file
		// of 2,000,000 bytes gives ceil(sqrt(4)) = 2, and one of 600,000 gives ceil(1.095) = 2.
		options.inSampleSize = (int) Math.ceil(Math.sqrt(file.length() / 500000.0));
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// If decoding or writing fails, the original file is uploaded instead.
		if (bitmap == null) {
			return path;
		}
		// The cache name is fixed, so each shrunk upload overwrites the one before.
		File smaller = new File(activity.getCacheDir(), "circle_upload.jpg");
		try {
			FileOutputStream out = new FileOutputStream(smaller);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return smaller.getPath();
		} catch (Exception e) {
			return path;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		ApiClient.getInstance(activity).uploadImage(path,
				ConfigStore.getInstance().getValue("upload_image_uri", null), null, new ActionCallback() {
					@Override
					public void performAction(ApiResult result) {
						fragment.onCancelLoadingDialog();
						// Any fragment other than the own circle page is cast to the comment
						// fragment, so the task must be created with one of those two.
						if (fragment instanceof CircleLayout1UserHomeFragment) {
							((CircleLayout1UserHomeFragment) fragment).pictureUploaded(result);
						} else {
							((CircleLayout1Fragment_tabs_Comment_layout1) fragment).pictureUploaded(result);
						}
					}
				});
	}
}
