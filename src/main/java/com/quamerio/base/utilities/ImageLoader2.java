package com.quamerio.base.utilities;

/** Loads pictures for lists (the members its callers use are added by them). */
public class ImageLoader2 {

	public ImageLoader2() {
	}
}
