/*
 * Connects a TimesDialog's button events to a fixed reaction: the dialog and its owning fragment
 * are captured once at construction, and only the single-button event acts, by closing that same
 * captured dialog.
 */
package com.quamerio.shell.tabs.roulette_lottery.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.TimesDialog;

/**
 * Cancels the dialog when its single button is pressed; the other callbacks do nothing.
 */
final class DismissDialogListener implements DialogButtonListener {

    private final Roulette_LotteryLayout1Fragment fragment;
    private final TimesDialog dialog;

    DismissDialogListener(Roulette_LotteryLayout1Fragment fragment, TimesDialog dialog) {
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
        // Closes the dialog captured in the constructor, not whichever dialog raised the event, so
        // this listener must be built with the dialog it is registered on.
        dialog.DialgCancel();
    }
}
