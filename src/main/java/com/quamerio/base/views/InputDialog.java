/*
 * Shows the input_dialog layout with a message, a name field and a phone field, and sends button
 * taps to the DialogButtonListener. The caller checks isValid, reads the trimmed values and closes
 * the dialog through DialgCancel.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/**
 * Asks for a name and a phone number. The left button reports DialogLeftBTOnClick, the right one
 * DialogRigtBTOnClick and Back callBack; the dialog never closes itself on a tap.
 */
public final class InputDialog extends Dialog implements View.OnClickListener {
	private final TextView messageView;
	private final EditText nameView;
	private final EditText phoneView;
	/**
	 * Null until setDialogBtClickinterfaceListen is called; while it is null, taps do nothing and
	 * Back does only the dialog's default.
	 */
	private DialogButtonListener listener;

	public InputDialog(Context context) {
		super(context, R.style.dialog_lottery);
		setContentView(R.layout.input_dialog);
		messageView = (TextView) findViewById(R.id.input_message);
		nameView = (EditText) findViewById(R.id.input_name);
		phoneView = (EditText) findViewById(R.id.input_phone);
		findViewById(R.id.input_sure).setOnClickListener(this);
		findViewById(R.id.input_cancel).setOnClickListener(this);
	}

	public void DialgCancel() {
		cancel();
	}

	public void setDialogBtClickinterfaceListen(DialogButtonListener listen) {
		listener = listen;
	}

	public void setInputDialogMessage(String message) {
		messageView.setText(message);
	}

	/** A name and an 11-digit mobile number; each field that fails shows why. */
	public boolean isValid() {
		// Both fields are checked, so each one shows its own error at once rather than only the
		// first.
		boolean valid = true;
		if (getUserName().length() == 0) {
			nameView.setError(getContext().getString(R.string.input_name_empty));
			valid = false;
		}
		// A 1 followed by ten digits, after trimming: 12345678901 passes, while 22345678901 and
		// any ten-digit number fail.
		if (!getPhoneNumber().matches("1\\d{10}")) {
			phoneView.setError(getContext().getString(R.string.input_phone_invalid));
			valid = false;
		}
		return valid;
	}

	public String getUserName() {
		return nameView.getText().toString().trim();
	}

	public String getPhoneNumber() {
		return phoneView.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.input_sure) {
			listener.DialogLeftBTOnClick();
		} else {
			listener.DialogRigtBTOnClick();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.callBack();
		}
		// The key still reaches Dialog's own handling, which cancels the dialog when it is
		// cancelable.
		return super.onKeyDown(keyCode, event);
	}
}
