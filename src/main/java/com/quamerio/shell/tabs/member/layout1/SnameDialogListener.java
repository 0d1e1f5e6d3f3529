/*
 * Dialog listener for the change-name screen in which only DialogOneButton acts, closing the
 * dialog without leaving the screen; the left, right and callBack handlers are empty.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class SnameDialogListener implements DialogButtonListener {
	final MemberLayout1Fragment_ChangeSnameFragment fragment; 
	final MultiButtonDialog dialog;
	SnameDialogListener(MemberLayout1Fragment_ChangeSnameFragment fragment,MultiButtonDialog dialog)
	{
		this.fragment=fragment ;
		this.dialog=dialog;
	}
		@Override
		public void DialogLeftBTOnClick() {

		}
		@Override
		
		public  void DialogRigtBTOnClick() {
			
		}
		@Override
		public  void callBack() {		
			
		}
		@Override
		public void DialogOneButton() {
			dialog.DialgCancel();
		}
}
