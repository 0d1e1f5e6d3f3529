/*
 * Image-load callback holding the member fragment; imageLoaded is empty, so neither the loaded
 * object nor its URL is used.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.utilities.ImageLoadCallback;

/**
 * fragment对列表图加载对监听接口
 *
 */

final class FragmentImageLoadListener implements ImageLoadCallback {
 
	final MemberLayout1Fragment fragment;

	FragmentImageLoadListener(MemberLayout1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object o, String url) {
	}

}
