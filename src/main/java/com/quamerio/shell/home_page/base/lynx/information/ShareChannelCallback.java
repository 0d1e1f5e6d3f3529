/*
 * Carries out the share channel picked in the share grid, using the URL, title, content and link
 * held by the ShareImageLoadingListener that created it.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;

import com.quamerio.base.utilities.ShareChannelSelectListener;

final class ShareChannelCallback implements ShareChannelSelectListener {
	final ShareImageLoadingListener parent;
	final Bitmap bitmap;

	ShareChannelCallback(ShareImageLoadingListener p, Bitmap bitmap) {
		parent = p;
		this.bitmap = bitmap;
	}

	@Override
	public final void onChannelSelected(int type) {
		// Types 0 and 1 both go to shareToWX, with the type as its first argument, and only they
		// use the bitmap, which is null when the image failed to load. SMS sends just the title.
		// The grid closes after every type, including unknown ones.
		switch (type) {
		case 0:
			parent.fragment.shareHelper.shareToWX(0, parent.fragment.context, parent.url,
					parent.title, parent.content, bitmap);
			break;
		case 1:
			parent.fragment.shareHelper.shareToWX(1, parent.fragment.context, parent.url,
					parent.title, parent.content, bitmap);
			break;
		case 2:
			parent.fragment.shareHelper.shareToSina(parent.url, parent.fragment.context,
					parent.title, parent.content, parent.link);
			break;
		case 3:
			parent.fragment.shareHelper.sendSMS(parent.fragment.context, parent.title);
			break;
		case 4:

			parent.fragment.shareHelper.shareToTencent(parent.url, parent.fragment.context,
					parent.title, parent.content, parent.link);
			break;
		case 5:
			parent.fragment.shareHelper.ShareEmail(parent.url, parent.fragment.context,
					parent.title, parent.content, parent.link);
			break;
		}
		parent.fragment.imageDialog.dismiss();
	}
}
