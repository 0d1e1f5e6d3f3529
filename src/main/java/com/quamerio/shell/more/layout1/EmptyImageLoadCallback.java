/*
 * Image-load callback that ignores every result: imageLoaded receives the loaded image and its
 * file path and does nothing with either.
 */
package com.quamerio.shell.more.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class EmptyImageLoadCallback implements ImageLoadCallback {
    final MoreLayout1Fragment fragment;

    EmptyImageLoadCallback(MoreLayout1Fragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void imageLoaded(Object image, String filePath) {
    }
}
