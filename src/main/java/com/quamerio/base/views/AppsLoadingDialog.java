package com.quamerio.base.views;

import android.content.Context;

/** The pages' loading dialog: the spinner with a message that Back cancels. */
public class AppsLoadingDialog extends LoadingProgressDialog {

	public AppsLoadingDialog(Context context, int theme, LoadingDialogListener listener) {
		super(context, theme, listener);
	}
}
