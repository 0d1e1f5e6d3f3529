/*
 * Handles the buttons of a MultiButtonDialog offering logout. The left button closes the dialog,
 * marks the user logged out and persists that, resets avatar and name, clears the saved username
 * and member object, and switches the fragment to its login panel prefilled from stored
 * credentials. Every other button or callback only closes the dialog.
 */
package com.quamerio.shell.more.layout1;

import android.view.View;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

final class LogoutDialogListener implements DialogButtonListener {
    final MoreLayout1Fragment fragment;
    final MultiButtonDialog dismissDialog;

    LogoutDialogListener(MoreLayout1Fragment fragment,
	    MultiButtonDialog dismissDialog) {
	this.fragment = fragment;
	this.dismissDialog = dismissDialog;
    }

    @Override
    public void DialogLeftBTOnClick() {
	dismissDialog.DialgCancel();
	AppUtils.setLogin(false, fragment.mContext);
	fragment.showNavigationBar(true);
	// IsLogin is saved from isLogin read back after setLogin(false), so the stored flag matches
	// the in-memory login state.
	ConfigUtils.saveConfig(fragment.mContext, "MicroMallloginFile", "IsLogin",
		Boolean.valueOf(AppUtils.isLogin(fragment.mContext)), 2, true);
	fragment.headImg.setImageDrawable(null);
	fragment.headImg.setImageResource(R.drawable.mc_head);
	fragment.userName.setText("登录/注册");
	ConfigUtils.saveConfig(fragment.mContext, "MicroMallloginFile", "savemUsername",
		"", 5, true);
	// The portrait is cleared on the member object before the fragment drops its reference, so
	// mMemberVo must be non-null here.
	fragment.mMemberVo.setHeadPortrait("");
	fragment.mMemberVo = null;
	fragment.loginView.setVisibility(View.VISIBLE);
	fragment.mainView.setVisibility(View.GONE);
	fragment.backButton.setVisibility(View.VISIBLE);
	// Login fields are refilled from the stored loginName and password, with null passed as the
	// read default.
	fragment.mUserPhone.setText((String) ConfigUtils.readConfig(fragment.mContext,
		"MicroMallloginFile", "loginName", null, 5));
	fragment.mPassWord.setText((String) ConfigUtils.readConfig(fragment.mContext,
		"MicroMallloginFile", "password", null, 5));
	fragment.loginOut.setVisibility(View.GONE);
    }

    @Override
    public void DialogOneButton() {
	dismissDialog.DialgCancel();
    }

    @Override
    public void DialogRigtBTOnClick() {
	dismissDialog.DialgCancel();
    }

    @Override
    public void callBack() {
	dismissDialog.DialgCancel();
    }
}
