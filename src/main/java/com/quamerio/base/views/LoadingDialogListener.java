package com.quamerio.base.views;

/** Told when a loading dialog is cancelled with the Back key. */
public interface LoadingDialogListener {
	void onCancelLoadingDialog();
}
