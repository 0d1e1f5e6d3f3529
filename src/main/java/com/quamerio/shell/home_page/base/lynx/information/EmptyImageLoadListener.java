/*
 * Image load callback for the detail fragment that ignores every result; the loaded image and URL
 * are dropped.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.utilities.ImageLoadCallback;

final class EmptyImageLoadListener implements ImageLoadCallback {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	EmptyImageLoadListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object image, String url) {
	}
}
