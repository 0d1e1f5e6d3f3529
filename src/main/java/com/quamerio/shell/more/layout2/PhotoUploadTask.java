/*
 * Uploads the image named by the shared PhotoUploadState.imagePath in the background. The
 * constructor disables the head image, onPreExecute shows the loading dialog, doInBackground
 * shrinks large files and posts through fragment.postPhotofile, and onPostExecute either passes
 * fragment.URLupload to postPeoPleImageData or restores the head image and shows an error dialog.
 * Construct and execute it on the main thread, since both ends touch views.
 */
package com.quamerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PictureUtils;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;

/**
 * Shrinks a large image at PhotoUploadState.imagePath, uploads it, then continues or shows an error
 * dialog.
 */
final class PhotoUploadTask extends AsyncTask {

	public final Context context;
	final MoreLayout2Fragment fragment;

	public PhotoUploadTask(MoreLayout2Fragment moreLayout2Fragment, Context context) {
		super();
		this.fragment = moreLayout2Fragment;
		this.context = context;
		// Blocks taps on the head image while the upload runs; this task re-enables it only on the
		// failure path.
		moreLayout2Fragment.headImg.setEnabled(false);
	}

	private Boolean compressAndUpload() {
		Boolean flag;
		Bitmap imagePathBmp;
		String path;
		imagePathBmp = null;
		path = null;
		flag = false;
		try {
			if (!TextUtils.isEmpty(PhotoUploadState.imagePath)) {
				File file = new File(PhotoUploadState.imagePath);
				// Files over 500000 bytes are downscaled before upload
				if (file.exists() && file.length() > 500000L) {
					// scale is 500000 divided by the file size, so it lies between 0 and 1 here
					// and is also passed to saveBitmap.
					float scale = 500000 * 1.0f / (file.length() * 1.0f);
					float sca = scale * 10;
					// sca below 5 means a file over 1000000 bytes: 2000000 bytes gives scale 0.25,
					// sca 2.5, argument 5; 800000 bytes gives 0.625, 6.25, argument 2.
					if (sca < 5) {
						imagePathBmp = PictureUtils.readPictureFromFile(
								PhotoUploadState.imagePath, 5);
					} else {
						imagePathBmp = PictureUtils.readPictureFromFile(
								PhotoUploadState.imagePath, 2);
					}
					path = BitmapFileUtils.saveBitmap(imagePathBmp,
							"xinpu_temp.jpg", scale);
					if (imagePathBmp != null && !imagePathBmp.isRecycled()) {
						imagePathBmp.recycle();
					}
					// Later readers of PhotoUploadState.imagePath, including the upload below, now
					// see the saved temp file.
					PhotoUploadState.imagePath = path;
					AppLog.e("imagePath", path + " |");
				}
			}
			// Missing files, or files of 500000 bytes or less, are uploaded unchanged. Otherwise
			// the file saveBitmap returned is uploaded.
			flag = fragment.postPhotofile(PhotoUploadState.imagePath);
		} catch (Exception e) {
			// Any exception arrives here with flag still false, which onPostExecute reports as a
			// failed upload.
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Boolean result = (Boolean) obj;
		if (result != null)
			if (result) {
				fragment.postPeoPleImageData(null, fragment.URLupload);
			} else {
				fragment.headImg.setEnabled(true);
				fragment.onCancelLoadingDialog();
				fragment.URLupload = null;
				String tipStr;
				MultiButtonDialog checkDialog;
				// isUPToMany selects the too-many message and is reset, so it affects just one
				// error dialog.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					tipStr = fragment.mContext.getResources().getString(
							R.string.upload_too_many);
				} else {
					tipStr = fragment.mContext.getResources().getString(
							R.string.upload_image_faile);
				}
				// The error dialog's button is wired to UploadErrorDialogListener, which only
				// closes it.
				checkDialog = new MultiButtonDialog(fragment.mContext, 1);
				checkDialog.show();
				checkDialog.setDialogMessage(tipStr);
				checkDialog.setDialogLeftButText(R.string.sure);
				checkDialog
						.setDialogBtClickinterfaceListen(new UploadErrorDialogListener(
								this, checkDialog));
			}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		fragment.loginDialog.show(ConvertUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
}
