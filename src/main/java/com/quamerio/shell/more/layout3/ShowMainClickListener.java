/*
 * Switches the fragment from its login form to the main view: the login view and the back button
 * are hidden, and the main view is shown.
 */
package com.quamerio.shell.more.layout3;

import android.view.View;

final class ShowMainClickListener implements View.OnClickListener {

    private final MoreLayout3Fragment fragment;

    ShowMainClickListener(MoreLayout3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        fragment.loginView.setVisibility(View.GONE);
        fragment.mainView.setVisibility(View.VISIBLE);
        fragment.backButton.setVisibility(View.GONE);
    }

}
