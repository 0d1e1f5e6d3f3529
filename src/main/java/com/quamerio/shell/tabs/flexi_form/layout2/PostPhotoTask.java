/*
 * Compresses the image at PhotoUploadState.imagePath when it is large, uploads it through the
 * fragment, and updates the camera field at PhotoUploadState.currentIndex with the outcome.
 * onPreExecute shows a loading dialog, doInBackground does the file work and the upload off the UI
 * thread, and onPostExecute closes the dialog and applies success or failure. The task shares
 * PhotoUploadState and the fragment's mSuccessShowBitmap with the code that picked the image, so
 * imagePath must be set before execute is called.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.PictureUtils;
import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;

final class PostPhotoTask extends AsyncTask{
    final Flexi_FormLayout2Fragment fragment;
   public final Context context;
    public PostPhotoTask(Flexi_FormLayout2Fragment fragment,Context context) {
        this.fragment = fragment;
        this.context = context;
    }
 
    @Override
    protected Object doInBackground(Object ...objects) {
        // Starts false, so an exception before or during the upload reports failure.
        Boolean bool = Boolean.valueOf(false);
        try {
            if (!TextUtils.isEmpty(PhotoUploadState.imagePath)) {
                File file = new File(PhotoUploadState.imagePath);
                if (file.exists()) {
                    long length = file.length();
                    // Files of 500000 bytes or less skip compression and are posted as they are.
                    if (length > 500000L) {
                        // scale is the target-to-actual size ratio. A 2000000-byte file gives 0.25
                        // and tenfoldScale 2.5, so it is read with 5. Files over 1000000 bytes take
                        // that branch.
                        float scale = 500000.0F / (1.0F * length);
                        float tenfoldScale = scale * 10.0F;
                        Bitmap bitmap;
                        // Files of 500001 to 1000000 bytes take the else branch and are read with
                        // 1. For example, 800000 bytes gives a scale of 0.625 and a tenfoldScale
                        // of 6.25.
                        if (tenfoldScale < 5.0F) {
                            bitmap = PictureUtils.readPictureFromFile(PhotoUploadState.imagePath, 5);
                            fragment.mSuccessShowBitmap = bitmap;
                            // imagePath is replaced by the path saveBitmap returns, so the upload
                            // below sends the saved temporary file instead of the original.
                            PhotoUploadState.imagePath = BitmapFileUtils.saveBitmap(bitmap, "xinpu_temp.jpg",scale);
                            AppLog.e("imagePath", PhotoUploadState.imagePath + " |");
                        } else {
                            bitmap = PictureUtils.readPictureFromFile(PhotoUploadState.imagePath, 1);
                            fragment.mSuccessShowBitmap = bitmap;
                            PhotoUploadState.imagePath = BitmapFileUtils.saveBitmap(bitmap, "xinpu_temp.jpg",scale);
                            AppLog.e("imagePath", PhotoUploadState.imagePath + " |");
                        }
                        
                    }
                }
            }
            bool = fragment.postPhotofile(PhotoUploadState.imagePath);
            return bool;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return bool;
    }
 
    @Override
    protected void onPostExecute(Object result) {
        // The loading dialog from onPreExecute closes first, so it goes away on both outcomes.
        fragment.onCancelLoadingDialog();
        // 图片发送返回状态
        Boolean bool = Boolean.valueOf(false);
       
        // A null result skips every view and state update.
        if (result != null) {
            bool = (Boolean) result;
            int i = PhotoUploadState.currentIndex;
            AppsFlexiFormCameraView formCameraView = (AppsFlexiFormCameraView) fragment.fieldViews.get(i);
            if (bool.booleanValue()) {
                // On success, the field's photoPath becomes PhotoUploadState.uploadedPath rather
                // than the local file, and imagePath is cleared for the next pick.
                String str = PhotoUploadState.uploadedPath;
                if ((fragment.fieldViews != null)
                        && (fragment.fieldViews.size() > 0)) {
                    formCameraView.photoPath = str;
                    PhotoUploadState.imagePath = null;
                    formCameraView.photoView.setBackgroundDrawable(new BitmapDrawable(fragment.mSuccessShowBitmap));
                }
            } else {
                // Failure resets the shared upload paths and the field, shows the placeholder
                // image and recycles the field's preview bitmap, so the form keeps no
                // half-finished photo.
                PhotoUploadState.imagePath = null;
                PhotoUploadState.uploadedPath = null;
                formCameraView.photoPath = null;
                formCameraView.photoView.setBackgroundResource(R.drawable.no_img);
                if ((formCameraView.bitmap != null) && (!formCameraView.bitmap.isRecycled())){
                	formCameraView.bitmap.recycle();
                	formCameraView.bitmap = null;
                }
                String message = null;
                // The isUPToMany flag selects the too-many-uploads message and is reset here, so a
                // later failure falls back to the generic message unless the flag is set again.
                if (fragment.isUPToMany) {
                	fragment.isUPToMany = false;
                    message = fragment.mContext.getResources().getString(R.string.upload_too_many);
                } else {
                    message = fragment.mContext.getResources().getString(R.string.sumbit_faile);
                }
                MultiButtonDialog dialog = new MultiButtonDialog(fragment.mContext, 1);
                dialog.show();
                dialog.setDialogLeftButText(R.string.sure);
                dialog.setDialogMessage(message);
                dialog.setDialogBtClickinterfaceListen(new PostPhotoFailDialogListener(this, dialog));
            }
        }
        super.onPostExecute(result);
    }
 
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, and changeLanguage is called before the
        // loading text is read from resources.
        fragment.changeLanguage();
        fragment.loadingDialog = new LoadingProgressDialog(fragment.mContext, R.style.LoadingDialog, fragment);
        fragment.loadingDialog.show(ConvertUtils.getString(context, R.string.sumbiting_photo));
        super.onPreExecute();
    }
}
