/*
 * Opens a two-button delete confirmation when a row in the fragment's collected list is
 * long-pressed. The pressed position goes to a CollectDeleteDialogListener, which deletes that
 * entry when the left button is chosen and only closes the dialog on the right one.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final MemberLayout1Fragment_Collet fragment;

	CollectItemLongClickListener(
			MemberLayout1Fragment_Collet fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		MultiButtonDialog multibt = new MultiButtonDialog(this.fragment.context, 2);
		multibt.show();
		multibt.setDialogMessage(R.string.is_delete);
		multibt.setDialogLeftButText(R.string.sure);
		multibt.setDialogRightButText(R.string.quit);
		multibt.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener(this, multibt, position));
		// Returning true consumes the long press, so no ordinary item click is also delivered for
		// it.
		return true;
	}
}
