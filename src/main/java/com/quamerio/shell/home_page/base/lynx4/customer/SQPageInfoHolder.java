/*
 * Caches the picture, title and description views of one SQPageInfoAdapter row. They are found by
 * id once, when the row is inflated, so later binds reach them through the row's tag instead of
 * searching the view tree.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/**
 * 数据容器类
 * 
 * 处理title和内容的对象
 * 
 * 
 */
final class SQPageInfoHolder {
	
	/** 内容图片 */
	ImageView pictureView;
	/** 内容标题 */
	TextView titleText;
	/** 文字内容 */
	TextView descText;
	/** 对应适配器 */
	final SQPageInfoAdapter adapter;

	/**
	 * 构造函数
	 * @param adapter_t 适配器
	 * @param view 对象
	 */
	public SQPageInfoHolder(SQPageInfoAdapter adapter_t, View view) {
		this.adapter = adapter_t;
		pictureView = (ImageView) view.findViewById(R.id.imageView1);
		titleText = (TextView) view.findViewById(R.id.textview_title);
		descText = (TextView) view.findViewById(R.id.textview_desc);
	}

}
