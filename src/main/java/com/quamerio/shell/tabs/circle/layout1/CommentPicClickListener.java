/*
 * Opens the zoom fragment for a comment picture. The click builds
 * CircleLayout1Fragment_tabs_Comment_Zoom_layout1 with the picture's original url, without the
 * size suffix used for the row thumbnail, and the current fragment's title as showTitle. It then
 * pushes the zoom fragment onto the navigation fragment.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.vo.nh.CommentVO;

final class CommentPicClickListener implements View.OnClickListener {
	final CircleLayout1CommentAdapter adapter;

	final AppsFragment fragment;

	final CommentVO comment;

	CommentPicClickListener(CircleLayout1CommentAdapter adapter,
			AppsFragment fragment, CommentVO comment) {
		this.adapter = adapter;
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		final CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFrgm = new CircleLayout1Fragment_tabs_Comment_Zoom_layout1(
				fragment.navigationFragment, 0);

		Bundle bundle = new Bundle();
		bundle.putString("url", comment.getPic()); 
		bundle.putString("showTitle",
				fragment.fragmentInfo.getTitle());

		zoomFrgm.setArguments(bundle);

		fragment.navigationFragment.pushNext(zoomFrgm, true);
	}

}
