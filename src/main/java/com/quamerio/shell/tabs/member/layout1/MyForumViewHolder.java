/*
 * Holds the text views and content layout of one forum row, filled by MyForumAdapter.getView and
 * kept as the row's tag.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

final class MyForumViewHolder {
	 final MyForumAdapter adapter;
	 TextView titleView,descriptionView,skipNumView,replyNumView,tagView,dateView;
     LinearLayout contentLayout;
	 MyForumViewHolder(MyForumAdapter adapter)
	 {
		 this.adapter=adapter;
	 }
}
