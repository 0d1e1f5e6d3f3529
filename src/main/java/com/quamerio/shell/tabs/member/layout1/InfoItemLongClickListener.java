/*
 * Long-press handler for collection list items. It shows a two-button confirm dialog and gives it
 * a CollectDeleteDialogListener holding this listener, the dialog and the pressed position.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.zhaohuochediaoche.R;

/**
 * 收藏夹取消收藏事件监听类
 * */
final class InfoItemLongClickListener extends CollectItemLongClickListener {
   final MemberLayout1Fragment_Collet collectFragment;
   InfoItemLongClickListener(MemberLayout1Fragment_Collet collectFragment)
   {
	   super(collectFragment);
	   this.collectFragment=collectFragment;
   }
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		MultiButtonDialog dialog=new MultiButtonDialog(collectFragment.activityContext, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);	
		dialog.setDialogLeftButText(R.string.sure) ;
		dialog.setDialogRightButText(R.string.quit);
		// Each long press builds its own listener bound to that row's position, so earlier dialogs
		// keep their own rows.
		dialog.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener(this, dialog, position));		
		return true;
	}	
	
}
