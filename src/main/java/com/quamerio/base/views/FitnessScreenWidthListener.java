/*
 * Ends the view's loading state when an image arrives. If a cache was given, it fits a non-null
 * bitmap to the screen width, swallowing any exception, and stores the data, even null, under the
 * position as text.
 */
package com.quamerio.base.views;

import android.graphics.Bitmap;

import com.quamerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class FitnessScreenWidthListener implements ImageLoadCallback {
	final AppsFitnessImageView view;
	final Map cache;
	final int position;
	FitnessScreenWidthListener(AppsFitnessImageView view,Map cache,int postion){
		this.view=view;
		this.cache=cache;
		this.position=postion;
	}
	@Override
	public final void imageLoaded(Object data, String path) {
		view.stopLoading(true);
		if(cache != null){
			if(data != null){
				try {
					view.fitScreenWidthSize((Bitmap)data);
				} catch (Exception e) {
				}
				
			}
			// Position 3 becomes the key "3".
			cache.put(position + "", data);
			
		}
	}
}
