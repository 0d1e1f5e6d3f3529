/*
 * Opens the circle page of a reply's author when its avatar is tapped. It goes to the login
 * member's own home page or to the page that shows another member.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.vo.nh.CommentVO;

/** A reply's avatar opens its author's circle page: one's own, or another member's. */
final class HeadImageClickListener implements View.OnClickListener {
	final CircleCommentAdapter adapter;
	final AppsFragment fragment;
	final CommentVO comment;

	HeadImageClickListener(CircleCommentAdapter adapter, AppsFragment fragment, CommentVO comment) {
		this.adapter = adapter;
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// A reply with no member data has no page to open, so the tap is ignored.
		if (comment.getmMemberVo() == null) {
			return;
		}
		String userId = comment.getmMemberVo().getId();
		AppsFragment page;
		Bundle bundle = new Bundle();
		// An empty id never counts as the login member, so it always takes the other-member
		// branch.
		if (!ConvertUtils.stringIsEmpty(userId)
				&& ConvertUtils.isEqual(userId, CircleLayout1Fragment.loginMemberId(fragment))) {
			page = new CircleLayout1UserHomeFragment();
			bundle.putString("title", fragment.fragmentInfo.getTitle());
		} else {
			// The other-member page reads its title under showTitle and also needs the tab id and
			// member id, while the own page takes only a title key.
			page = new CircleLayout1ShowOtherUserFragment();
			bundle.putString("showTitle", fragment.fragmentInfo.getTitle());
			bundle.putString("customizeTabId", CircleLayout1Fragment.customizeTabId);
			bundle.putString("memberId", userId);
		}
		page.setArguments(bundle);
		fragment.navigationFragment.pushNext(page, true);
	}
}
