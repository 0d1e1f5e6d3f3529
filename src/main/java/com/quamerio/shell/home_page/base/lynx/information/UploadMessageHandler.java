/*
 * Starts an image upload when it receives a message with what 1 and a non-empty path in obj. The
 * path is stored in PhotoUploadState.imagePath, where ImageUploadTask reads it. Other message
 * codes and empty paths are ignored.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoUploadState;

final class UploadMessageHandler extends Handler {
	final Home_PageLayaoutBaseLynxFragmentCommentIormation fragment;

	UploadMessageHandler(Home_PageLayaoutBaseLynxFragmentCommentIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String path = (String) msg.obj;

			if (!TextUtils.isEmpty(path)) {
				PhotoUploadState.imagePath = path;
				if (!TextUtils.isEmpty(path)) {
					ImageUploadTask task = new ImageUploadTask(fragment,
							fragment.context);
					task.execute();
				}
			}
			break;
			
		}
		}
	}
}
