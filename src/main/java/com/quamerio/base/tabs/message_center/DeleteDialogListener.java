/*
 * Button callbacks for the detail screen's delete dialog: confirming deletes the shown message
 * through the MessageClient singleton and leaves the detail screen, while cancelling only closes
 * the dialog.
 */
package com.quamerio.base.tabs.message_center;

import com.quamerio.apn.client.MessageClient;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class DeleteDialogListener implements DialogButtonListener {
    final MultiButtonDialog dialog;

    final DeleteClickListener owner;

    DeleteDialogListener(final DeleteClickListener parent, final MultiButtonDialog dialog) {
        owner = parent;
        this.dialog = dialog;
        
    }

    @Override
    public void DialogLeftBTOnClick() {

        try {
            MessageClient.getInstance().deleteMessageByID(owner.fragment.message.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen is popped even when the delete threw, since the exception is only printed
        // above.
        owner.fragment.navigationFragment.pop();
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
