package com.quamerio.shell.tabs.member.layout1;

import android.view.View;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class LogoutDialogListener implements DialogButtonListener {
	final MemberLayout1Fragment fragment; 
	final MultiButtonDialog dialog;
	LogoutDialogListener(MemberLayout1Fragment fragment ,MultiButtonDialog dialog)
	{
		this.fragment=fragment ;
		this.dialog=dialog;
	}	
	/**
	 * The left button confirms logout: it clears the login state, user fields, avatars and background, then
	 * shows the login form.
	 */
	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
        AppUtils.setLogin(false, fragment.mContext);
        fragment. showNavigationBar(true);
    	 // Saves the login flag as AppUtils reports it after the reset, so the stored IsLogin
    	 // matches it.
    	 ConfigUtils.saveConfig( fragment.mContext,"MicroMallloginFile", "IsLogin", Boolean.valueOf(AppUtils.isLogin(fragment.mContext)), 2, true);
        fragment.mMemberVo=null;
    	fragment.PoepleImage.setImageDrawable(null);
    	fragment.PoepleImage1.setImageDrawable(null);
    	fragment.backgroundImage.setImageDrawable(null);
        fragment.mLocalUser.setText("");
        fragment.mLocalUser1.setText("");
        fragment.LoginView.setVisibility(View.VISIBLE);//设置登录表单可见
    	fragment.OperationAccoutView.setVisibility(View.GONE);//隐藏账户操作界面
    	// The saved loginName and password are put back into the form, with null as the read
    	// default.
    	String loginName=(String) ConfigUtils.readConfig(fragment.mContext, "MicroMallloginFile", "loginName", null, 5);
    	fragment.mUserPhone.setText(loginName);
    	String password=(String) ConfigUtils.readConfig(fragment.mContext, "MicroMallloginFile", "password", null, 5);
    	fragment.mPassWord.setText(password);	
	}
	@Override
	public void DialogRigtBTOnClick() {		
		dialog.DialgCancel();
		
	}
	@Override
	public void callBack() {
        dialog.DialgCancel();
	}
	@Override
	public void DialogOneButton() {
       dialog.DialgCancel();
	}	
}
