/*
 * Adapter that binds each row from one of two sources. While a non-empty network list has been set
 * through setFragmentNetMoreList, the count and rows come from it and each icon loads by URL
 * through Universal Image Loader. Otherwise the adapter uses the inherited dataList and reads each
 * icon from an asset file named in AppsDataInfo's more-icons list. Rows reuse their inflated view
 * through a ViewHolder kept as the view's tag.
 */
package com.quamerio.shell.more.layout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.TabListAdapter;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

public final class MoreLayout3Adapter extends TabListAdapter {

	public MoreLayout3Adapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);

	}

	public MoreLayout3Adapter(Context context, int resource,
			int textViewResourceId, List objects, View footer) {
		super(context, resource, textViewResourceId, objects, footer);

	}

	public MoreLayout3Adapter(Context context, int resource, List objects) {
		super(context, resource, objects);

	}



	
	/**
	 * Holds the entries supplied from the network; while this is null or empty, isExsistNet is
	 * false and the superclass data is used instead.
	 */
	private List<AppsFragmentInfo> fragmentNetMoreList;

	/**
	 * Refers to the holder of the row being bound; each getView call overwrites it, so it is only
	 * meaningful within that call.
	 */
	private ViewHolder holder;
	@Override
	public final int getCount() {
		// The count follows the same source choice as getView, so each position passed to getView
		// falls inside the active list.
		return isExsistNet() ? fragmentNetMoreList.size() : super.getCount();
	}

	public final List<AppsFragmentInfo> getFragmentNetMoreList() {
		return fragmentNetMoreList;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A row is inflated and a holder created and tagged only when no recycled view is offered;
		// a recycled view brings back its holder through getTag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_more_layout3, null);
			    holder = new ViewHolder(this,view);
			    view.setTag(holder);
		} else {
			 holder = (ViewHolder) view.getTag();
		}
		if (isExsistNet()) {
			AppsFragmentInfo appsFragmentInfo = fragmentNetMoreList
					.get(position);

			// 更新数据
			ImageLoader.getInstance().displayImage(appsFragmentInfo.getIconURL(),holder.iconView);

			BitmapFileUtils instance = BitmapFileUtils.getInstance();
			StringBuffer stringBuffer = new StringBuffer();
			// position % 12 + 1 cycles from 1 to 12; for example, position 13 gives 2, which
			// builds assets/projectinfo/www/css/more_layout3_icon_bg2.png.
			int i  = ((position % 12)+1);
			stringBuffer.append(
					"assets/projectinfo/www/css/more_layout3_icon_bg").append(
					i).append(".png");

			String iconBgPath = stringBuffer.toString();

			instance.getBitmap(context, iconBgPath);

			holder.titleView.setText(appsFragmentInfo.getTitle());
		} else {
			AppsFragmentInfo appsFragmentInfo = dataList.get(position);
			
			holder.titleView.setText(appsFragmentInfo.getTitle());


			// The icon is set only when this position has an entry with at least one item, and
			// cleared otherwise. The first item is the file name under images/icon.
			if (position<AppsDataInfo.getInstance(context).getAllMoreIconsList()
					.size()&&
					AppsDataInfo.getInstance(context).getAllMoreIconsList()
							.get(position) != null
					&& ((List) AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position)).size() > 0) {
				// The list entries are untyped, so the first element is cast to String to form the
				// asset file name.
				String iconpath = (String) ((List) AppsDataInfo.getInstance(context).getAllMoreIconsList()
						.get(position)).get(0);
				
				Bitmap bm = BitmapFileUtils.getInstance().getBitmap(
						context,
						"assets/projectinfo/www/images/icon/"
								+ iconpath);
				// The asset bitmap becomes the icon's background drawable, not its image content.
				holder.iconView.setBackgroundDrawable(new BitmapDrawable(bm));

				
			} else {
				// A recycled row may still show an earlier position's icon, so the background is
				// cleared when this position has no icon entry.
				holder.iconView.setBackgroundDrawable(null);
			}




			BitmapFileUtils instance = BitmapFileUtils.getInstance();
			StringBuffer stringBuffer = new StringBuffer();
			// This uses the same 1-to-12 background cycle as the network branch.
			int i  = ((position % 12)+1);
			stringBuffer.append(
					"assets/projectinfo/www/css/more_layout3_icon_bg").append(
					i).append(".png");

			String iconBgPath = stringBuffer.toString();

			instance.getBitmap(context, iconBgPath);

		}
		return view;
	}

	/**
	 * Returns true only for a non-null, non-empty list, so an empty list set through
	 * setFragmentNetMoreList behaves like having no list.
	 */
	public final boolean isExsistNet() {
		return fragmentNetMoreList != null
				&& fragmentNetMoreList.size() > 0;
	}

	/**
	 * Stores the given reference as it is, so later changes to that list show up in getCount and
	 * getView.
	 */
	public final void setFragmentNetMoreList(
			List<AppsFragmentInfo> fragmentNetMoreList) {
		this.fragmentNetMoreList = fragmentNetMoreList;
	}

}
