/*
 * Dialog listener that reacts only to the single-button event, by closing the dialog; left, right
 * and callBack do nothing, and the fragment is held but not read.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class PlainDialogListener implements DialogButtonListener {
	
	final MemberLayout1Fragment fragment; 
	final MultiButtonDialog dialog;				
  PlainDialogListener(MemberLayout1Fragment fragment,MultiButtonDialog dialog)
  {
	  this.fragment=fragment ;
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
		dialog.DialgCancel();
	}	
}
