/*
 * Callbacks the dialogs fire for their left, right and single buttons, and through callBack for
 * the back key.
 */
package com.quamerio.base.views;

public abstract interface DialogButtonListener {
	
	public abstract void 	DialogLeftBTOnClick();
	
	public abstract void 	DialogRigtBTOnClick();
	
	public abstract void 	DialogOneButton();
	
	public abstract void callBack();
}
