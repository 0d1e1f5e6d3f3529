/*
 * On a tap, opens a zoom fragment for the comment's picture. The picture URL and the current
 * fragment's title go in as arguments, and the zoom fragment is pushed onto that fragment's
 * navigationFragment.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.vo.nh.CommentVO;

final class ImageZoomClickListener implements android.view.View.OnClickListener {
	final CommentVO comment;
	final AppsFragment fragment;
	final OtherUserHomeAdapter adapter;

	ImageZoomClickListener(
			OtherUserHomeAdapter otheruserhomeadapter,
			AppsFragment currentFragment,
			CommentVO commentvo)
    {
        adapter = otheruserhomeadapter;
        fragment = currentFragment;
        comment = commentvo;
    }

	@Override
	public final void onClick(View view) {
		CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment = new CircleLayout1Fragment_tabs_Comment_Zoom_layout1(
				fragment.navigationFragment, 0);
		Bundle bundle = new Bundle();
		bundle.putString("url", comment.getPic());
		bundle.putString("showTitle", fragment.fragmentInfo.getTitle());
		// setArguments comes before pushNext, since an Android fragment accepts arguments only
		// before it is added.
		zoomFragment
				.setArguments(bundle);
		fragment.navigationFragment
				.pushNext(zoomFragment, true);
	}
}
