/*
 * A themed dialog that shows a message view from loading_progress_dialog. show(String) sets the
 * text and then shows the dialog, and the dialog is registered as its own cancel listener so a
 * cancel is passed on to the optional listener.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/** A modal spinner with a message; Back cancels it and tells the listener. */
public class LoadingProgressDialog extends Dialog implements DialogInterface.OnCancelListener {

	private final LoadingDialogListener listener;
	private final TextView messageView;

	public LoadingProgressDialog(Context context, int theme, LoadingDialogListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.loading_progress_dialog);
		messageView = (TextView) findViewById(R.id.loading_message);
		// Only a cancel reaches onCancel below; a plain dismiss() does not.
		setOnCancelListener(this);
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The listener may be null, and then a cancel only closes the dialog.
		if (listener != null) {
			listener.onCancelLoadingDialog();
		}
	}
}
