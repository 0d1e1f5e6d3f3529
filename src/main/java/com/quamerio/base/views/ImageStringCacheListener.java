/*
 * Ends the view's loading state and caches the data by the loaded path. Appending "" turns a null
 * path into the key "null".
 */
package com.quamerio.base.views;

import com.quamerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class ImageStringCacheListener implements ImageLoadCallback {
	final AppsImageView view;
	final Map cache;
	ImageStringCacheListener(AppsImageView view,Map cache){
		this.view = view;
		this.cache = cache;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
		if(cache != null){
			cache.put( path + "", data );
		}
	}
}
