package com.quamerio.base.views;

import android.content.Context;

/** The circle's name for the picker dialog: the gallery, the camera, or cancel. */
public class ListItemsDialog extends ItemsDialog {

	public ListItemsDialog(Context context) {
		super(context);
	}
}
