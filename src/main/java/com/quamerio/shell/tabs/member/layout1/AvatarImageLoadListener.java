/*
 * Image-load callback tied to the member fragment; imageLoaded ignores both the loaded object and
 * its URL and does nothing.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

final class AvatarImageLoadListener implements ImageLoadCallback {
    final MemberLayout1Fragment fragment;

	AvatarImageLoadListener(MemberLayout1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object o, String url) {
		
	}

}
