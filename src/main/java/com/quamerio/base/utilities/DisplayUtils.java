/*
 * Turns dip into rounded pixels: 10 dip at density 1.5 gives 15.
 */
package com.quamerio.base.utilities;

import android.content.Context;

public final class DisplayUtils {

	private DisplayUtils() {
	}

	public static int dip2px(Context context, float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
