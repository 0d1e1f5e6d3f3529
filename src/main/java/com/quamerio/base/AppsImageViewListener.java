package com.quamerio.base;

import android.view.View;

/** Told which page was tapped, and its position. */
public interface AppsImageViewListener {
	void didClick(View v, int position);
}
