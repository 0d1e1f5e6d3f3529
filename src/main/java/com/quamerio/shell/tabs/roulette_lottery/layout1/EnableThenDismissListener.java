package com.quamerio.shell.tabs.roulette_lottery.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.TimesDialog;

/**
 * Re-enables the fragment's button and then cancels the dialog, both on the
 * single button and on the callback.
 */
final class EnableThenDismissListener implements DialogButtonListener {

    private final Roulette_LotteryLayout1Fragment fragment;
    private final TimesDialog dialog;

    EnableThenDismissListener(Roulette_LotteryLayout1Fragment fragment, TimesDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void DialogLeftBTOnClick() {
    }

    @Override
    public void DialogRigtBTOnClick() {
    }

    @Override
    public void callBack() {
        // Both dismissal paths use this order: the fragment's button is enabled first, then the
        // dialog is cancelled.
        fragment.button.setEnabled(true);
        dialog.DialgCancel();
    }

    @Override
    public void DialogOneButton() {
        // Same steps as callBack(), so either way out leaves the button enabled.
        fragment.button.setEnabled(true);
        dialog.DialgCancel();
    }
}
