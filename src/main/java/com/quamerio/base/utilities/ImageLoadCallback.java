package com.quamerio.base.utilities;

/** Told when a picture has loaded: the bitmap (or null) and its url. */
public interface ImageLoadCallback {

	void imageLoaded(Object tag, String path);
}
