/*
 * Holds the views of one comment row so CircleLayout1CommentAdapter can refill a recycled row
 * without repeating findViewById lookups. It is stored as the row view's tag and keeps the adapter
 * that created it.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.RoundImageView;

final class CircleLayout1CommentViewHolder {
	RoundImageView avatar;
	TextView localUserName;
	TextView otherUserName;
	TextView commentBody;
	TextView commentDate;
	TextView cityText;
	TextView distanceText;
	TextView commentCountText;
	AppsFitnessImageView commentImage;
	TextView publishOperation;
	LinearLayout imageLayout;

	final CircleLayout1CommentAdapter adapter;

	CircleLayout1CommentViewHolder(CircleLayout1CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
