/*
 * Serves a MultiButtonDialog of CircleLayout1UserHomeFragment: pressing the single button cancels
 * the dialog via DialgCancel, and the left, right and callback methods do nothing, so only that
 * one press has an effect here.
 */
package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.views.MultiButtonDialogListener;

final class UserHomeNoticeListener implements MultiButtonDialogListener {

	final CircleLayout1UserHomeFragment fragment;
	final MultiButtonDialog dialog;

	UserHomeNoticeListener(CircleLayout1UserHomeFragment circlelayout1userhomefragment,
			MultiButtonDialog multibuttondialog)
    {
        fragment = circlelayout1userhomefragment;
        dialog = multibuttondialog;
    }

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogRigtBTOnClick() {

	}

	@Override
	public final void callBack() {

	}
}
