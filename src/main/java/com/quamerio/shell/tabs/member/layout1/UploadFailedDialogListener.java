/*
 * Answers a MultiButtonDialog's single button by cancelling that same dialog; the left, right and
 * callBack hooks do nothing.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * Closes the single-button failure dialog; the upload is not started again here.
 */
final class UploadFailedDialogListener implements DialogButtonListener {
	
	final PhotoUploadTask task; 
	final MultiButtonDialog dialog;
  UploadFailedDialogListener(PhotoUploadTask task,MultiButtonDialog dialog)
  {
	  this.task=task ;
	  this.dialog=dialog;
  }
	@Override
	public void DialogLeftBTOnClick() {

	}	
	@Override
	public void DialogRigtBTOnClick() {
		
	}
	@Override
	public void callBack() {
		
	}
	@Override
	public void DialogOneButton() {
       // DialgCancel acts on the dialog passed in, so the listener must be given the very dialog
       // it is attached to.
       dialog.DialgCancel();
	}
	
}
