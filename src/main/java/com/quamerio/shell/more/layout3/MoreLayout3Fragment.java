/*
 * More page layout 3 answers MoreBaseFragment's hooks with its own helper classes. Unlike layouts
 * 1 and 2, its rows come from an adapter with a row layout rather than a plain title list. The
 * base class still runs login, member fetch, upload and redirects.
 */
package com.quamerio.shell.more.layout3;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;

import com.quamerio.base.utilities.ImageLoadCallback;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.ItemsDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.more.MoreBaseFragment;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/** More page layout 3: the member's header over the remaining tabs, each with its icon. */
@SuppressLint("ValidFragment")
public class MoreLayout3Fragment extends MoreBaseFragment {

	@Override
	protected Handler createHandler() {
		// Stored as mHandler. onActivityResult sends it message 1 carrying a saved camera photo's
		// path.
		return new ImagePickHandler(this);
	}

	@Override
	protected ListAdapter createAdapter(List<AppsFragmentInfo> tabs) {
		// The adapter receives the tab objects themselves rather than titles, and rows stay in
		// fragmentList order for select.
		return new MoreLayout3Adapter(mContext, R.layout.adapter_more_layout3, tabs);
	}

	@Override
	protected View.OnClickListener createBackListener() {
		return new ShowMainClickListener(this);
	}

	@Override
	protected DialogButtonListener createLogoutListener(MultiButtonDialog dialog) {
		return new LogoutDialogListener(this, dialog);
	}

	@Override
	protected DialogButtonListener createMessageListener(int kind, MultiButtonDialog dialog) {
		if (kind == REFUSED) {
			// Refusal, missing input and any other kind, NO_ANSWER included, each get a listener
			// of their own. Unknown kinds share the last.
			return new DialogCancelListener(this, dialog);
		}
		return kind == INPUT_MISSING ? new DialogCloseListener(this, dialog) : new DialogDismissListener(this, dialog);
	}

	@Override
	protected void showPhotoSource() {
		ItemsDialog dialog = new ItemsDialog(mContext);
		dialog.setDialogItemsListener(new PhotoSourceDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void resolvePicked(String path, Uri uri) {
		// A new thread is started per picked picture.
		new ImagePathThread(this, path, uri).start();
	}

	@Override
	protected Runnable createSelectRunnable(int index) {
		// Posted by sendDirect when isAdd is true.
		return new SelectTabRunnable(this, index);
	}

	@Override
	protected Runnable createDirectRunnable(int index) {
		// Posted by sendDirect when isAdd is false.
		return new DirectTabRunnable(this, index);
	}

	@Override
	protected ImageLoadCallback createImageLoadCallback() {
		return new EmptyImageLoadListener(this);
	}
}
