/*
 * Uploads the photo at PhotoUploadState.imagePath for the fragment. The constructor disables the
 * head image, onPreExecute shows the submitting dialog, and doInBackground compresses files over
 * 500000 bytes before posting the file through fragment.postPhotofile. onPostExecute then either
 * passes the fragment's URLupload to postPeoPleImageData or, on failure, enables the head image
 * again, hides the loading dialog and shows an error dialog.
 */
package com.quamerio.shell.more.layout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.utilities.PictureUtils;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;

final class PhotoUploadTask extends AsyncTask {

    private final MoreLayout3Fragment fragment;

    /**
     * Context used to look up the submitting text in onPreExecute.
     */
    public final Context context;

    public PhotoUploadTask(MoreLayout3Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        fragment.headImg.setEnabled(false);
    }

    /** 压缩过大的图片后上传 */
    private Boolean compressAndUpload() {
        // Starts as false, so an exception anywhere below leads to a failure result.
        Boolean flag = false;
        try {
            if (!TextUtils.isEmpty(PhotoUploadState.imagePath)) {
                File tempFile = new File(PhotoUploadState.imagePath);
                // A missing file, a file of 500000 bytes or less, or an empty path skips
                // compression, and the path is posted as it is.
                if (tempFile.exists() && tempFile.length() > 500000) {
                    // 压缩
                    float zipSize = 500000f
                            / (tempFile.length() * 1f);
                    Bitmap bitmap;
                    // A ratio under 0.5 (a file over 1000000 bytes) reads the picture with
                    // argument 5, otherwise with 2; for example, 0.25 × 10 = 2.5 picks 5, while an
                    // 800000-byte file gives 0.625 × 10 = 6.25 and picks 2.
                    if (zipSize * 10 < 5) {
                        bitmap = PictureUtils
                                .readPictureFromFile(
                                        PhotoUploadState.imagePath, 5);
                    } else {
                        bitmap = PictureUtils
                                .readPictureFromFile(
                                        PhotoUploadState.imagePath, 2);
                    }

                    // The bitmap is saved as xinpu_temp.jpg with the same ratio, and the returned
                    // path replaces imagePath, so the post below sends the saved file.
                    String newPath = BitmapFileUtils
                            .saveBitmap(
                                    bitmap, "xinpu_temp.jpg",
                                    zipSize);
                    // The bitmap is recycled only after saveBitmap has written it out.
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            // 回收图片
                            bitmap.recycle();
                        }
                    }

                    PhotoUploadState.imagePath = newPath;
                    AppLog.e("imagePath",
                            newPath + " |");
                }
            }

            // postPhotofile runs on the background thread, and its result becomes the task's
            // result.
            flag = fragment
                    .postPhotofile(PhotoUploadState.imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return compressAndUpload();
    }

    @Override
    protected final void onPostExecute(Object result) {

        boolean isSuccess = false;
        Boolean flag = (Boolean) result;
        if (flag != null) {
            isSuccess = flag.booleanValue();
            if (isSuccess) {
                // On success this branch neither enables the head image nor hides the loading
                // dialog; it passes the fragment's URLupload on to postPeoPleImageData.
                fragment.postPeoPleImageData(
                        null, fragment.URLupload);
            } else {
                fragment.headImg.setEnabled(true);
                fragment.onCancelLoadingDialog();
                // URLupload is cleared on failure, so no URL from this attempt remains on the
                // fragment.
                fragment.URLupload = null;
                String message;
                // isUPToMany selects the too-many message and is reset here, so the flag applies
                // to one failure only.
                if (fragment.isUPToMany) {
                    fragment.isUPToMany = false;
                    message = fragment.mContext
                            .getResources()
                            .getString(R.string.upload_too_many);
                } else {
                    message = fragment.mContext
                            .getResources()
                            .getString(R.string.upload_image_faile);
                }

                // The dialog is created with argument 1, and its message and button text are set
                // after show; UploadErrorDialogListener closes it from DialogOneButton.
                MultiButtonDialog dialog = new MultiButtonDialog(
                        fragment.mContext, 1);
                dialog.show();
                dialog
                        .setDialogMessage(message);
                dialog
                        .setDialogLeftButText(R.string.sure);
                dialog
                        .setDialogBtClickinterfaceListen(
                                new UploadErrorDialogListener(
                                        this,
                                        dialog));
            }

        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground and shows fragment.loginDialog with the
        // submitting text.
        fragment.loginDialog
                .show(ConvertUtils
                        .getString(
                                context,
                                R.string.sumbiting));
        super.onPreExecute();
    }
}
