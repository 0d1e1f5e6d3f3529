/*
 * Click handler that takes the fragment from its login panel back to its main panel, hiding the
 * login view and back button and showing the main view.
 */
package com.quamerio.shell.more.layout2;

import android.view.View;

final class BackToMainClickListener implements android.view.View.OnClickListener {
	final MoreLayout2Fragment fragment;

	BackToMainClickListener(MoreLayout2Fragment moreLayout2Fragment) {
		fragment = moreLayout2Fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loginView.setVisibility(View.GONE);
		fragment.mainView.setVisibility(View.VISIBLE);
		fragment.backButton.setVisibility(View.GONE);
	}
}
