/*
 * Resolves a picked image into a file path off the UI thread, stores it in the shared
 * PhotoUploadState.path, and posts it to the fragment's handler as a what-1 message when it passes
 * the picture check. ImagePickHandler receives that message and starts the upload. Any exception,
 * including one from a null path, is caught and printed, and then the thread ends without sending
 * a message.
 */
package com.quamerio.shell.more.layout3;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PhotoUploadState;

final class ImagePathThread extends Thread {
    private final MoreLayout3Fragment fragment;

    private final String path;

    private final Uri uri;

    ImagePathThread(MoreLayout3Fragment fragment, String path, Uri uri) {
        this.fragment = fragment;
        this.path = path;
        this.uri = uri;
    }

    @Override
    public final void run() {
        try {

            // Paths beginning with /external or /storage are resolved through
            // ConvertUtils.getRealFilePath with the fragment's context and the uri; any other path
            // uses the uri's own path component.
            if (path.startsWith("/external")
                    || path.startsWith("/storage")) {
                PhotoUploadState.path = ConvertUtils.getRealFilePath(
                        fragment.mContext, uri);
            } else {
                PhotoUploadState.path = uri.getPath();
            }

            // Only paths ending in jpg, jpeg, png or webp, in any case, are forwarded, as what 1.
            // Anything else is dropped without a message.
            if (!TextUtils.isEmpty(PhotoUploadState.path) &&
            		ConvertUtils.isPicturePath(PhotoUploadState.path)) {
                // The path goes in obj and 1 goes in what, the one case that ImagePickHandler's
                // switch acts on.
                Message message = new Message();
                message.obj = PhotoUploadState.path;
                message.what = 1;
                fragment.mHandler.sendMessage(message);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
