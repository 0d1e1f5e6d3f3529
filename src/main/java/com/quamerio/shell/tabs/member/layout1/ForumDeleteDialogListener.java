/*
 * Confirmation listener for deleting a post. The left button asks the forum fragment to delete the
 * row at the long-pressed position; every other button or callback only closes the dialog.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class ForumDeleteDialogListener implements DialogButtonListener {
	
	final ForumItemLongClickListener longClickListener;
	final MultiButtonDialog dialog;
	ForumDeleteDialogListener(ForumItemLongClickListener longClickListener,MultiButtonDialog dialog)
	{
		this.longClickListener=longClickListener;
		this.dialog=dialog;
	}
	@Override
	public void DialogLeftBTOnClick() {
		// Any exception from the delete is printed and swallowed, so the dialog is still closed
		// below.
		try {
			longClickListener.adapter.forumFragment.deleteData(longClickListener.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.DialgCancel();
	}	
	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}
	@Override
	public void callBack() {
			dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
			dialog.DialgCancel();
	}	

}
