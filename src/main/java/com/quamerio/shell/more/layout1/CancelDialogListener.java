/*
 * Dialog button listener that closes its MultiButtonDialog when the single button is pressed; the
 * left, right and callBack hooks do nothing.
 */
package com.quamerio.shell.more.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class CancelDialogListener implements DialogButtonListener {
	final MoreLayout1Fragment fragment;
	final MultiButtonDialog dialog;

	CancelDialogListener(MoreLayout1Fragment fragment,
			MultiButtonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		// Closes the dialog instance passed to the constructor, not whichever dialog happens to be
		// open.
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
