package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * Listener for the location-refused dialog. Only the one-button press acts, and it
 * dismisses the dialog. The rest are empty.
 */
final class LocationRefusedDialogListener implements DialogButtonListener{
	final Flexi_FormLayout2Fragment fragment;
    final MultiButtonDialog dialogLocationRefused;

	LocationRefusedDialogListener(Flexi_FormLayout2Fragment localLayout2Fragment, MultiButtonDialog multiButtonDialog)
	{
		  fragment = localLayout2Fragment;
		  dialogLocationRefused = multiButtonDialog;
	}
	
	@Override
	public void  DialogOneButton() {
		  dialogLocationRefused.DialgCancel();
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
