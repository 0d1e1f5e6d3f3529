/*
 * Checks the register form, posts the trimmed login name and the password, with the project
 * database, to the member_register action, and handles the server's answer. context and
 * registerUrl are set in onCreateView, which has to run before onClick uses them. On a status of 1
 * it saves the login through MemberLayout1Fragment.saveLogin with the id the server returned, then
 * posts SendMemberBroadcastTask to a Handler on the current thread's looper. It pops this fragment
 * straight away, so the task runs on a later pass, after pop(). A refusal shows the server's msg;
 * a bad response or a failed request shows the no-network text.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a member on the app server, logs the new member in and announces it; a refusal or a
 * mistyped form shows in a toast.
 */
public class MemberLayout1Fragment_Register extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	public Context context;
	EditText loginName;
	EditText password;
	EditText passwordAgain;
	String registerUrl;

	public MemberLayout1Fragment_Register() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		registerUrl = AppsDataInfo.getInstance(context).getServer() + "/wc_mg/member_register.action";
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_register, container, false);
		loginName = (EditText) view.findViewById(R.id.register_login_name);
		password = (EditText) view.findViewById(R.id.register_password);
		passwordAgain = (EditText) view.findViewById(R.id.register_password_again);
		view.findViewById(R.id.register_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.member_register));
	}

	@Override
	public void onClick(View v) {
		String name = loginName.getText().toString().trim();
		// Checks run in order: an empty name (after trimming) or an empty password first, then the
		// mismatch, so only one message shows at a time.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password.getText())) {
			toast(getString(R.string.member_input_empty));
		} else if (!password.getText().toString().equals(passwordAgain.getText().toString())) {
			toast(getString(R.string.member_password_differ));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("projectDB", AppUtils.getProjectDB(context));
			params.put("jsoncallback", "vzmappcallback");
			params.put("loginName", name);
			// The password is sent untrimmed while the name is trimmed; saveLogin below stores
			// them the same way.
			params.put("password", password.getText().toString());
			new HttpRequest(context).post(this, registerUrl, params);
		}
	}

	void toast(String text) {
		CustomToast toast = new CustomToast(context);
		toast.setToastTitle(text);
		toast.setToastTextView(false);
		toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONObject json = AppUtils.subStringToJSONObject(data);
			if (json.optInt("status") != 1) {
				toast(json.optString("msg"));
				return;
			}
			// getString throws when the response has no id, which ends in the no-network toast
			// instead of a saved login.
			MemberLayout1Fragment.saveLogin(context, loginName.getText().toString().trim(),
					password.getText().toString(), json.getString("id"));
			new Handler().post(new SendMemberBroadcastTask(this));
			pop();
		} catch (Exception e) {
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		toast(getString(R.string.not_net));
	}
}
