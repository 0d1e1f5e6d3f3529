/*
 * Reacts to TimesDialog button events with one behaviour: the single-button event closes the
 * dialog given at construction, while the left, right and generic callbacks return at once,
 * leaving the dialog shown.
 */
package com.quamerio.shell.tabs.roulette_lottery.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.TimesDialog;

/**
 * Cancels the dialog when its single button is pressed; the other callbacks do nothing.
 */
final class DismissDialogOnlyListener implements DialogButtonListener {

    private final Roulette_LotteryLayout1Fragment fragment;
    private final TimesDialog dialog;

    DismissDialogOnlyListener(Roulette_LotteryLayout1Fragment fragment, TimesDialog dialog) {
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
    }

    @Override
    public void DialogOneButton() {
        // Unlike the listeners here that also re-enable the fragment's button, this only closes
        // the dialog.
        dialog.DialgCancel();
    }
}
