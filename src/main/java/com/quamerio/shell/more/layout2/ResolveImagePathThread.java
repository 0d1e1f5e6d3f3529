/*
 * Worker thread that turns a picked image URI into a file path, stores it in PhotoUploadState.path
 * and, when it names a picture, posts it as message 1 to fragment.mHandler, which starts the
 * upload on the handler's thread.
 */
package com.quamerio.shell.more.layout2;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.PhotoUploadState;

final class ResolveImagePathThread extends Thread {
	final MoreLayout2Fragment fragment;
	final String path;
	final Uri uri;

	ResolveImagePathThread(MoreLayout2Fragment fragment,
			String path, Uri uri) {
		this.fragment = fragment;
		this.path = path;
		this.uri = uri;
	}

	@Override
	public void run() {
		try {
			// Media store paths must be resolved to a real file path
			if (path.startsWith("/external")
					|| path.startsWith("/storage"))
				PhotoUploadState.path = ConvertUtils.getRealFilePath(fragment.mContext,
						uri);
			else
				PhotoUploadState.path = uri.getPath();
			// Only a non-empty path that ConvertUtils accepts as a picture is forwarded; otherwise
			// nothing is sent.
			if (!TextUtils.isEmpty(PhotoUploadState.path)
					&& ConvertUtils.isPicturePath(PhotoUploadState.path)) {
				Message msg = new Message();
				msg.obj = PhotoUploadState.path;
				msg.what = 1;
				fragment.mHandler.sendMessage(msg);
			}
		} catch (Exception exception) {
			// Any failure, including a null path, is only logged and no message is sent.
			exception.printStackTrace();
		}
	}
}
