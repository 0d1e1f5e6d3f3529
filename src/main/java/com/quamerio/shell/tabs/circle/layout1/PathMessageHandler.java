package com.quamerio.shell.tabs.circle.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.UploadInfo;
import com.quamerio.zhaohuochediaoche.R;

final class PathMessageHandler extends Handler {

	final CircleLayout1UserHomeFragment fragment;

	PathMessageHandler(CircleLayout1UserHomeFragment circlelayout1userhomefragment)
    {
        fragment = circlelayout1userhomefragment;
    }

	@Override
	public final void handleMessage(Message message) {

		switch (message.what) {
		// A what of 1 comes from ImageLoadThread carrying the file path. An empty path starts no
		// upload: the picture could not be read or kept, which is told as a failed upload.
		case 1:
			String path = (String) message.obj;
			if (!TextUtils.isEmpty(path)) {
				// The path is passed through the static UploadInfo.imagePath, which is set before
				// UploadImageTask starts.
				UploadInfo.imagePath = path;
				if (!TextUtils.isEmpty(path)) {
					(new UploadImageTask(fragment, fragment.hostActivity))
							.execute(new Void[0]);
				}
			} else {
				fragment.showDialog(R.string.upload_failed, null);
			}
			break;
		default:
			break;
		}
	}
}
