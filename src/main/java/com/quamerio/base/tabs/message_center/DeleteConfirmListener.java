/*
 * Button callbacks for the list's delete-confirm dialog: the left button runs the fragment's
 * animated delete for the captured row view, position and message, and the right one only closes
 * the dialog.
 */
package com.quamerio.base.tabs.message_center;

import android.view.View;

import com.quamerio.apn.client.AppMessage;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class DeleteConfirmListener implements DialogButtonListener {

    final Message_CenterLayoutBaseFragment fragment;
    final View view;
    final int position;
    final AppMessage message;
    final MultiButtonDialog dialog;

    DeleteConfirmListener(final Message_CenterLayoutBaseFragment fragment, final View view, final int position,
            final AppMessage message, final MultiButtonDialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void DialogLeftBTOnClick() {
        // The delete runs before the dialog closes; the row view and position were captured when
        // the dialog opened, so they describe the list as it was then.
        fragment.deleteItemAnimation2(view, position, message);
        dialog.DialgCancel();
    }

    @Override
    public void DialogOneButton() {

    }

    @Override
    public void DialogRigtBTOnClick() {
        dialog.DialgCancel();
    }

    @Override
    public void callBack() {

    }

}
