/*
 * Listener for a MultiButtonDialog shown by CircleLayout1ShowOtherUserFragment: only the
 * single-button press does anything, closing the dialog through DialgCancel, while the left, right
 * and callback hooks are left empty.
 */
package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.views.MultiButtonDialogListener;

final class ShowOtherUserDialogListener implements
		MultiButtonDialogListener {
	final CircleLayout1ShowOtherUserFragment fragment;
	final MultiButtonDialog dialog;

	ShowOtherUserDialogListener(CircleLayout1ShowOtherUserFragment showotheruserfragment, MultiButtonDialog multibuttondialog)
    {
        fragment = showotheruserfragment;
        dialog = multibuttondialog;
    }

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();

	}

	@Override
	public final void callBack() {
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

}
