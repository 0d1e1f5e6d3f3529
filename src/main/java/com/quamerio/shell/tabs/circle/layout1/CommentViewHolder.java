/*
 * Holds the views of one non-header OtherUserHomeAdapter row, so each inflated row looks them up
 * once and later binds reach them through the view tag.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.widget.TextView;

import com.quamerio.base.views.AppsFitnessImageView;

final class CommentViewHolder {

	TextView titleText;
	TextView nameText;
	TextView bodyText;
	AppsFitnessImageView picImage;
	TextView dateText;
	TextView distanceText;
	TextView cityText;
	TextView publishText;
	TextView commentNumText;
	final OtherUserHomeAdapter otherUserAdapter;

	 CommentViewHolder(OtherUserHomeAdapter otheruserhomeadapter)
    {
        otherUserAdapter = otheruserhomeadapter;
    }
	
}
