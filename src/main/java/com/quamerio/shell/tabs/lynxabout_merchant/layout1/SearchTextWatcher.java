/*
 * Text watcher that copies the watched text into the fragment's searchKeyword on every change; it
 * does not start a search itself.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final LynxAbout_MerchantLayout1Fragment fragment;
	
	SearchTextWatcher(final LynxAbout_MerchantLayout1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Only onTextChanged acts; the other two callbacks are empty.
	 */
	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// Stores the whole current text, not only the changed part, so the keyword always matches
		// what is shown.
		fragment.searchKeyword = s.toString();
	}
}
