/*
 * Image-load callback that ignores every result: imageLoaded receives the loaded image and its
 * file path and does nothing with either.
 */
package com.quamerio.shell.more.layout2;

import com.quamerio.base.utilities.ImageLoadCallback;

final class EmptyImageLoadCallback implements ImageLoadCallback {
	final MoreLayout2Fragment fragment;

	EmptyImageLoadCallback(MoreLayout2Fragment moreLayout2Fragment) {
		fragment = moreLayout2Fragment;
	}

	@Override
	public void imageLoaded(Object o, String path) {
	}
}
