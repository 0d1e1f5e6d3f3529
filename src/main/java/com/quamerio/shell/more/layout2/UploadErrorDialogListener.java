/*
 * Button listener for the upload error dialog built by PhotoUploadTask: its single button closes
 * the dialog, the other hooks do nothing.
 */
package com.quamerio.shell.more.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class UploadErrorDialogListener implements DialogButtonListener {
	final PhotoUploadTask task;
	final MultiButtonDialog checkDialog;

	UploadErrorDialogListener(PhotoUploadTask task,
			MultiButtonDialog checkDialog) {
		this.task = task;
		this.checkDialog = checkDialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		// Only closes the dialog; the head image was already re-enabled before it appeared.
		checkDialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
