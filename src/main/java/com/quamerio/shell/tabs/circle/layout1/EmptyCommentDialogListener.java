/*
 * Button handler for a MultiButtonDialog tied to the comment fragment. The single-button action
 * closes the dialog through DialgCancel, while the left, right and callBack methods have empty
 * bodies.
 */
package com.quamerio.shell.tabs.circle.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class EmptyCommentDialogListener implements DialogButtonListener {
	final CircleLayout1Fragment_tabs_Comment_layout1 commentFragment;

	final MultiButtonDialog dialog;

	EmptyCommentDialogListener(CircleLayout1Fragment_tabs_Comment_layout1 commentFragment,
			MultiButtonDialog dialog) {
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {

	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {

	}

	@Override
	public void callBack() {

	}
}
