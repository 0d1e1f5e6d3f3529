/*
 * Web view client for the link fragment. It shows a progress bar while a page loads and hides it
 * when loading ends. It then sets the back and forward button images to match the history.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quamerio.zhaohuochediaoche.R;

final class LinkWebViewClient extends WebViewClient {
	final LynxAbout_MerchantLayout1LinkFragment fragment;
	LinkWebViewClient(
			LynxAbout_MerchantLayout1LinkFragment linkFragment) {
		this.fragment = linkFragment;
	}

    /*
     * webView载入页面结束后，执行
     * */
	@Override
	public final void onPageFinished(final WebView view, final String url) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(view, url);
		fragment.hideProgressBar();
	
		// A pressed image marks a direction that has history to move to; a normal image marks one
		// that has none.
		if (fragment.webView.canGoForward()) {
			fragment.forwardButton.setBackgroundResource( R.drawable.web_forward_press);
		} else {
			fragment.forwardButton.setBackgroundResource( R.drawable.web_forward_normal);
		}

		if (fragment.webView.canGoBack()) {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
		} else {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
		}

	}

    /*
     * webView载入页面时，执行
     * */
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		fragment.showProgressBar();
		Log.i("gg", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Keeps the default loading decision and only adds a log entry.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		Log.i("gg", "shouldOverrideUrlLoading");
		return super.shouldOverrideUrlLoading(view, url);
	}
}
