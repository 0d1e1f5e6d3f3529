/*
 * When onWXShareComplete fires, reopens the detail fragment's share dialog with the stored title,
 * content and image URL, a null link and true as the last argument.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.vo.WXShareBean.WXShareComplete;

final class WXShareCompleteListener implements WXShareComplete {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;
	final String title;
	final String content;
	final String imageUrl;

	final String link;

	WXShareCompleteListener(Home_PageLayaoutBaseLynxFragmentDetailIormation f, String t, String c, String i) {
		fragment = f;
		title = t;
		content = c;
		imageUrl = i;

		link = null;
	}

	@Override
	public final void onWXShareComplete() {
		fragment.showShareDialog(title, content, imageUrl, link, true);
	}

}
