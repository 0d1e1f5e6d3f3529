package com.quamerio.shell.tabs.circle.layout1;

import android.widget.TextView;

import com.quamerio.base.views.RoundImageView;

/** Views of one reply row, kept as the row view's tag. */
final class CommentCellHolder {
	RoundImageView headImage;
	TextView nameText;
	TextView bodyText;
	TextView dateText;
	TextView distanceText;
	TextView cityText;

	final CircleCommentAdapter adapter;

	CommentCellHolder(CircleCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
