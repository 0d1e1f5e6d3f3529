package com.quamerio.shell.tabs.roulette_lottery.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.InputDialog;

/**
 * The left button passes valid input on to the fragment; every other action
 * cancels the input dialog and calls the fragment's showPrizeWon().
 */
final class UserInfoDialogListener implements DialogButtonListener {

    private final Roulette_LotteryLayout1Fragment fragment;
    private final InputDialog inputDialog;

    UserInfoDialogListener(Roulette_LotteryLayout1Fragment fragment, InputDialog inputDialog) {
        this.fragment = fragment;
        this.inputDialog = inputDialog;
    }

    @Override
    public void DialogLeftBTOnClick() {
        // Invalid input does nothing, and the dialog stays open.
        if (inputDialog.isValid()) {
            // The dialog is cancelled before its name and phone values are read and handed to the
            // fragment.
            inputDialog.DialgCancel();
            fragment.onUserInfoEntered(inputDialog.getUserName(), inputDialog.getPhoneNumber());
        }
    }

    @Override
    public void DialogRigtBTOnClick() {
        // Right button, callback and single button all behave the same: close without reading
        // input, then call showPrizeWon().
        inputDialog.DialgCancel();
        fragment.showPrizeWon();
    }

    @Override
    public void callBack() {
        inputDialog.DialgCancel();
        fragment.showPrizeWon();
    }

    @Override
    public void DialogOneButton() {
        inputDialog.DialgCancel();
        fragment.showPrizeWon();
    }
}
