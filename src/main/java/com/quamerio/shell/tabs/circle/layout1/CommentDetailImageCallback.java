/*
 * Image-load callback bound to the comment detail fragment; imageLoaded is empty, so finishing a
 * load triggers nothing here.
 */
package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class CommentDetailImageCallback implements ImageLoadCallback {
	final CircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment;

	CommentDetailImageCallback(
			CircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void imageLoaded(Object tag, String path) {

	}
}
