package com.quamerio.base;

import android.view.View;

/** Told which page's picture was tapped, and its position. */
public interface AppsMatchShowViewPageAdapterListener {
	void didMatchClick(View v, int position);
}
