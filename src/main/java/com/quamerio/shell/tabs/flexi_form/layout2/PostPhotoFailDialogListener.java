/*
 * Listener for the upload-failure dialog that PostPhotoTask.onPostExecute shows. Its single-button
 * press cancels that dialog, and the other callbacks do nothing.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class PostPhotoFailDialogListener implements DialogButtonListener {
	final PostPhotoTask task;
	final MultiButtonDialog dialog;

	PostPhotoFailDialogListener(PostPhotoTask postPhotoTask,
			MultiButtonDialog multiButtonDialog) {
		task = postPhotoTask;
		dialog = multiButtonDialog;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();

	}

	@Override
	public void callBack() {

	}

	@Override
	public void DialogRigtBTOnClick() {

	}

	@Override
	public void DialogLeftBTOnClick() {

	}
}
