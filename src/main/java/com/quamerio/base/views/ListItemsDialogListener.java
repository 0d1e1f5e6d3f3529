package com.quamerio.base.views;

/** The choices of a ListItemsDialog: its first item, its second, and cancel. */
public interface ListItemsDialogListener {

	void DialogItems1OnClick();

	void DialogItems2OnClick();

	void callBack();
}
