/*
 * When the view is made without a linkUrl, it posts the branch id to the server and hands the
 * answer to AsyncTaskUtils with a parse callback and a load callback, both holding this fragment.
 * When a linkUrl is already set, the WebView loads it straight away. The caller sets branchId and
 * title before pushing the page, as openLink does. The progress bar and the back and forward
 * buttons act on the one WebView made here.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AsyncTaskUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A branch's web page: the branch's link, asked from the server, loads in the WebView, with back
 * and forward through its history.
 */
public class LynxAbout_MerchantLayout1LinkFragment extends AppsNormalFragment implements
		HttpRequestListener, View.OnClickListener {

	String branchId;
	String title;
	/**
	 * Null until set; while it is null, each new view asks the server again.
	 */
	String linkUrl;
	WebView webView;
	Button backButton;
	Button forwardButton;
	View progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxabout_merchant_layout1_link, container, false);
		webView = (WebView) view.findViewById(R.id.merchant_link_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new LinkChromeClient(this));
		backButton = (Button) view.findViewById(R.id.merchant_link_back);
		forwardButton = (Button) view.findViewById(R.id.merchant_link_forward);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		progressBar = view.findViewById(R.id.merchant_link_progress);
		if (linkUrl == null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", branchId);
			new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
					+ "/wc_mg/tabs_getBranchById.action", map);
		} else {
			webView.loadUrl(linkUrl);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		AsyncTaskUtils.execute(new LinkParseCallback(this, data), new LinkLoadCallback(this));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed request only hides the progress bar, and the WebView is left without a page.
		hideProgressBar();
	}

	void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	void hideProgressBar() {
		// INVISIBLE keeps the bar's space in the layout, so the views around it do not move when
		// it shows or hides.
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		// At either end of the history the tap does nothing, since canGoBack or canGoForward is
		// false.
		if (view == backButton && webView.canGoBack()) {
			webView.goBack();
		} else if (view == forwardButton && webView.canGoForward()) {
			webView.goForward();
		}
	}
}
