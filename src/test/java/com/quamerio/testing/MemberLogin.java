package com.quamerio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * Logs a member in as a person does, on a layout-20 home page: opens the member tab, types the
 * name and password, taps login and waits for the server's answer. SEED_NAME and SEED_PASSWORD
 * are seed.txt's member (id 1).
 */
public final class MemberLogin {

	public static final String SEED_NAME = "13800000001";
	public static final String SEED_PASSWORD = "seed-pass";

	private MemberLogin() {
	}

	/** Opens the member tab from the layout-20 home page's list. */
	public static void openMemberTab(AppsFragmentContainerActivity home) {
		ListView list = (ListView) home.findViewById(R.id.homepage20_list);
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(home).getAllTabWithMoreList();
		for (int i = 0; i < tabs.size(); i++) {
			if ("Member".equals(tabs.get(i).getSysTabName())) {
				list.performItemClick(list.getChildAt(i), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no member tab");
	}

	/** Types name and password into the shown login form and taps login; no wait. */
	public static void submit(AppsFragmentContainerActivity activity, String name, String password) {
		((EditText) activity.findViewById(R.id.member_user_phone)).setText(name);
		((EditText) activity.findViewById(R.id.member_password)).setText(password);
		activity.findViewById(R.id.member_login).performClick();
	}

	/** From the home page: opens the member tab and logs the seed member in there. */
	public static void openLoggedIn(AppsFragmentContainerActivity home) throws InterruptedException {
		openMemberTab(home);
		submit(home, SEED_NAME, SEED_PASSWORD);
		LocalAppServer.awaitMain(() -> AppUtils.isLogin(home) && home.findViewById(R.id.member_account_view).isShown());
	}

	/** From the home page: logs the seed member in, then goes back home. */
	public static void logIn(AppsFragmentContainerActivity home) throws InterruptedException {
		openLoggedIn(home);
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppUtils.isLogin(home));
	}
}
