/*
 * Opens a profile when a row's avatar is clicked. The author's member id is compared with the
 * logged-in memberId stored under MicroMallloginFile. A match leads to the user's own home page,
 * and any other author leads to the other-user page.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.vo.nh.CommentVO;

final class UserProfileClickListener implements View.OnClickListener {

	final CircleLayout1CommentAdapter adapter;

	final CommentVO comment;

	final AppsFragment fragment;

	UserProfileClickListener(CircleLayout1CommentAdapter adapter,
			CommentVO comment, AppsFragment fragment) {
		this.adapter = adapter;
		this.comment = comment;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Comments without a member are ignored, and no page opens.
		if (comment.getmMemberVo() == null) {
			return;
		}
		String userId = comment.getmMemberVo().getId();
		String localUserId = (String) ConfigUtils.readConfig(adapter.context,
				"MicroMallloginFile", "memberId", null, 5);
		// Both ids must be non-empty and equal, so a missing login id always sends the click to
		// the other-user page.
		if (!ConvertUtils.stringIsEmpty(userId)
				&& !ConvertUtils.stringIsEmpty(localUserId)
				&& ConvertUtils.isEqual(userId, localUserId)) {
			AppsFragment fragment = new CircleLayout1UserHomeFragment();
			fragment.fragmentInfo.setCustomizeTabId(adapter.fragment.fragmentInfo
					.getCustomizeTabId());

			Bundle bundle = new Bundle();
			bundle.putString("title",
					adapter.fragment.fragmentInfo.getTitle());
			fragment.setArguments(bundle);

			// The user's own page is pushed through the adapter's parent fragment, carrying that
			// fragment's title and tab id. The other branch pushes onto the current fragment's
			// navigation fragment and passes the author's memberId.
			adapter.fragment.pushNext(fragment, true);
		} else {
			AppsFragment f = new CircleLayout1ShowOtherUserFragment();
			Bundle b = new Bundle();
			b.putString("showTitle", fragment.fragmentInfo.getTitle());
			b.putString("customizeTabId",
					CircleLayout1Fragment.customizeTabId);
			f.fragmentInfo.setCustomizeTabId(CircleLayout1Fragment.customizeTabId);
			b.putString("memberId", comment.getmMemberVo().getId());
			f.setArguments(b);
			fragment.navigationFragment.pushNext(f, true);
		}

	}

}
