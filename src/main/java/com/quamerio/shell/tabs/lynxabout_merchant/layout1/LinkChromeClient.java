/*
 * Chrome client for the link fragment's web view. On every progress update it gives the web view
 * focus, then runs the default handling.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkChromeClient extends WebChromeClient {
	final LynxAbout_MerchantLayout1LinkFragment fragment;

	LinkChromeClient(
			LynxAbout_MerchantLayout1LinkFragment linkFragment) {
		this.fragment = linkFragment;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		fragment.webView.requestFocus();
		super.onProgressChanged(view, newProgress);
	}
}
