/*
 * Image-load callback tied to a list adapter. Its imageLoaded method has an empty body, so a
 * finished load changes nothing on screen.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class AdapterImageLoadCallback implements ImageLoadCallback {
	final LynxAbout_MerchantLayout1ListViewAdapter adapter;
	
	AdapterImageLoadCallback(final LynxAbout_MerchantLayout1ListViewAdapter listViewAdapter) {
		super();
		this.adapter = listViewAdapter;
	}

	@Override
	public final void imageLoaded(Object object, String string) {
	}
}
