/*
 * Reads a search word and opens the product search results for it. The typed text is trimmed, and
 * a blank entry does nothing. The word goes to the results screen as "keyword", along with this
 * fragment's customizeTabId when it has arguments.
 */
package com.quamerio.shell.home_page.base.lynx.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.lynx.product.LynxProductListLayoutSearchFragment;
import com.quamerio.zhaohuochediaoche.R;

/** The search box: the word typed opens the products that match it. */
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsNormalFragment {

	public Home_PageLayoutBaseLynxSearchTextFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_search_text, container, false);
		final EditText input = (EditText) view.findViewById(R.id.search_text_input);
		view.findViewById(R.id.search_text_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means input made only of spaces counts as empty and opens nothing.
				String keyword = input.getText().toString().trim();
				if (!TextUtils.isEmpty(keyword)) {
					LynxProductListLayoutSearchFragment result = new LynxProductListLayoutSearchFragment();
					Bundle bundle = new Bundle();
					bundle.putString("keyword", keyword);
					// This fragment can be created without arguments, so customizeTabId is copied
					// only when a Bundle exists.
					if (getArguments() != null) {
						bundle.putString("customizeTabId", getArguments().getString("customizeTabId"));
					}
					result.setArguments(bundle);
					navigationFragment.pushNext(result, true);
				}
			}
		});
		return view;
	}
}
