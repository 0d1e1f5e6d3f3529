/*
 * Button listener for the location-failure dialog. Only the single-button press does anything: it
 * cancels the dialog passed to the constructor. The other three callbacks are empty.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class LocationFailDialogListener implements DialogButtonListener{
	final Flexi_FormLayout2Fragment fragment;
    final MultiButtonDialog dialogLocationFail;

	LocationFailDialogListener (Flexi_FormLayout2Fragment localLayout2Fragment, MultiButtonDialog multiButtonDialog)
	{
		  fragment = localLayout2Fragment;
		  dialogLocationFail = multiButtonDialog;
	}
	
	@Override
	public void  DialogOneButton() {
		  dialogLocationFail.DialgCancel();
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
