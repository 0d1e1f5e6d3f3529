/*
 * A ViewFlipper that cycles through the given item views every 2000 ms using the marquee in and
 * out animations. Taps on each item go through a MarqueeItemClickListener that knows the item's
 * index.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * 自定义头条模块
 * 继承ViewFlipper进行布局的可切换
 * 
 */
public class UPMarqueeView extends ViewFlipper {
	private Context context;
	private boolean useCustomDuration = false;
	// 切换间隔
	private int flipInterval = 2000;
	// 动画时间
	private int animDuration = 500;
	public UPMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	OnItemClickListener itemClickListener;
	
	private void init(Context context) {
		this.context = context;
		setFlipInterval(flipInterval);
		Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
		// useCustomDuration is false, so the 500 ms animDuration is not applied and the animations
		// keep the durations set in their resources.
		if (useCustomDuration) {
			animIn.setDuration(animDuration);
		}
		setInAnimation(animIn);
		Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
		if (useCustomDuration) {
			animOut.setDuration(animDuration);
		}
		setOutAnimation(animOut);
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
	}
	/**
	 * 设置循环的views
	 * 
	 * @param views
	 */
	public void setViews(List<View> views) {
		// A null or empty list is ignored and leaves the current items unchanged.
		if (views== null || views.size() == 0)return;
		// Old items are removed before the new ones are added, so each call replaces the items
		// rather than appending.
		removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setOnClickListener(new MarqueeItemClickListener(this,i,views));
			addView(views.get(i));
		}
		// Flipping starts only once at least one item has been added.
		startFlipping();
	}
}
