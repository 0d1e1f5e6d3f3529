package com.quamerio.base.views;

/** The choices of a ListItemsDialog: the same as an ItemsDialog's. */
public interface ListItemsDialogListener extends ItemsDialogListener {
}
