package com.quamerio.base.lynx.car;

import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * The left button closes the dialog and goes to login. The right button only closes it. The other
 * callbacks do nothing.
 */
final class ConfirmDialogListener implements
        DialogButtonListener {
    private final double totalFee;

    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    final MultiButtonDialog dialog;

    private final String arg1;

    private final String arg2;

    private final String arg3;

    private final String arg4;

    /**
     * @param lynxProductListLayout1SubmitOrderCarFragment LynxProductListLayout1SubmitOrderCarFragment
     * @param dialogDialog MultiButtonDialog
     * @param total Double
     * @param argString1 String
     * @param argString2 String
     * @param argString3 String
     * @param argString4 String
     */
    ConfirmDialogListener(
            final LynxProductListLayout1SubmitOrderCarFragment lynxProductListLayout1SubmitOrderCarFragment,
            final MultiButtonDialog dialogDialog,
            final double total, final String argString1, final String argString2,
            final String argString3, final String argString4) {
        this.fragment = lynxProductListLayout1SubmitOrderCarFragment;
        this.dialog = dialogDialog;
        this.totalFee = total;
        this.arg1 = argString1;
        this.arg2 = argString2;
        this.arg3 = argString3;
        this.arg4 = argString4;
    }

    @Override
    public final void DialogLeftBTOnClick() {
        dialog.DialgCancel();
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile", "savemUsername", null, 5);
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile", "memberId", null, 5);
        
        
        // arg1 to arg4 are passed through unchanged, in constructor order.
        fragment.goToLogin(arg1, arg2, arg3, arg4);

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
