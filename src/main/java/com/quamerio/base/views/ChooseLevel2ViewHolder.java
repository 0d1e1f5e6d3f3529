/*
 * Holds the text view of one level-2 cell; the cell keeps it as its tag.
 */
package com.quamerio.base.views;

import android.widget.TextView;

final class ChooseLevel2ViewHolder {
	final ChooseLevel2Adapter adapter;
	TextView textView;
	ChooseLevel2ViewHolder(ChooseLevel2Adapter adapter){
		this.adapter = adapter;
	}
}
