/*
 * Listens to the logout confirmation dialog. The left button performs the logout: it marks the
 * user as logged out, saves that flag, resets the header image and name, clears the saved user
 * name and the member object, and returns the fragment to its login form filled with the stored
 * login name and password. The right-button, single-button and generic callbacks only close the
 * dialog.
 */
package com.quamerio.shell.more.layout3;

import android.view.View;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

final class LogoutDialogListener implements DialogButtonListener {

    private final MultiButtonDialog dialog;

    private final MoreLayout3Fragment fragment;

    LogoutDialogListener(MoreLayout3Fragment fragment,
            MultiButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void DialogLeftBTOnClick() {

        // 退出
        dialog.DialgCancel();
        // setLogin runs before the save so that isLogin, read back in the next call, returns the
        // value that is stored under IsLogin.
        AppUtils.setLogin(false, fragment.mContext);
        // 显示导航栏
        fragment.showNavigationBar(true);
        ConfigUtils.saveConfig(fragment.mContext,
                "MicroMallloginFile", "IsLogin",
                Boolean.valueOf(AppUtils.isLogin(fragment.mContext)),
                2, true);

        fragment.headImg.setImageDrawable(null);
        fragment.headImg.setImageResource(R.drawable.mc_head);
        fragment.userName.setText("\u767b\u5f55/\u6ce8\u518c");
        ConfigUtils.saveConfig(fragment.mContext,
                "MicroMallloginFile", "savemUsername",
                "", 5, true);
        // The member's head portrait is blanked before the fragment's reference is set to null, so
        // later code finds no member object.
        fragment.mMemberVo.setHeadPortrait("");
        fragment.mMemberVo = null;

        // Shows the login form and the back button and hides the main view, the reverse of
        // ShowMainClickListener.
        fragment.loginView.setVisibility(View.VISIBLE);
        fragment.mainView.setVisibility(View.GONE);
        fragment.backButton.setVisibility(View.VISIBLE);
        // The stored login name and password are read with a null default and placed in the login
        // fields.
        String name = (String) ConfigUtils.readConfig(fragment.mContext,
                "MicroMallloginFile", "loginName", null,
                5);

        fragment.mUserPhone.setText(name);
        String password = (String) ConfigUtils.readConfig(fragment.mContext,
                "MicroMallloginFile", "password", null,
                5);

        fragment.mPassWord.setText(password);
        fragment.loginOut.setVisibility(View.GONE);
    }

    @Override
    public final void DialogOneButton() {
        dialog.DialgCancel();
    }

    @Override
    public final void DialogRigtBTOnClick() {
        dialog.DialgCancel();
    }

    @Override
    public final void callBack() {
        dialog.DialgCancel();
    }

}
