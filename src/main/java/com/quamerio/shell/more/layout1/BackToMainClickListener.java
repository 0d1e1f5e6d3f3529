/*
 * Click handler that moves the fragment from its login panel back to its main panel by hiding the
 * login view and back button and showing the main view.
 */
package com.quamerio.shell.more.layout1;

import android.view.View;

final class BackToMainClickListener implements View.OnClickListener {
    final MoreLayout1Fragment fragment;

    BackToMainClickListener(MoreLayout1Fragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	fragment.loginView.setVisibility(View.GONE);
	fragment.mainView.setVisibility(View.VISIBLE);
	fragment.backButton.setVisibility(View.GONE);
    }
}
