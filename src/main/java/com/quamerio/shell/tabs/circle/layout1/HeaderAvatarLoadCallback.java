/*
 * Completion callback for the header's round avatar load; imageLoaded is empty, so nothing runs
 * when loading finishes.
 */
package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class HeaderAvatarLoadCallback implements ImageLoadCallback {
	final CircleLayout1CommentAdapter adapter;

	HeaderAvatarLoadCallback(CircleLayout1CommentAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void imageLoaded(Object tag, String path) {

	}
}
