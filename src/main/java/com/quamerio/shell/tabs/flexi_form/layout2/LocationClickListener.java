package com.quamerio.shell.tabs.flexi_form.layout2;

import android.view.View;

import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormLocationView;

/** A place field's locate button finds the place; a tap on the place shows it on a map. */
final class LocationClickListener implements View.OnClickListener {
	final Flexi_FormLayout2Fragment fragment;
	final AppsFlexiFormLocationView view;

	LocationClickListener(Flexi_FormLayout2Fragment fragment, AppsFlexiFormLocationView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v == view.locateButton) {
			fragment.locate(view);
		} else {
			fragment.showMap(view);
		}
	}
}
