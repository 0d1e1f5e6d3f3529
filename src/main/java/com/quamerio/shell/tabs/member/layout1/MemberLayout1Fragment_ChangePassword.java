/*
 * Sends the old and new password to the member_updatePassword action once the two new-password
 * fields match, and reports the outcome in a CustomToast. onCreateView binds the three fields and
 * the submit button, onClick checks them and posts, and the HttpRequest calls back into
 * httpRequestDidFinish or httpRequestDidFail on this fragment. On a status of 1 the new password
 * is also written into the saved login config, and PopBackRunnable is posted to run one second
 * after the success toast is shown.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.CustomToast;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.Map;

/** Changes the member's password on the server, given the old one; success goes back. */
public class MemberLayout1Fragment_ChangePassword extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	EditText oldPassword;
	EditText newPassword;
	EditText passwordAgain;

	public MemberLayout1Fragment_ChangePassword() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_change_password, container, false);
		oldPassword = (EditText) view.findViewById(R.id.password_old);
		newPassword = (EditText) view.findViewById(R.id.password_new);
		passwordAgain = (EditText) view.findViewById(R.id.password_again);
		view.findViewById(R.id.password_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.member_change_password));
	}

	@Override
	public void onClick(View v) {
		// An empty new password and a mismatch get the same message; the old password is not
		// checked here, so an empty one still goes to the server.
		if (newPassword.getText().length() == 0 || !newPassword.getText().toString().equals(passwordAgain.getText().toString())) {
			toast(getString(R.string.member_password_differ), false);
			return;
		}
		// Starts from MemberLayout1Fragment.params, so the request carries whatever that builds
		// plus the two passwords.
		Map<String, String> params = MemberLayout1Fragment.params(getActivity());
		params.put("oldPassword", oldPassword.getText().toString());
		params.put("password", newPassword.getText().toString());
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/member_updatePassword.action", params);
	}

	void toast(String text, boolean success) {
		CustomToast toast = new CustomToast(getActivity());
		toast.setToastTitle(text);
		toast.setToastTextView(success);
		toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONObject json = AppUtils.subStringToJSONObject(data);
			// Any status other than 1, including a missing one (optInt gives 0), shows the
			// server's msg and keeps the screen open.
			if (json.optInt("status") != 1) {
				toast(json.optString("msg"), false);
				return;
			}
			// Reads the field again rather than a kept copy, so it has to still hold the value
			// that was sent.
			ConfigUtils.saveConfig(getActivity(), "MicroMallloginFile", "password", newPassword.getText().toString(), 5, true);
			toast(getString(R.string.member_changed), true);
			new Handler().postDelayed(new PopBackRunnable(this), 1000);
		} catch (Exception e) {
			// A parse failure, or any other exception on the success path, ends in the same
			// no-network toast.
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		toast(getString(R.string.not_net), false);
	}
}
