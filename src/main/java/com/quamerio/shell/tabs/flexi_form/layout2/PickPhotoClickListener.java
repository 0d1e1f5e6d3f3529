/*
 * Links one photo field to the fragment. buildFields sets this listener on the field's picture,
 * and a tap starts the gallery pick for that field.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.view.View;

import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;

/** Tapping a photo field's picture picks one for it. */
final class PickPhotoClickListener implements View.OnClickListener {
	final Flexi_FormLayout2Fragment fragment;
	final AppsFlexiFormCameraView view;

	PickPhotoClickListener(Flexi_FormLayout2Fragment fragment, AppsFlexiFormCameraView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		fragment.pickPhoto(view);
	}
}
