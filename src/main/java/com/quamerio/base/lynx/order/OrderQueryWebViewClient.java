/*
 * Keeps each navigation in the order query page's WebView inside that WebView: it loads the URL
 * itself and reports the load as handled.
 */
package com.quamerio.base.lynx.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OrderQueryWebViewClient extends WebViewClient {
		final Mine_OrderManageQueryWebViewFragment fragment;

		OrderQueryWebViewClient(
				Mine_OrderManageQueryWebViewFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			view.loadUrl(url);
			return true;
		}
	}
