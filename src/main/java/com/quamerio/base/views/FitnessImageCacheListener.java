/*
 * Ends the view's loading state and caches the data, even null, under the key as text, for example
 * "12". It then fits a non-null bitmap to the given size array. Fitting runs even when no cache
 * was given.
 */
package com.quamerio.base.views;

import android.graphics.Bitmap;

import com.quamerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class FitnessImageCacheListener implements ImageLoadCallback {
	final AppsFitnessImageView view;
	final Map cache;
	final int key;
	final int[] size;
	FitnessImageCacheListener(AppsFitnessImageView view,Map cache,int key,int[] size){
		this.view = view;
		this.cache = cache;
		this.key = key;
		this.size=size;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
		if (cache!= null){
			cache.put(key+"", data);
		}
		if (data!= null) {
			view.fitSize((Bitmap)data, size);
		}
		
		
	}
}
