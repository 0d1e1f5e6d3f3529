/*
 * Binds SQPageInfo items into the same cell layout that PageInfoAdapter uses. Each row is inflated
 * once, and its views are cached in an SQPageInfoHolder stored as the row's tag. Every bind loads
 * the picture with Glide and sets the title and brief description. Unlike PageInfoAdapter, it
 * attaches no click listener to rows.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * 首页 咨询首页窗口适配器数据类
 * 
 * 继承自BaseAdapter类
 * 
 * 处理咨询内容的页面，包括title的信息及图片等
 * 
 * 
 */
public final class SQPageInfoAdapter extends BaseAdapter {
	
	/** 内容 */
	private List<SQPageInfo> listInfo;
	
	/**
	 * Set once in the constructor; used both to inflate rows and as the context for Glide loads.
	 */
	private Context context;
	
	/** 内容holder */
	private SQPageInfoHolder holder;
	
	/**
	 * 构造函数
	 * @param context_t 上下文环境
	 */
	public SQPageInfoAdapter(Context context_t) {
		this.context = context_t;
	}

	@Override
	public final int getCount() {
		// Reports zero rows while no list has been set.
		return (listInfo == null) ? 0 : listInfo.size();
	}
	/**获取内容*/
	public final List<SQPageInfo> getListInfo() {
		return listInfo;
	}
	@Override
	public final Object getItem(int position) {
		return listInfo.get(position);
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a new row needs inflating and a fresh holder; a reused row already carries its
		// holder in the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_base_lynxiniormation_cell, null);
			holder = new SQPageInfoHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (SQPageInfoHolder) view.getTag();
		}

		SQPageInfo pageInfo = (SQPageInfo) getItem(position);

		// A tenth-size thumbnail shows while the full picture loads, and both are cached on disk.
		Glide.with(context).load(pageInfo.getPicture1()).thumbnail(0.1f)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.pictureView);

		holder.titleText.setText(pageInfo.getTitle());
		holder.descText.setText(pageInfo.getBriefDescription());
		return view;
	}
	/**
	 * 配置 内容
	 * @param listInfo_t 
	 */
	public final void setListInfo(List<SQPageInfo> listInfo_t) {
		// The given list itself is stored. Callers must call notifyDataSetChanged afterwards for
		// the rows to redraw.
		this.listInfo = listInfo_t;
	}
	

}
