package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import com.quamerio.base.utilities.AsyncResultCallback;
import com.quamerio.base.utilities.ConvertUtils;

final class LinkLoadCallback implements AsyncResultCallback {
	final LynxAbout_MerchantLayout1LinkFragment fragment;
	LinkLoadCallback(final LynxAbout_MerchantLayout1LinkFragment linkFragment) {
		super();
		this.fragment = linkFragment;
	}

	@Override
	public final void callback(Object object) {
		try {
			String link = ConvertUtils.objToString(object);
			if (!ConvertUtils.stringIsEmpty(link)) {
				if (!ConvertUtils.isEqual(fragment.linkUrl, link)) {
					// 没有协议头时补上 http://
					if(!link.contains("http://") && !link.contains("https://"))
					{
						StringBuffer sb = new StringBuffer();
						sb.append("http://").append(link);
						link = sb.toString();
					}
				
					fragment.linkUrl=link;
					}
			}

			// loadUrl is called even for an empty link, and any exception is only printed.
			fragment.webView.loadUrl(link);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
