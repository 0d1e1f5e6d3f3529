/*
 * Button listener for a dialog on the change-name screen. The single-button and callBack paths pop
 * that screen off its navigation stack, while the left and right buttons do nothing.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class ChangeSnameDialogListener implements DialogButtonListener {
	
	final MemberLayout1Fragment_ChangeSnameFragment fragment; 
	final MultiButtonDialog dialog;
	
	ChangeSnameDialogListener(MemberLayout1Fragment_ChangeSnameFragment fragment, MultiButtonDialog dialog)
	{
		this.fragment=fragment;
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
			fragment.navigationFragment.pop();
			
		}
		@Override
		public void DialogOneButton() {
			// Unlike callBack, this path closes the dialog before popping the screen.
			dialog.DialgCancel();
		    fragment.navigationFragment.pop();	
		}
}
