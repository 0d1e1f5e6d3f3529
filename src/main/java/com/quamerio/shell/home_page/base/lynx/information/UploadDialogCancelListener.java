/*
 * Dialog listener for the comment fragment that closes its dialog when the single button is
 * pressed; the left, right and callBack hooks do nothing.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class UploadDialogCancelListener implements DialogButtonListener {
	final Home_PageLayaoutBaseLynxFragmentCommentIormation fragment;
	final MultiButtonDialog dialog;

	UploadDialogCancelListener(Home_PageLayaoutBaseLynxFragmentCommentIormation fragment, MultiButtonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
	   dialog.DialgCancel();
		
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void callBack() {
	}

}
