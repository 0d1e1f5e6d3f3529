/*
 * Handles the confirmation dialog opened by a long press on the collected-posts list. The left
 * button deletes the post at the captured position from the local store, removes it from
 * postCollectList, reloads the collected list for the post tab's customize tab id and refreshes
 * the adapter. The right button only dismisses the dialog, and the dialog is closed in either
 * case.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.database.AppsDao;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.SQPageInfo;

import java.util.HashMap;
import java.util.Map;

final class PostDeleteDialogListener implements DialogButtonListener
{
  final PostItemLongClickListener listener;
  final MultiButtonDialog dialog;
  final int position;

  PostDeleteDialogListener(PostItemLongClickListener listener, MultiButtonDialog dialog, int position)
  {
    this.listener = listener;
    this.dialog = dialog;
    this.position = position;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    try
    {
      // The position was captured when the dialog opened. If the list has shrunk since then, get
      // throws, nothing is deleted and the catch only logs the exception.
      SQPageInfo item = this.listener.fragment.postCollectList.get(this.position);
	  Map<String,String> record = new HashMap<String,String>();
	  record.put("tabId", AppUtils.getPostFragmentInfo(this.listener.fragment.context).getCustomizeTabId());
	  record.put("productId", item.getId());
	  record.put("picture", item.getPicture1());
	  record.put("title", item.getTitle());
	  record.put("briefDescription", item.getBriefDescription());
	  record.put("detailDescription", item.getDetailDescription());
	  // The stored entry is removed first, and the in-memory list is changed only after that call
	  // returns without throwing.
	  AppsDao.defaultDao().deleteEntry(this.listener.fragment.context, record);
	  this.listener.fragment.postCollectList.remove(this.listener.fragment.postCollectList.get(this.position));
	  this.listener.fragment.getSQCollectList(AppUtils.getPostFragmentInfo(this.listener.fragment.context).getCustomizeTabId());
	  this.listener.fragment.postCollectAdapter.setCount(this.listener.fragment.postCollectList);
	  this.listener.fragment.postCollectAdapter.notifyDataSetChanged();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // This runs after the try block, so the dialog closes even when the delete fails.
    this.dialog.DialgCancel();
  }

  @Override
  public final void DialogOneButton()
  {
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.dialog.DialgCancel();
  }

@Override
public final void callBack() {
	
}
}
