/*
 * Listener for the one-button dialog that ImageUploadTask shows after a failed upload: pressing
 * the button closes the dialog, and the other hooks do nothing.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class UploadFailDialogListener implements DialogButtonListener {
	final ImageUploadTask task;
	final MultiButtonDialog dialog;

	UploadFailDialogListener(ImageUploadTask task, MultiButtonDialog dialog) {
		this.task = task;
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
