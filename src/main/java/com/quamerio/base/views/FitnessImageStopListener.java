/*
 * Image callback that only ends the fitness view's loading state, ignoring the data and path.
 */
package com.quamerio.base.views;

import com.quamerio.base.utilities.ImageLoadCallback;

final class FitnessImageStopListener implements ImageLoadCallback {
	final AppsFitnessImageView view;
	FitnessImageStopListener(AppsFitnessImageView view){
		this.view = view;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
	}
}
