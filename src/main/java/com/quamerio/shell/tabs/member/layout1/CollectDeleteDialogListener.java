package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.database.AppsDao;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.SQPageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the collected-shop (or information) delete dialog. The left button deletes the entry at the captured
 * position; the right button only closes the dialog.
 */
final class CollectDeleteDialogListener implements DialogButtonListener
{
	final CollectItemLongClickListener listener;
	final MultiButtonDialog dialog;
	final int position;

	CollectDeleteDialogListener(
			CollectItemLongClickListener listener,
			MultiButtonDialog dialog,
			int position) {
		this.listener = listener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void DialogLeftBTOnClick()
	{
		try
		{
			// The position was captured when the dialog opened. If the list has shrunk since, get
			// throws and the catch leaves the list as it was.
			// A long press in the information list (InfoItemLongClickListener) deletes from it.
			boolean info = this.listener instanceof InfoItemLongClickListener;
			java.util.ArrayList<SQPageInfo> list = info ? this.listener.fragment.infoList : this.listener.fragment.shopCollectList;
			String tabId = info ? this.listener.fragment.infoTabId() : AppUtils.getLynxShopNameListFragmentInfo(this.listener.fragment.context).getCustomizeTabId();
			SQPageInfo item = list.get(this.position);
			Map<String,String> record = new HashMap<String,String>();
			record.put("tabId", tabId);
			record.put("productId", item.getId());
			record.put("picture", item.getPicture1());
			record.put("title", item.getTitle());
			record.put("briefDescription", item.getBriefDescription());
			record.put("detailDescription", item.getDetailDescription());
			AppsDao.defaultDao().deleteEntry(this.listener.fragment.context, record);
			list.remove(list.get(this.position));
			// After the local removal the list is reloaded for the shop tab. The adapter is then
			// set again so the view redraws from the fresh list.
			this.listener.fragment.getSQCollectList(tabId);
			NewsCellAdapter adapter = info ? this.listener.fragment.infoAdapter : this.listener.fragment.shopCollectAdapter;
			adapter.setCount(list);
			adapter.notifyDataSetChanged();
			(info ? this.listener.fragment.infoListView : this.listener.fragment.shopCollectListView).setAdapter(adapter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The dialog closes whether or not the delete succeeded.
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
