package com.quamerio.base;

import android.view.View;

/** Told which view of a page was tapped, and its position. */
public interface AppsShowPageListener {
	void didClick(View view, int position);
}
