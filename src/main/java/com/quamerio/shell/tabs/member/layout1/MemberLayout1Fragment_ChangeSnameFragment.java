/*
 * Posts a trimmed, non-empty nickname as surname to the member_updateMember action and reports the
 * result in a one-button MultiButtonDialog. On success it broadcasts the action "member" plus the
 * app id, which MemberLayout1Fragment_UserInformation and MemberLayout1LoginActivity register for.
 * The dialog it then shows gets the listener meant for a completed change. An empty name, a
 * refusal or a failed request show a dialog whose button only closes it.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.Map;

/** Changes the member's nickname on the server; success says so and goes back. */
public class MemberLayout1Fragment_ChangeSnameFragment extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener {

	EditText nickname;

	public MemberLayout1Fragment_ChangeSnameFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_change_sname, container, false);
		nickname = (EditText) view.findViewById(R.id.sname_edit);
		view.findViewById(R.id.sname_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.member_change_nickname));
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so a name made only of spaces counts as empty, and leading or trailing spaces
		// never reach the server.
		String name = nickname.getText().toString().trim();
		if (name.length() == 0) {
			showDialog(getString(R.string.member_nickname_empty), false);
			return;
		}
		Map<String, String> params = MemberLayout1Fragment.params(getActivity());
		params.put("surname", name);
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/member_updateMember.action", params);
	}

	/** A one-button dialog; after a change its button goes back, otherwise it only closes. */
	void showDialog(String message, boolean changed) {
		MultiButtonDialog dialog = new MultiButtonDialog(getActivity(), 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(changed ? new ChangeSnameDialogListener(this, dialog)
				: new SnameDialogListener(this, dialog));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONObject json = AppUtils.subStringToJSONObject(data);
			// Only a status of 1 announces the change; optInt gives 0 for a missing status, which
			// lands in the else branch with the server's msg.
			if (json.optInt("status") == 1) {
				getActivity().sendBroadcast(new Intent("member" + AppsProjectInfo.getInstance(getActivity()).appID));
				showDialog(getString(R.string.member_changed), true);
			} else {
				showDialog(json.optString("msg"), false);
			}
		} catch (Exception e) {
			// Parse errors, and any exception thrown while broadcasting, fall through to the
			// no-network dialog.
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		showDialog(getString(R.string.not_net), false);
	}
}
