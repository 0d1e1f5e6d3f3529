/*
 * Links the form's submit button to the fragment in onCreateView; each tap builds and posts a new
 * submission.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import android.view.View;

/** The submit button posts the form. */
final class SubmitClickListener implements View.OnClickListener {
	final Flexi_FormLayout2Fragment fragment;

	SubmitClickListener(Flexi_FormLayout2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submit();
	}
}
