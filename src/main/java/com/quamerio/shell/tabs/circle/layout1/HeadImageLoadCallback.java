package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

/** Completion is ignored; the loader has already shown the avatar. */
final class HeadImageLoadCallback implements ImageLoadCallback {
	final CircleCommentAdapter adapter;

	HeadImageLoadCallback(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Object tag, String path) {
	}
}
