/*
 * Builds the rows of a tab list, each showing the tab's title in black, an icon and a fixed arrow
 * image. getView takes the title from the list given to the constructor. It takes the icon name
 * from AppsDataInfo's icon lists at the same position, so both sources must list tabs in the same
 * order. Icons load as bitmaps from the bundled project images through BitmapFileUtils.
 */
package com.quamerio.shell.home_page.layout20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

public final class TabIconAdapter extends BaseAdapter {

	Context context;
	List<AppsFragmentInfo> tabs;

	public TabIconAdapter(Context context, List<AppsFragmentInfo> tabs) {
		this.context = context;
		this.tabs = tabs;
	}

	@Override
	public final int getCount() {
		return tabs.size();
	}

	@Override
	public final Object getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// A new row is inflated only when none is recycled. The text, icon and arrow are all set
		// again below, so a reused row keeps nothing from its old tab.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.adapter_home_page_layout20_cell, null);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.homepage20_content);

			try {
				textView.setTextColor(Color.BLACK);
			} catch (Exception e) {
			}
		
		//homepage20_nar
		convertView.findViewById(R.id.homepage20_nar);
		ImageView imgView = (ImageView) convertView.findViewById(R.id.homepage20_img);
		
		// Any icon lookup failure leaves the row without an icon, a recycled row too.
		try {
			List<String> data = AppsDataInfo.getInstance(context)
					.getAllTabIconsListNoMore().get(position);
			// The first string is the icon file name; a name n loads from
			// assets/projectinfo/www/images/icon/n.
			String imgUrl = data.get(0);
			String url = "assets/projectinfo/www/images/icon/" + imgUrl;
			Bitmap  bitmap = BitmapFileUtils.getInstance().getBitmap(context, url);
			imgView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (Exception e) {
			imgView.setBackgroundDrawable(null);
		}
		


		String imgUrl = "assets/projectinfo/www/css/more_base_arrow_img.png";
		Bitmap bitmap = BitmapFileUtils.getInstance().getBitmap(context, imgUrl);
		((ImageView) convertView
				.findViewById(R.id.homepage20_jian)).setBackgroundDrawable(new BitmapDrawable(bitmap));

		

		AppsFragmentInfo fragmentInfo = tabs.get(position);
		String content = fragmentInfo.getTitle();
		textView.setText(content);
		return convertView;
	}

}
