package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * Listener for the map dialog. Only the single-button press does anything: it closes the dialog.
 * The other callbacks are empty.
 */
final class NoMapDialogListener implements DialogButtonListener{
	final Flexi_FormLayout2Fragment fragment;
    final MultiButtonDialog dialogNoMap;

	NoMapDialogListener (Flexi_FormLayout2Fragment localLayout2Fragment, MultiButtonDialog multiButtonDialog)
	{
		  fragment = localLayout2Fragment;
		  dialogNoMap = multiButtonDialog;
	}
	
	@Override
	public void  DialogOneButton() {
		  dialogNoMap.DialgCancel();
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
