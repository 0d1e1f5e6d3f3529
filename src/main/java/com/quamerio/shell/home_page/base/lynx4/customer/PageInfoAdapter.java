/*
 * Feeds a list of PageInfo items to a list view. Each row is inflated once, and its child views
 * are cached in a PageInfoHolder kept as the row's tag. Every bind loads the picture with Glide,
 * sets the title and brief description, and attaches a PageInfoClickListener for that item. That
 * listener reads the home page fragment held here to open the item's detail page. setListInfo only
 * stores the list, so rows redraw only after the caller notifies the adapter.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * 首页 咨询内容适配器数据类
 * 
 * 继承自BaseAdapter类
 * 
 * 对PageInfo内容的数据的处理
 */
public final class PageInfoAdapter extends BaseAdapter {
	
	/** 内容列表 */
	private List<PageInfo> listInfo;
	
	/** 上下文环境 */
	private Context context;
	
	/** 内容容器 */
	private PageInfoHolder holder;
	
	/**
	 * Read by PageInfoClickListener through getHomePageFragment when a row is tapped;
	 * setHomePageFragment can replace it later.
	 */
	private Home_PageLayoutBaseLynxkFragment4New homePageFragment;

	/**
	 * 构造函数
	 * @param context_t 上下文环境
	 */
	public PageInfoAdapter(Context context_t,Home_PageLayoutBaseLynxkFragment4New homePageFragmentNew) {
		this.context = context_t;
		setHomePageFragment(homePageFragmentNew);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list view can be attached before setListInfo is
		// called.
		return (listInfo == null) ? 0 : listInfo.size();
	}
	/**获取 内容*/
	public final List<PageInfo> getListInfo() {
		return listInfo;
	}
	@Override
	public final Object getItem(int position) {
		return listInfo.get(position);
	}
	@Override
	public final long getItemId(int position) {
		// Ids are the positions themselves, so an id does not follow its item when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {  
		View view = convertView;
		// A null convertView means no row can be reused. Otherwise the holder stored in the tag
		// saves a new findViewById lookup.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_base_lynxiniormation_cell, null);
			holder = new PageInfoHolder(this, view); 
			view.setTag(holder); 
		} else { 
			holder = (PageInfoHolder) view.getTag(); 
		}
		PageInfo pageInfo = (PageInfo) getItem(position);
		// thumbnail(0.1f) first shows a tenth-size version of the picture. DiskCacheStrategy.ALL
		// keeps both the source and the resized image on disk, and dontAnimate skips the fade-in.
		Glide.with(context).load(pageInfo.getPicture1()).thumbnail(0.1f)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.pictureView);
		holder.titleText.setText(pageInfo.getTitle());
		holder.descText.setText(pageInfo.getBriefDescription());
		
		// A new listener is set on every bind because a recycled row now shows a different item;
		// the old listener would open the previous item.
		view.setOnClickListener(new PageInfoClickListener(this,pageInfo));
		return view;
	}
	/**
	 * 配置 内容
	 * @param listInfo_t 内容
	 */

	public final void setListInfo(List<PageInfo> listInfo_t) {
		this.listInfo = listInfo_t;
	}

	/**
	 * 配置 咨询 首页框架 主界面
	 * @param homePageFragment0 首页框架
	 */
	public final void setHomePageFragment(Home_PageLayoutBaseLynxkFragment4New homePageFragment0) {
		this.homePageFragment = homePageFragment0;
	} 
	/**
	 * 获取 咨询 首页框架 主界面
	 * @return homePageFragment0 首页框架
	 */
	public final Home_PageLayoutBaseLynxkFragment4New getHomePageFragment() {
		return this.homePageFragment;
	} 
}
