/*
 * Holds the picture, title and description views of one PageInfoAdapter row. They are looked up
 * once by id when the row is inflated, so later binds reach them through the row's tag.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/**
 * PageInfo的数据容器类
 * 
 * 
 */
final class PageInfoHolder {

	ImageView pictureView;
	TextView titleText;
	TextView descText;
	final PageInfoAdapter adapter;

	/**
	 * 构造函数
	 * @param adapter_t 适配器 
	 * @param view 处理的对象
	 */
	public PageInfoHolder(PageInfoAdapter adapter_t, View view) {
		this.adapter = adapter_t;
		pictureView = (ImageView) view.findViewById(R.id.imageView1);
		titleText = (TextView) view.findViewById(R.id.textview_title);
		descText = (TextView) view.findViewById(R.id.textview_desc);
	}

}
