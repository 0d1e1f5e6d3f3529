/*
 * Receives the clicked text view and its position in a level-2 list.
 */
package com.quamerio.base.views;

import android.view.View;

public interface ChooseLevel2ItemClickListener {
	public abstract void didClick(View view, int index);
}
