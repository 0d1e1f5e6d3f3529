package com.quamerio.shell.tabs.roulette_lottery.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.TimesDialog;

/**
 * Cancels the dialog and re-enables the fragment's button on the single button;
 * the callback only re-enables the button.
 */
final class DismissThenEnableListener implements DialogButtonListener {

    private final Roulette_LotteryLayout1Fragment fragment;
    private final TimesDialog dialog;

    DismissThenEnableListener(Roulette_LotteryLayout1Fragment fragment, TimesDialog dialog) {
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
        // Unlike the single button, this re-enables the button but does not cancel the dialog.
        fragment.button.setEnabled(true);
    }

    @Override
    public void DialogOneButton() {
        // This is the reverse order of EnableThenDismissListener: the dialog is cancelled first,
        // then the button is enabled.
        dialog.DialgCancel();
        fragment.button.setEnabled(true);
    }
}
