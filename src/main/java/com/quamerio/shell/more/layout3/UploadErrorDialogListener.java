/*
 * Listens to the upload-failure dialog that PhotoUploadTask.onPostExecute builds; only the
 * single-button callback acts, by cancelling the dialog, while the left, right and generic
 * callbacks are empty.
 */
package com.quamerio.shell.more.layout3;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class UploadErrorDialogListener implements DialogButtonListener {

    private final MultiButtonDialog dialog;

    /**
     * This is the task that created the dialog; it is stored at construction, and none of the
     * callbacks read it.
     */
    private final PhotoUploadTask task;

    UploadErrorDialogListener(PhotoUploadTask task,
            MultiButtonDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void callBack() {
    }

}
