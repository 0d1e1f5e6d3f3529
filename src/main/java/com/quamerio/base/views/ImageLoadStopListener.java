/*
 * Image callback that only ends the given view's loading state, ignoring the data.
 */
package com.quamerio.base.views;

import com.quamerio.base.utilities.ImageLoadCallback;

final class ImageLoadStopListener implements ImageLoadCallback {
	final AppsImageView view;
	ImageLoadStopListener(AppsImageView imageView){
		this.view = imageView;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
	}
}
