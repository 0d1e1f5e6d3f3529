/*
 * Holds the text view of one level-3 cell; the cell keeps it as its tag.
 */
package com.quamerio.base.views;

import android.widget.TextView;

final class ChooseLevel3ViewHolder {
	final ChooseLevel3Adapter adapter;
	TextView textView;
	ChooseLevel3ViewHolder(ChooseLevel3Adapter adapter){
		this.adapter = adapter;
	}
}
