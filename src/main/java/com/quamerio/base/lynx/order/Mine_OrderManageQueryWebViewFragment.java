package com.quamerio.base.lynx.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.zhaohuochediaoche.R;

/** The order query page (the order's state as the server tells it), its links opened in place. */
public class Mine_OrderManageQueryWebViewFragment extends AppsNormalFragment {

	WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitle(getString(R.string.order_query));
		webView = new WebView(getActivity());
		webView.setWebViewClient(new OrderQueryWebViewClient(this));
		webView.loadUrl(getArguments().getString("url"));
		return webView;
	}
}
