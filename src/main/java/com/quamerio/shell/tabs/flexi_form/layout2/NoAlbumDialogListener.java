package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * Listener for the no-album dialog. Only the single-button press acts, and it closes the dialog. The
 * other callbacks are empty.
 */
final class  NoAlbumDialogListener implements DialogButtonListener{
	final Flexi_FormLayout2Fragment fragment;
    final MultiButtonDialog dialogNoAlbum;

	NoAlbumDialogListener (Flexi_FormLayout2Fragment localLayout2Fragment, MultiButtonDialog multiButtonDialog)
	{
		  fragment = localLayout2Fragment;
		  dialogNoAlbum = multiButtonDialog;
	}
	
	@Override
	public void  DialogOneButton() {
		  dialogNoAlbum.DialgCancel();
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
