/*
 * Background step that reads the link field from the JSON string given at construction and returns
 * it.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import com.quamerio.base.utilities.AsyncBackgroundCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkParseCallback implements AsyncBackgroundCallback {
	final LynxAbout_MerchantLayout1LinkFragment fragment;
	final String json;
	
	LinkParseCallback(final LynxAbout_MerchantLayout1LinkFragment linkFragment,
			String json) {
		super();
		this.fragment = linkFragment;
		this.json = json;
	}

	@Override
	public final Object callback() {
		// A missing field or bad JSON leaves url null, and null is returned in place of an
		// exception.
		String url = null;
		try {
			JSONObject object = new JSONObject(json);
			url = object.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return url;
	}
}
