/*
 * Click listener that opens the detail fragment's comment list through toCommentList.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.view.View;

final class ToCommentListClickListener implements View.OnClickListener {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	ToCommentListClickListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toCommentList();
	}

}
