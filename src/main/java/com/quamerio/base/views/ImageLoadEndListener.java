/*
 * Image callback that only ends the view's loading state, whatever data or path arrive.
 */
package com.quamerio.base.views;

import com.quamerio.base.utilities.ImageLoadCallback;

final class ImageLoadEndListener implements ImageLoadCallback {
	final AppsImageView view;
	ImageLoadEndListener(AppsImageView view){
		this.view = view;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
	}
}
