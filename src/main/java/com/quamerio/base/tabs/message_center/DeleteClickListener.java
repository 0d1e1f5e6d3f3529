/*
 * Handles the detail screen's delete button by showing a confirm dialog whose left button is
 * labelled confirm and whose right button is labelled cancel.
 */
package com.quamerio.base.tabs.message_center;

import android.view.View;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

final class DeleteClickListener implements View.OnClickListener {

    DeleteClickListener(MessageDetailLayoutBaseFragment fragment) {
        this.fragment = fragment;
    }

    final MessageDetailLayoutBaseFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            final MultiButtonDialog dialog = new MultiButtonDialog(fragment.context,
                    2);
            dialog.show();
            dialog.setDialogMessage(R.string.is_delete_message);
            dialog.setDialogLeftButText(R.string.quamerioAPN_confirm);
            dialog.setDialogRightButText(R.string.quamerioAPN_cancel);
            // Passes itself as owner so the dialog listener can reach this fragment's message and
            // navigation stack after the user answers.
            dialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this,
                    dialog));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
