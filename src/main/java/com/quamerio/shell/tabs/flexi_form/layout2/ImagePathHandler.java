/*
 * Handles what-1 messages that carry an image file path, such as the ones LoadImageThread posts.
 * It stores the path on the camera field at PhotoUploadState.currentIndex and in
 * PhotoUploadState.imagePath, then starts PostPhotoTask.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoUploadState;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

//回调给主线程消息传递
final class ImagePathHandler extends Handler {
     final Flexi_FormLayout2Fragment fragment;

     ImagePathHandler(Flexi_FormLayout2Fragment layout2fragment) {
            super();
            fragment = layout2fragment;
    }
     
    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled, and other messages are dropped.
        switch (message.what) {
        case 1:
            AppsFlexiFormCameraView formCameraView = (AppsFlexiFormCameraView) fragment.fieldViews.get(PhotoUploadState.currentIndex);
            String path = (String) message.obj;
            // On an empty path, the view and shared state keep their old values, yet the upload
            // task still starts with whatever imagePath already holds.
            if (!TextUtils.isEmpty(path)) {
                formCameraView.photoPath = path;
                PhotoUploadState.imagePath = path;
            }
            //压缩文件
            new PostPhotoTask(fragment, fragment.mContext).execute();
            break;
        }
    }
}
