/*
 * On a long press of a post row, shows a two-button confirm dialog with sure and quit. It passes
 * the dialog a ForumDeleteDialogListener built from this listener, so the delete can reach the
 * adapter and the row position.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

/**
 * 我的帖子item长按点击监听类
 * */
final class ForumItemLongClickListener implements View.OnLongClickListener{
	final MyForumAdapter adapter;
	final int position;
	ForumItemLongClickListener(MyForumAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public boolean onLongClick(View v) {
	  MultiButtonDialog dialog=new MultiButtonDialog(adapter.context, 2);
	  dialog.show();
	  dialog.setDialogMessage(R.string.is_delete);	
	  dialog.setDialogLeftButText(R.string.sure) ;
	  dialog.setDialogRightButText(R.string.quit);
	  dialog.setDialogBtClickinterfaceListen(new ForumDeleteDialogListener(this,dialog));
		// Consumes the long press, so lifting the finger does not also open the post.
		return true;
	}
}
