/*
 * Handles the buttons of a MultiButtonDialog shown by the submit-order fragment, holding the order
 * form values captured when the dialog was built. The left button closes the dialog, reads two
 * login settings and calls goToLogin with the name, phone, address and remark. The right button
 * only closes the dialog, and the single-button and callBack hooks do nothing.
 */
package com.quamerio.base.lynx.car;

import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class ConfirmDialogListener implements
        DialogButtonListener {
    /**
     * The order total given at construction.
     */
    private final double totalFee;

    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    final MultiButtonDialog dialog;

    private final String name;

    private final String phone;

    private final String address;

    private final String remark;

    /**
     * @param lynxProductListLayout1SubmitOrderCarFragment LynxProductListLayout1SubmitOrderCarFragment
     * @param dialog MultiButtonDialog
     * @param total Double
     * @param name String
     * @param phone String
     * @param address String
     * @param remark String
     */
    ConfirmDialogListener(
            final LynxProductListLayout1SubmitOrderCarFragment lynxProductListLayout1SubmitOrderCarFragment,
            final MultiButtonDialog dialog,
            final double total, final String name, final String phone,
            final String address, final String remark) {
        this.fragment = lynxProductListLayout1SubmitOrderCarFragment;
        this.dialog = dialog;
        this.totalFee = total;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
    }

    @Override
    public final void DialogLeftBTOnClick() {
        // Closed before the config reads and the goToLogin call.
        dialog.DialgCancel();
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile", "savemUsername", null, 5);
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile", "memberId", null, 5);
        
        
        // Passes the values as they were when the dialog was built, not as the form fields read
        // now.
        fragment.goToLogin(name, phone, address, remark);

    }

    @Override
    public final void DialogOneButton() {
    }

    @Override
    public final void DialogRigtBTOnClick() {
        // 取消
        dialog.DialgCancel();
    }

    @Override
    public final void callBack() {
    }
}
