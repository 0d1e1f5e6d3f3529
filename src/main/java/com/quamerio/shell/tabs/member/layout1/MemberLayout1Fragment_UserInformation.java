/*
 * Loads the member from the member_getMember action, shows the login name and nickname, and opens
 * the nickname or password change screen on a tap. needRefresh gates the load: it starts true, is
 * set again each time the view is rebuilt, and is cleared by onResume as it posts, so a resume
 * without a new view makes no request. A receiver for "member" plus the app id is registered on
 * the activity in onCreate and unregistered in onDestroy. That is the action the nickname screen
 * broadcasts after a change.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.MemberVo;
import com.quamerio.zhaohuochediaoche.R;

/** The member's information as the server keeps it, reloaded after a change; leads to the changes. */
public class MemberLayout1Fragment_UserInformation extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	boolean needRefresh = true;
	UserInformationBroadcastReceiver receiver;
	TextView loginName;
	TextView nickname;

	public MemberLayout1Fragment_UserInformation() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new UserInformationBroadcastReceiver(this);
		getActivity().registerReceiver(receiver,
				new IntentFilter("member" + AppsProjectInfo.getInstance(getActivity()).appID));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_user_information, container, false);
		loginName = (TextView) view.findViewById(R.id.info_login_name);
		nickname = (TextView) view.findViewById(R.id.info_nickname);
		view.findViewById(R.id.info_change_nickname).setOnClickListener(this);
		view.findViewById(R.id.info_change_password).setOnClickListener(this);
		needRefresh = true;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.member_info));
		// Cleared before the request, so a failed load is not retried on the next resume unless
		// the flag is set again.
		if (needRefresh) {
			needRefresh = false;
			new HttpRequest(getActivity()).post(this,
					AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/member_getMember.action",
					MemberLayout1Fragment.params(getActivity()));
		}
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any id other than the nickname row opens the password screen.
		navigationFragment.pushNext(v.getId() == R.id.info_change_nickname ? new MemberLayout1Fragment_ChangeSnameFragment()
				: new MemberLayout1Fragment_ChangePassword(), true);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			// createFromJSON and the setters run inside the try, so a malformed response goes to
			// the failure path.
			MemberVo member = MemberVo.createFromJSON(AppUtils.subStringToJSONObject(data));
			loginName.setText(member.getLoginName());
			nickname.setText(member.getSurname());
		} catch (Exception e) {
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// The failure text goes into the nickname field, while the login name keeps whatever it
		// already showed.
		nickname.setText(R.string.not_net);
	}
}
