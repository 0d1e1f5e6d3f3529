/*
 * Ends the view's loading state and, when a cache was given, stores the data, even null, under the
 * position as text, such as "7".
 */
package com.quamerio.base.views;

import com.quamerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class ImageKeyCacheListener implements ImageLoadCallback {
	final AppsImageView view;
	final Map cache;
	final int position;
	ImageKeyCacheListener(AppsImageView view,Map cache,int position){
		this.view = view;
		this.cache = cache;
		this.position = position;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
		if(cache != null){
			cache.put( position + "", data );
		}
	}
}
