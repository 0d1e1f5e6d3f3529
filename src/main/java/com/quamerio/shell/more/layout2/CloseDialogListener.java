/*
 * Listener for a one-button MultiButtonDialog: pressing that button dismisses the dialog passed
 * in; the left, right and callBack hooks are empty.
 */
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class CloseDialogListener implements DialogButtonListener {
	final MoreLayout2Fragment fragment;
	final MultiButtonDialog dismissDialog;

	CloseDialogListener(MoreLayout2Fragment fragment,
			MultiButtonDialog dismissDialog) {
		this.fragment = fragment;
		this.dismissDialog = dismissDialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		// Dismisses only the dialog given at construction, so each dialog needs its own listener.
		dismissDialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
