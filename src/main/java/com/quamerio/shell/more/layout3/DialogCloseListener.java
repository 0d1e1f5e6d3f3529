/*
 * Dialog listener whose only action is in DialogOneButton, which cancels the dialog passed at
 * construction; the other three callbacks are empty and do nothing.
 */
package com.quamerio.shell.more.layout3;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class DialogCloseListener implements DialogButtonListener {

    /**
     * This is the dialog closed by DialogOneButton; it is set once in the constructor and never
     * replaced.
     */
    private final MultiButtonDialog dialog;

    private final MoreLayout3Fragment fragment;

    DialogCloseListener(MoreLayout3Fragment fragment,
            MultiButtonDialog dialog) {
        this.fragment = fragment;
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
