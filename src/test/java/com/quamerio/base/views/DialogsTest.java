/*
 * Exercises MultiButtonDialog in its one-button and two-button forms, and LoadingProgressDialog,
 * on a Robolectric activity. Recorder implements both listener interfaces and logs each callback
 * by a short name. Each test compares that log, printed as a list, against the taps it made. Views
 * that a variant leaves out are checked by findViewById returning null.
 */
package com.quamerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quamerio.resource.ResourceIds;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * The method names follow the listener interfaces' own spelling, so they must stay exactly as
	 * they are to implement them.
	 */
	static final class Recorder implements DialogButtonListener, LoadingDialogListener {
		final List<String> calls = new ArrayList<String>();
		public void DialogLeftBTOnClick() { calls.add("left"); }
		public void DialogRigtBTOnClick() { calls.add("right"); }
		public void DialogOneButton() { calls.add("one"); }
		public void callBack() { calls.add("back"); }
		public void onCancelLoadingDialog() { calls.add("cancelled"); }
	}

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void oneButtonDialogKeepsOnlyItsRowAndReportsTheTap() {
		// Passing 1 selects the single-button variant: dialog_butOk and dialog_one_but are absent,
		// and dialog_butSumit is the only button, which reports "one".
		MultiButtonDialog dialog = new MultiButtonDialog(activity, 1);
		dialog.show();
		Recorder recorder = new Recorder();
		dialog.setDialogBtClickinterfaceListen(recorder);
		// The message is set from a resource id after show(), so the text view already exists when
		// it is filled.
		dialog.setDialogMessage(ResourceIds.uploadFailed);
		assertEquals("上传失败", ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		// Setting a title must both fill the title view and make it shown, as the next assertion
		// checks.
		dialog.setDialogTitle(R.string.is_delete);
		assertTrue(((TextView) dialog.findViewById(R.id.txt_dialog_title)).isShown());
		assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
		assertNull(dialog.findViewById(R.id.dialog_butOk));
		assertNull(dialog.findViewById(R.id.dialog_one_but));
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertEquals("[one]", recorder.calls.toString());
		// DialgCancel must leave the dialog no longer showing.
		dialog.DialgCancel();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void twoButtonDialogReportsLeftAndRight() {
		// Passing 2 removes the submit button, and OK and Cancel map to the left and right
		// callbacks, in that order.
		MultiButtonDialog dialog = new MultiButtonDialog(activity, 2);
		dialog.show();
		Recorder recorder = new Recorder();
		dialog.setDialogBtClickinterfaceListen(recorder);
		assertNull(dialog.findViewById(R.id.dialog_butSumit));
		dialog.findViewById(R.id.dialog_butOk).performClick();
		dialog.findViewById(R.id.dialog_butCancel).performClick();
		assertEquals("[left, right]", recorder.calls.toString());
	}

	@Test
	public void loadingDialogShowsItsMessageAndReportsCancel() {
		Recorder recorder = new Recorder();
		// The recorder is given to the constructor here, not set afterwards as with
		// MultiButtonDialog.
		LoadingProgressDialog dialog = new LoadingProgressDialog(activity, R.style.LoadingDialog, recorder);
		dialog.show(activity.getString(ResourceIds.fileNotFound));
		assertTrue(dialog.isShowing());
		assertEquals("文件不存在", ((TextView) dialog.findViewById(R.id.loading_message)).getText().toString());
		dialog.cancel();
		// The cancel callback only runs once the main looper has been idled, so the log is read
		// after idle().
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[cancelled]", recorder.calls.toString());
	}
}
