/*
 * Fills in MoreBaseFragment's hooks with this package's helpers. The base class builds the page,
 * logs in, fetches the member and uploads, and it calls these factories for the list, handler,
 * dialogs, picture thread and tab runnables.
 */
package com.quamerio.shell.more.layout1;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.quamerio.base.utilities.ImageLoadCallback;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.more.MoreBaseFragment;

import java.util.ArrayList;
import java.util.List;

/** More page layout 1: the member's header over a plain list of the remaining tabs' titles. */
@SuppressLint("ValidFragment")
public class MoreLayout1Fragment extends MoreBaseFragment {

	@Override
	protected Handler createHandler() {
		// This becomes mHandler in the base's onCreateView. onActivityResult sends it message 1
		// with the saved camera picture's path.
		return new ImagePathHandler(this);
	}

	@Override
	protected ListAdapter createAdapter(List<AppsFragmentInfo> tabs) {
		// Rows follow the order of tabs, so row position i is index i of fragmentList, which
		// select relies on.
		List<String> titles = new ArrayList<String>();
		for (AppsFragmentInfo tab : tabs) {
			titles.add(tab.getTitle());
		}
		return new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, titles);
	}

	@Override
	protected View.OnClickListener createBackListener() {
		return new BackToMainClickListener(this);
	}

	@Override
	protected DialogButtonListener createLogoutListener(MultiButtonDialog dialog) {
		return new LogoutDialogListener(this, dialog);
	}

	@Override
	protected DialogButtonListener createMessageListener(int kind, MultiButtonDialog dialog) {
		// REFUSED answers from the server get the cancel listener and the empty-input warning gets
		// the close listener. Any other kind, NO_ANSWER included, falls to the dismiss listener.
		if (kind == REFUSED) {
			return new CancelDialogListener(this, dialog);
		}
		return kind == INPUT_MISSING ? new CloseDialogListener(this, dialog) : new DismissDialogListener(this, dialog);
	}

	@Override
	protected void showPhotoSource() {
		ItemsDialog dialog = new ItemsDialog(mContext);
		dialog.setDialogItemsListener(new PhotoSourceDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void resolvePicked(String path, Uri uri) {
		// A new thread is started for each pick, so the Uri is resolved off the thread that
		// delivered onActivityResult.
		new ResolveImagePathThread(this, path, uri).start();
	}

	@Override
	protected Runnable createSelectRunnable(int index) {
		// sendDirect posts this when isAdd is true: the tab opens over whatever is on top.
		return new SelectTabRunnable(this, index);
	}

	@Override
	protected Runnable createDirectRunnable(int index) {
		// sendDirect posts this when isAdd is false.
		return new DirectRunnable(this, index);
	}

	@Override
	protected ImageLoadCallback createImageLoadCallback() {
		return new EmptyImageLoadCallback(this);
	}
}
