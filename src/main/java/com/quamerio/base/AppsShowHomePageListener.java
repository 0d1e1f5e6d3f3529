/*
 * Callback given a tapped view and its position among the pages.
 */
package com.quamerio.base;

import android.view.View;

public interface AppsShowHomePageListener {
	void didClick(View v, int position);
}
