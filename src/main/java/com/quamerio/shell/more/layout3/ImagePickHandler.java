/*
 * Acts only on what-1 messages: a non-empty photo path is stored in PhotoUploadState.imagePath and
 * a PhotoUploadTask is started for the fragment. Other message codes go to default and are
 * ignored.
 */
package com.quamerio.shell.more.layout3;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoUploadState;

final class ImagePickHandler extends Handler {

    private final MoreLayout3Fragment fragment;

    ImagePickHandler(MoreLayout3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            String photoPath = (String) msg.obj;
            if (!TextUtils.isEmpty(photoPath)) {
                // PhotoUploadTask reads PhotoUploadState.imagePath in the background, so this
                // assignment must come before execute.
                PhotoUploadState.imagePath = photoPath;

                if (!TextUtils.isEmpty(photoPath)) {
                    PhotoUploadTask updateTask = new PhotoUploadTask(
                            fragment, fragment.mContext);
                    updateTask.execute();
                }
            }
            break;
        default:
            break;
        }
    }
}
