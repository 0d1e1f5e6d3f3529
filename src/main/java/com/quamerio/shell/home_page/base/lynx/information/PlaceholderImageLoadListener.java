/*
 * Image load callback for the detail fragment that takes no action when an image finishes loading.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.utilities.ImageLoadCallback;

final class PlaceholderImageLoadListener implements ImageLoadCallback {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	PlaceholderImageLoadListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String url) {
	}
}
