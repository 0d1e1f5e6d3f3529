package com.quamerio.shell.more.layout2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoUploadState;

/**
 * Starts an avatar upload when it gets a resolved image path. Only message code 1 is handled.
 */
final class ImagePathHandler extends Handler {
	final MoreLayout2Fragment fragment;

	ImagePathHandler(MoreLayout2Fragment moreLayout2Fragment) {
		super();
		fragment = moreLayout2Fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 1:
			String imagePath = (String) msg.obj;
			// A non-empty path replaces PhotoUploadState.imagePath, which the upload task reads. A null
			// or empty path starts nothing.
			if (!TextUtils.isEmpty(imagePath)) {
				PhotoUploadState.imagePath = imagePath;
				if (!TextUtils.isEmpty(PhotoUploadState.imagePath))
					new PhotoUploadTask(fragment, fragment.mContext)
							.execute(new Void[0]);
			}
			break;
		}
	}
}
