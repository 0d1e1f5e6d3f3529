/*
 * Tests the roulette lottery tab against a server started from a rewritten copy of the seed file,
 * so each test picks its own lottery event and prizes. A test calls open, which builds that seed,
 * starts the server, launches the home page, points the app at the server, logs in if asked and
 * opens the tab through openTab; spin then presses the button, lets the wheel run and returns the
 * next dialog. The cases cover a win with and without contact details, a miss, no chances left,
 * being logged out, a closed event and a failed request. Each checks the dialog text, the server's
 * records and whether the spin button is enabled afterwards.
 */
package com.quamerio.shell.tabs.roulette_lottery.layout1;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.views.InputDialog;
import com.quamerio.base.views.TimesDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Roulette_LotteryLayout1Test {

	private AppServer server;
	private AppsFragmentContainerActivity activity;

	@After
	public void stop() {
		// server is only set by open, so every test must call open before this runs.
		server.stop();
	}

	/**
	 * Starts the server on seed.txt with the given lottery records instead of its own, logs the
	 * seed member in unless told not to, and opens the lottery tab from the home page.
	 */
	private Roulette_LotteryLayout1Fragment open(boolean logIn, String... lottery) throws Exception {
		List<String> seed = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/appserver/seed.txt"))) {
			// Drops each lotteryEvent and prize line from the shared seed so only the lines passed
			// in define the lottery; for example open(true, "lotteryEvent|open=1|times=3",
			// "prize|...|chance=100") gives one open event with three chances and one prize.
			if (!line.startsWith("lotteryEvent|") && !line.startsWith("prize|")) {
				seed.add(line);
			}
		}
		seed.addAll(Arrays.asList(lottery));
		Path file = Files.createTempFile("seed", ".txt");
		Files.write(file, seed);
		server = new AppServer(0, file);
		server.start();
		activity = Launcher.launch("layout20").get();
		// Points the launched app at this server's base address.
		LocalAppServer.pointAt(server.base(), activity);
		if (logIn) {
			MemberLogin.logIn(activity);
		}
		return openTab();
	}

	/**
	 * Finds the lottery tab's index by scanning the tab list for customize tab id lottery, then
	 * clicks that row of the home list; row i must be child i, and if no tab matches, get throws
	 * IndexOutOfBoundsException.
	 */
	private Roulette_LotteryLayout1Fragment openTab() {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.homepage20_list);
		int tab = 0;
		while (!"lottery".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		list.performItemClick(list.getChildAt(tab), tab, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return (Roulette_LotteryLayout1Fragment) activity.currentFragment;
	}

	/** Taps spin, lets the wheel stop and waits for the dialog that follows. */
	private Dialog spin(Roulette_LotteryLayout1Fragment fragment) throws Exception {
		// Remembered so the wait below can tell a new dialog from one left by earlier steps.
		Dialog before = ShadowDialog.getLatestDialog();
		assertTrue(fragment.button.isEnabled());
		fragment.button.performClick();
		// The button is disabled at once while the wheel turns.
		assertFalse(fragment.button.isEnabled());
		// Four seconds of main-looper time let the spin animation finish before the result dialog
		// is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		awaitMain(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.times_message)).getText().toString();
	}

	private static void tapSure(Dialog dialog) {
		dialog.findViewById(R.id.times_sure).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aWinnerLeavesValidDetailsWhichTheServerKeeps() throws Exception {
		// chance=100 on the only prize makes the spin a sure win.
		Roulette_LotteryLayout1Fragment fragment = open(true, "lotteryEvent|open=1|times=3", "prize|id=1|name=保温杯|chance=100");
		assertEquals("幸运抽奖", ((TextView) activity.findViewById(R.id.navigation_title)).getText().toString());
		InputDialog input = (InputDialog) spin(fragment);
		assertTrue(((TextView) input.findViewById(R.id.input_message)).getText().toString().contains("保温杯"));

		((EditText) input.findViewById(R.id.input_name)).setText("张三");
		((EditText) input.findViewById(R.id.input_phone)).setText("12345");
		// A short phone number is refused: the dialog stays open and no phone is written.
		input.findViewById(R.id.input_sure).performClick();
		assertTrue(input.isShowing());
		// The draw record already exists from the spin, before any details are saved.
		assertEquals(null, server.records("lotteryRecord").get(0).get("phone"));

		((EditText) input.findViewById(R.id.input_phone)).setText("13800138000");
		input.findViewById(R.id.input_sure).performClick();
		assertFalse(input.isShowing());
		awaitMain(() -> ShadowDialog.getLatestDialog() instanceof TimesDialog);
		Dialog saved = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.lottery_saved), message(saved));
		Map<String, String> draw = server.records("lotteryRecord").get(0);
		assertEquals("1", draw.get("memberId"));
		assertEquals("保温杯", draw.get("prize"));
		assertEquals("张三", draw.get("name"));
		assertEquals("13800138000", draw.get("phone"));
		// The button stays off until the saved dialog is confirmed.
		assertFalse(fragment.button.isEnabled());
		tapSure(saved);
		assertTrue(fragment.button.isEnabled());
	}

	@Test
	public void aWinnerWhoCancelsIsToldThePrize() throws Exception {
		Roulette_LotteryLayout1Fragment fragment = open(true, "lotteryEvent|open=1|times=3", "prize|id=1|name=保温杯|chance=100");
		InputDialog input = (InputDialog) spin(fragment);
		// Cancelling the details shows the won message naming the prize, and the record keeps no
		// name.
		input.findViewById(R.id.input_cancel).performClick();
		Dialog won = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.lottery_won, "保温杯"), message(won));
		tapSure(won);
		assertTrue(fragment.button.isEnabled());
		assertEquals(null, server.records("lotteryRecord").get(0).get("name"));
	}

	@Test
	public void aMissCountsTheChanceAndBackReEnablesTheButton() throws Exception {
		// chance=0 makes a miss certain, and the message and the server both show the three
		// chances going down to two.
		Roulette_LotteryLayout1Fragment fragment = open(true, "lotteryEvent|open=1|times=3", "prize|id=1|name=保温杯|chance=0");
		Dialog result = spin(fragment);
		assertEquals(activity.getString(R.string.lottery_no_prize, "2"), message(result));
		assertEquals("2", server.records("lotteryTimes").get(0).get("times"));
		// Back on the result dialog, sent as a down and up pair, must close it and re-enable the
		// button just as tapping sure does.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(result.isShowing());
		assertTrue(fragment.button.isEnabled());
	}

	@Test
	public void noChancesLeftIsToldAndTheButtonStaysOff() throws Exception {
		// With times=0 the spin is refused, the button stays off after the message is confirmed,
		// and no draw is recorded.
		Roulette_LotteryLayout1Fragment fragment = open(true, "lotteryEvent|open=1|times=0", "prize|id=1|name=保温杯|chance=100");
		Dialog refused = spin(fragment);
		assertEquals(activity.getString(R.string.lottery_no_times), message(refused));
		tapSure(refused);
		assertFalse(refused.isShowing());
		assertFalse(fragment.button.isEnabled());
		assertTrue(server.records("lotteryRecord").isEmpty());
	}

	@Test
	public void refusalsAndFailuresAreShown() throws Exception {
		// No prize line here; a spin while logged out must ask for login.
		Roulette_LotteryLayout1Fragment fragment = open(false, "lotteryEvent|open=1|times=3");
		assertEquals(activity.getString(R.string.lottery_login), message(spin(fragment)));

		// Closing the event on the server, then logging in and re-entering the tab, reloads the
		// tab with the new state.
		server.records("lotteryEvent").get(0).put("open", "0");
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		MemberLogin.logIn(activity);
		fragment = openTab();
		Dialog closed = spin(fragment);
		assertEquals(activity.getString(R.string.lottery_not_open), message(closed));
		tapSure(closed);
		assertFalse(fragment.button.isEnabled());

		// With the server stopped the request fails, and the button is re-enabled after the
		// failure is confirmed.
		server.stop();
		activity.onBackPressed();
		fragment = openTab();
		Dialog failed = spin(fragment);
		assertEquals(activity.getString(R.string.lottery_failed), message(failed));
		tapSure(failed);
		assertTrue(fragment.button.isEnabled());
	}
}
