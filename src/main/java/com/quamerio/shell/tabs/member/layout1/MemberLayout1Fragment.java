package com.quamerio.shell.tabs.member.layout1;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.AppsLoadingDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The member centre: the login form while logged out, the member's account panel once logged in.
 * Login state and memberId are kept in the "MicroMallloginFile" config.
 */
public class MemberLayout1Fragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, FlexFormButtonListener {

	public View LoginView;
	public View OperationAccoutView;
	public EditText mUserPhone;
	public EditText mPassWord;
	public ImageView PoepleImage;
	public ImageView PoepleImage1;
	public TextView mLocalUser;
	public TextView mLocalUser1;
	public View LinearLayoutBg;
	public View LinearLayoutBg1;
	public MemberVo mMemberVo;
	public boolean isRefreash;
	public AppsLoadingDialog loginDialog;
	RefreshReceiver refreshReceiver;
	HttpRequest request;
	String loginUrl;
	String memberUrl;

	public MemberLayout1Fragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		String server = AppsDataInfo.getInstance(mContext).getServer();
		loginUrl = server + "/wc_mg/member_login.action";
		memberUrl = server + "/wc_mg/member_getMember.action";
		request = new HttpRequest(mContext);
		refreshReceiver = new RefreshReceiver(this);
		mContext.registerReceiver(refreshReceiver,
				new IntentFilter("member" + AppsProjectInfo.getInstance(mContext).appID));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1, container, false);
		LoginView = view.findViewById(R.id.member_login_view);
		OperationAccoutView = view.findViewById(R.id.member_account_view);
		mUserPhone = (EditText) view.findViewById(R.id.member_user_phone);
		mPassWord = (EditText) view.findViewById(R.id.member_password);
		PoepleImage = PoepleImage1 = (ImageView) view.findViewById(R.id.member_avatar);
		mLocalUser = mLocalUser1 = (TextView) view.findViewById(R.id.member_name);
		LinearLayoutBg = LinearLayoutBg1 = view.findViewById(R.id.member_background);
		view.findViewById(R.id.member_login).setOnClickListener(this);
		view.findViewById(R.id.member_register).setOnClickListener(this);
		view.findViewById(R.id.member_logout).setOnClickListener(this);
		view.findViewById(R.id.member_flexform).setOnClickListener(this);
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		showLoginState();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		if (isRefreash) {
			isRefreash = false;
			showLoginState();
		}
	}

	@Override
	public void onDestroy() {
		mContext.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/** The account panel with the member loaded from the server, or the login form refilled. */
	void showLoginState() {
		boolean login = BitmapUtils.isLogin(mContext);
		LoginView.setVisibility(login ? View.GONE : View.VISIBLE);
		OperationAccoutView.setVisibility(login ? View.VISIBLE : View.GONE);
		if (login) {
			Map<String, String> params = params();
			params.put("memberId", (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5));
			request.post(this, memberUrl, params);
		} else {
			mUserPhone.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "loginName", null, 5));
			mPassWord.setText((String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "password", null, 5));
		}
	}

	Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB", BitmapUtils.getProjectDB(mContext));
		params.put("jsoncallback", "vzmappcallback");
		return params;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.member_login) {
			String loginName = mUserPhone.getText().toString().trim();
			String password = mPassWord.getText().toString();
			if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
				MultiButtonDialog dialog = showDialog(getString(R.string.member_input_empty));
				dialog.setDialogBtClickinterfaceListen(new EmptyDialogListener(this, dialog));
				return;
			}
			Map<String, String> params = params();
			params.put("loginName", loginName);
			params.put("password", password);
			loginDialog.show(getString(R.string.str_loading));
			request.post(this, loginUrl, params);
		} else if (id == R.id.member_register) {
			navigationFragment.pushNext(new MemberLayout1Fragment_Register(), true);
		} else if (id == R.id.member_flexform) {
			appsFlexFormBtClickt((Button) v);
		} else if (id == R.id.member_logout) {
			MultiButtonDialog dialog = new MultiButtonDialog(mContext, 2);
			dialog.show();
			dialog.setDialogMessage(R.string.member_logout_sure);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogRightButText(R.string.quit);
			dialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this, dialog));
		}
	}

	/** Opens the Flexi-Form tab's form. */
	@Override
	public void appsFlexFormBtClickt(Button appsFlexFormBt) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(mContext).getAllTabList()) {
			if ("Flexi-Form".equals(info.getSysTabName())) {
				Bundle bundle = new Bundle();
				bundle.putString("fragment", info.getClassName());
				bundle.putString("customizedTabId", info.getCustomizeTabId());
				bundle.putString("sysTabName", info.getSysTabName());
				bundle.putString("title", info.getTitle());
				navigationFragment.pushNext(info.getClassName(), true, bundle);
				return;
			}
		}
	}

	/** A one-button dialog with the message; the caller sets its listener. */
	MultiButtonDialog showDialog(String message) {
		MultiButtonDialog dialog = new MultiButtonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		return dialog;
	}

	/** Saves the logged-in member in the config and tells the app a member logged in. */
	static void saveLogin(android.content.Context context, String loginName, String password, String memberId) {
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "loginName", loginName, 5, true);
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "password", password, 5, true);
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "savemUsername", loginName, 5, true);
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "memberId", memberId, 5, true);
		BitmapUtils.setLogin(true, context);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest aRequest, String url, String data) {
		onCancelLoadingDialog();
		try {
			JSONObject json = BitmapUtils.subStringToJSONObject(data);
			if (json.optInt("status") != 1) {
				MultiButtonDialog dialog = showDialog(json.optString("msg"));
				dialog.setDialogBtClickinterfaceListen(new PlainDialogListener(this, dialog));
				return;
			}
			mMemberVo = MemberVo.createFromJSON(json);
			if (url.equals(loginUrl)) {
				saveLogin(mContext, mUserPhone.getText().toString().trim(), mPassWord.getText().toString(), mMemberVo.getId());
				new Handler().post(new AppBroadcastRunnable(this));
				LoginView.setVisibility(View.GONE);
				OperationAccoutView.setVisibility(View.VISIBLE);
			}
			mLocalUser.setText(TextUtils.isEmpty(mMemberVo.getSurname()) ? mMemberVo.getLoginName() : mMemberVo.getSurname());
		} catch (Exception e) {
			httpRequestDidFail(aRequest, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest aRequest, String url) {
		onCancelLoadingDialog();
		MultiButtonDialog dialog = showDialog(getString(R.string.not_net));
		dialog.setDialogBtClickinterfaceListen(new NoopDialogListener(this, dialog));
	}

	@Override
	public void onCancelLoadingDialog() {
		loginDialog.dismiss();
	}
}
