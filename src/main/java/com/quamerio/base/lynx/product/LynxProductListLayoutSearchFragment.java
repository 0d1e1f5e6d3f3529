package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.zhaohuochediaoche.R;

/**
 * The products matching the searched word (arg keyword). Cancel closes it, and so does a search
 * that finds nothing, back to the search box.
 */
public class LynxProductListLayoutSearchFragment extends Home_PageBaseLynxProductsListFragment {

	public LynxProductListLayoutSearchFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		button.setText(R.string.cancel);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.post(new SearchFragmentPopTask(LynxProductListLayoutSearchFragment.this));
			}
		});
		return view;
	}

	@Override
	protected void onEmpty() {
		super.onEmpty();
		getView().post(new SearchFragmentPopTask(this));
	}
}
