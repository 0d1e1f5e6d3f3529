/*
 * Listener for the too-big-photo dialog. Only the single-button press acts: it cancels the dialog
 * given at construction. The callBack, right-button and left-button callbacks do nothing.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class TooBigPhotoDialogListener implements DialogButtonListener{
    final Flexi_FormLayout2Fragment fragment;
    final MultiButtonDialog dialogTooBigPhoto;

    TooBigPhotoDialogListener(Flexi_FormLayout2Fragment localLayout2Fragment, MultiButtonDialog multiButtonDialog) {
        fragment = localLayout2Fragment;
        dialogTooBigPhoto = multiButtonDialog;
    }
    
    @Override
    public void callBack() {
    	
    }
    
    @Override
    public void DialogRigtBTOnClick() {
    	
    }
    
    @Override
    public void DialogOneButton() {
        dialogTooBigPhoto.DialgCancel();
    }
    
    @Override
    public void DialogLeftBTOnClick() {
    	
    }
}
