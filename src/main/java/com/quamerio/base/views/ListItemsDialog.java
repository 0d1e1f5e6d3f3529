package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quamerio.zhaohuochediaoche.R;

/** Picks a picture's source: the gallery, the camera, or cancel; the listener hears the choice. */
public class ListItemsDialog extends Dialog implements View.OnClickListener {

	private ListItemsDialogListener listener;

	public ListItemsDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		setContentView(R.layout.items_dialog);
		findViewById(R.id.dialog_items1).setOnClickListener(this);
		findViewById(R.id.dialog_items2).setOnClickListener(this);
		findViewById(R.id.dialog_items_cancel).setOnClickListener(this);
	}

	public void setDialogItemsListener(ListItemsDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			cancel();
		} else if (v.getId() == R.id.dialog_items1) {
			listener.DialogItems1OnClick();
		} else if (v.getId() == R.id.dialog_items2) {
			listener.DialogItems2OnClick();
		} else {
			listener.callBack();
		}
	}
}
