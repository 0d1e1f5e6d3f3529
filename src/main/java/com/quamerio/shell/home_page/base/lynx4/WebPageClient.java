/*
 * Hands every finished page load of the home fragment's WebView to the default WebViewClient
 * handling, and keeps a reference to the fragment that installed it.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	final Home_PageLayoutBaseLynxkFragment4New fragment;

	WebPageClient(Home_PageLayoutBaseLynxkFragment4New fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			;
		}
		super.onPageFinished(view, url);
	}
}
