/*
 * Handles a one-button MultiButtonDialog for the submit-order fragment: that button closes the
 * dialog and pops the fragment off its navigation fragment, and the other callbacks do nothing.
 */
package com.quamerio.base.lynx.car;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class PopFragmentDialogListener implements
        DialogButtonListener {
    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    final MultiButtonDialog dialog;

    /**
     * @param lynxProductListLayout1SubmitOrderCarFragment LynxProductListLayout1SubmitOrderCarFragment
     * @param dialog MultiButtonDialog
     */
    PopFragmentDialogListener(
            final LynxProductListLayout1SubmitOrderCarFragment lynxProductListLayout1SubmitOrderCarFragment,
            final MultiButtonDialog dialog) {
        this.fragment = lynxProductListLayout1SubmitOrderCarFragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {
    }

    @Override
    public final void DialogOneButton() {
        // 取消
        dialog.DialgCancel();
        // The dialog is closed first, while the fragment is still on the navigation stack.
        fragment.navigationFragment.pop();
    }

    @Override
    public final void DialogRigtBTOnClick() {
    }

    @Override
    public final void callBack() {
    }
}
