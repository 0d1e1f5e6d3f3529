package com.quamerio.base.views;

/** The choices of an ItemsDialog: its first item, its second, and cancel. */
public interface ItemsDialogListener {

	void DialogItems1OnClick();

	void DialogItems2OnClick();

	void callBack();
}
