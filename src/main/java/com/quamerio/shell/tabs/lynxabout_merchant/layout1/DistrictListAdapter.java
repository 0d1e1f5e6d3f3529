/*
 * List adapter for district entries that shows each district's name in an inflated row. Rows are
 * kept per position in viewCache, so the view for each position is built once and reused from then
 * on.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.nh.AppsDocDistrictsENtity;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DistrictListAdapter extends BaseListAdapter<AppsDocDistrictsENtity> {
	
	/**
	 * Keyed by position. Neither setCount nor release removes entries here.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public DistrictListAdapter(List<AppsDocDistrictsENtity> list,Context context) {
		super(list,context);
	}
	
	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final AppsDocDistrictsENtity getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		DistrictViewHolder viewholder = null;
		View view =null;
		// convertView is ignored; the cached view for this position is returned in its place.
		if (viewCache.get(position)==null){
		viewholder = new DistrictViewHolder(this);
		view =  LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_district_view,null);
		viewholder.titleView =  (TextView) view.findViewById(R.id.districts_textview_title);
		viewholder.imageView = (ImageView) view.findViewById(R.id.districts_selectimage);
		viewCache.put(position, view);
		view.setTag(viewholder);
		}else {
			view =viewCache.get(position) ;
			viewholder = (DistrictViewHolder) view.getTag();
		}
		// The title is set on every call, so a reused row shows the name from the current list.
		viewholder.titleView.setText(list.get(position).getDistrictsName());
		return view;
	}
	
	@Override
	public final void release() {
		super.release();
		if (list != null) {
			list.clear();
			this.notifyDataSetChanged();
			// setCount must supply a new list before the adapter is used again, because getCount
			// reads list.
			list = null;
		}
		context = null;
	}
	
	@Override
	public final void setCount(ArrayList<AppsDocDistrictsENtity> array) {
		list=array;
		notifyDataSetChanged();
	}

}
