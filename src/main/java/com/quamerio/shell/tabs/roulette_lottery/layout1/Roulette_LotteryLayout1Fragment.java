package com.quamerio.shell.tabs.roulette_lottery.layout1;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.InputDialog;
import com.quamerio.base.views.TimesDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The roulette lottery: the spin button asks the server to draw for the logged-in member while the
 * wheel turns, and stays disabled until the result's dialog is closed. A winner leaves a name and
 * a phone number to claim the prize.
 */
public class Roulette_LotteryLayout1Fragment extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener {

	Button button;
	View wheel;
	/** The draw's answer, shown once the wheel has stopped. */
	JSONObject drawAnswer;
	boolean turning;
	String prize;
	String recordId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_roulette_lottery_layout1, container, false);
		wheel = view.findViewById(R.id.roulette_wheel);
		button = (Button) view.findViewById(R.id.roulette_button);
		button.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
	}

	/** Spin: the wheel turns while the server draws. */
	@Override
	public void onClick(View v) {
		button.setEnabled(false);
		drawAnswer = null;
		turning = true;
		ObjectAnimator turn = ObjectAnimator.ofFloat(wheel, "rotation", 0f, 1800f);
		turn.setDuration(3000);
		turn.addListener(new WheelStopListener(this));
		turn.start();
		post("lottery_draw", new HashMap<String, String>());
	}

	void post(String action, Map<String, String> params) {
		params.put("memberId", String.valueOf(ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", "", 5)));
		new HttpRequest(mContext).post(this, AppsDataInfo.getInstance(mContext).getServer() + "/wc_mg/" + action + ".action",
				params);
	}

	void onWheelStopped() {
		turning = false;
		showResult();
	}

	/** Once the wheel has stopped and the answer is in: the prize, a miss, or why there was no draw. */
	void showResult() {
		if (turning || drawAnswer == null) {
			return;
		}
		JSONObject answer = drawAnswer;
		drawAnswer = null;
		if (answer.optInt("status") == 1) {
			if (answer.optBoolean("win")) {
				prize = answer.optString("prize");
				recordId = answer.optString("recordId");
				InputDialog inputDialog = new InputDialog(mContext);
				inputDialog.setInputDialogMessage(getString(R.string.lottery_win, prize));
				inputDialog.setDialogBtClickinterfaceListen(new UserInfoDialogListener(this, inputDialog));
				inputDialog.show();
			} else {
				TimesDialog dialog = new TimesDialog(mContext);
				showTimes(dialog, getString(R.string.lottery_no_prize, answer.optString("times")),
						new DismissThenEnableListener(this, dialog));
			}
			return;
		}
		String reason = answer.optString("reason");
		TimesDialog dialog = new TimesDialog(mContext);
		if ("notimes".equals(reason)) {
			showTimes(dialog, getString(R.string.lottery_no_times), new DismissDialogListener(this, dialog));
		} else if ("notopen".equals(reason)) {
			showTimes(dialog, getString(R.string.lottery_not_open), new DismissDialogOnlyListener(this, dialog));
		} else if ("nologin".equals(reason)) {
			showTimes(dialog, getString(R.string.lottery_login), new DismissDialogOnlyListener(this, dialog));
		} else {
			showTimes(dialog, getString(R.string.lottery_failed), new EnableThenDismissListener(this, dialog));
		}
	}

	/** TimesDialog finds its views when shown, so its message is set after show(). */
	void showTimes(TimesDialog dialog, String message, DialogButtonListener listener) {
		dialog.show();
		dialog.setTimesDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(listener);
	}

	/** The winner's details go to the server with the draw they claim. */
	void onUserInfoEntered(String name, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("recordId", recordId);
		params.put("name", name);
		params.put("phone", phone);
		post("lottery_saveWinner", params);
	}

	/** The winner left no details: the prize is still named, and the button comes back. */
	void showPrizeWon() {
		TimesDialog dialog = new TimesDialog(mContext);
		showTimes(dialog, getString(R.string.lottery_won, prize), new DismissThenEnableListener(this, dialog));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject answer;
		try {
			answer = new JSONObject(result);
		} catch (Exception e) {
			answer = new JSONObject();
		}
		answered(url, answer);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		answered(url, new JSONObject());
	}

	private void answered(String url, JSONObject answer) {
		if (!isAdded()) {
			return;
		}
		if (url.endsWith("lottery_draw.action")) {
			drawAnswer = answer;
			showResult();
		} else {
			TimesDialog dialog = new TimesDialog(mContext);
			showTimes(dialog, getString(answer.optInt("status") == 1 ? R.string.lottery_saved : R.string.lottery_failed),
					new EnableThenDismissListener(this, dialog));
		}
	}
}
