/*
 * A flexi form field with one text box under its title; it submits the typed text with leading and
 * trailing whitespace removed.
 */
package com.quamerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.widget.EditText;

/** A field that takes typed text. */
public class AppsFlexiFormTextView extends AppsFlexiFormBaseView {

	public final EditText editText;

	public AppsFlexiFormTextView(Context context, String title) {
		super(context, title);
		editText = new EditText(context);
		addView(editText);
	}

	@Override
	public String getValue() {
		return editText.getText().toString().trim();
	}
}
