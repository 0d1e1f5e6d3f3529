/*
 * Uploads the comment image in the background for the comment fragment. The send button is
 * disabled from construction until the result arrives. The image path is read from the shared
 * static PhotoUploadState.imagePath and written back there after compression, so the caller sets
 * it before execute. onPreExecute shows the submitting dialog and doInBackground compresses and
 * uploads. onPostExecute then either shows the uploaded thumbnail, or resets the upload state and
 * reports the failure in a one-button dialog.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.utilities.PictureUtils;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;

/**
 * Compresses the image at PhotoUploadState.imagePath when it is large, uploads it in the background,
 * then updates the send button and preview.
 */
final class ImageUploadTask extends AsyncTask<Void, Void, Boolean> {
	final Home_PageLayaoutBaseLynxFragmentCommentIormation fragment;
	public final Context context;

	public ImageUploadTask(Home_PageLayaoutBaseLynxFragmentCommentIormation f, Context c) {
		fragment = f;
		context = c;
		// Disabled here on the creating thread; each branch of onPostExecute enables it again.
		fragment.sendButton.setEnabled(false);
	}

	private Boolean compressAndUpload() {
		Boolean result = false;
		try {
			if (!TextUtils.isEmpty(PhotoUploadState.imagePath)) {
				File file = new File(PhotoUploadState.imagePath);
				// Only files over 500,000 bytes are compressed; smaller ones upload as they are.
				if (file.exists() && file.length() > 500 * 1000) {
					// temp is the ratio of 500,000 bytes to the file size. A 2,000,000-byte file
					// gives temp 0.25, c 2.5 and sample size 5, while 800,000 bytes gives 0.625, c
					// 6.25 and sample size 2. Any file above 1,000,000 bytes gets 5.
					float temp = 500 * 1000 / (file.length() * 1.0f);
					float c = 10 * temp;
					int sampleSize = 2;
					if (c < 5) {
						sampleSize = 5;
					}
					Bitmap bitmap = PictureUtils.readPictureFromFile(
							PhotoUploadState.imagePath, sampleSize);
					String imagePath = BitmapFileUtils.saveBitmap(bitmap,
							"xinpu_temp.jpg", temp);
					// Later reads, including the upload below, use the compressed copy.
					PhotoUploadState.imagePath = imagePath;
					if(null != bitmap && !bitmap.isRecycled()){
						bitmap.recycle();
					}
					AppLog.e("imagePath", imagePath + " |");
				}
			}
			// An exception while compressing or uploading leaves result false, so it is reported
			// as a failed upload.
			result = Home_PageLayaoutBaseLynxFragmentCommentIormation.uploadImage(fragment,
					PhotoUploadState.imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		fragment.onCancelLoadingDialog();
		if (result != null) {
			if (!result) {
				String tip;
				fragment.onCancelLoadingDialog();
				fragment.sendButton.setEnabled(true);
				Home_PageLayaoutBaseLynxFragmentCommentIormation.resetUploadState(fragment);
				fragment.imageView.setBackgroundDrawable(null);
				fragment.imageView
						.setBackgroundResource(R.drawable.online_chat_tabs_layout1_icon_chat);
				// tooManyUploads picks the message and runs the fragment's too-many handler first.
				if (fragment.tooManyUploads) {
					Home_PageLayaoutBaseLynxFragmentCommentIormation.onTooManyUploads(fragment);
					tip = fragment.context.getResources().getString(
							R.string.upload_too_many);
				} else {
					tip = fragment.context.getResources().getString(
							R.string.upload_image_faile);
				}
				MultiButtonDialog dialog = new MultiButtonDialog(
						fragment.context, 1);
				dialog.show();
				dialog.setDialogMessage(tip);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new UploadFailDialogListener(this, dialog));
			}else {
				fragment.imageView.setAppsFitnessImageViewImagebackgroudNull();
				fragment.imageView.setBackgroundDrawable(null);
				// The preview loads a 60x60 variant, for example a.jpg becomes a_r60x60.jpg, drawn
				// at 30 dp.
				String s = String.format("_r%dx%d", 60,60);
				String tempurl = fragment.imageUrl;
				int point = tempurl.lastIndexOf(".");
				tempurl = tempurl.substring(0, point) + s
						+ tempurl.substring(point, tempurl.length());
				fragment.imageView.startLoadImage(
						tempurl,
						0, true, new int[] {
								DisplayUtils.dip2px(fragment.context, 30), 
								DisplayUtils.dip2px(fragment.context, 30) });

				fragment.sendButton.setEnabled(true);
			}
		} else {
			fragment.sendButton.setEnabled(true);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ConvertUtils.getString(fragment.context,
					R.string.sumbiting));
		}
		super.onPreExecute();
	}
}
