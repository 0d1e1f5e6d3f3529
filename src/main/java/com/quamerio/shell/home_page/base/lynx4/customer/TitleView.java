/*
 * Wraps the top banner in the page's title layout. The constructor inflates that layout and puts a
 * TOPAutoPlayViewpage5 into its banner frame. The home model, showUi and release are all passed on
 * to that banner.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;
import com.quamerio.zhaohuochediaoche.R;

public class TitleView extends LynxBaseViewLynx3 {

	private Context context;
	private View rootView;
	/** 顶部广告位的图片轮播 */
	private TOPAutoPlayViewpage5 autoPlayView;
	
	public TitleView(Context context) {
		this(context, null);
	}
	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.fragment_title_view, null);
		
		FrameLayout fr = (FrameLayout)rootView.findViewById(R.id.frame_branner);
		// No root fragment is given, so the banner's mRootFragment is null.
		autoPlayView = new TOPAutoPlayViewpage5(this.context, null);
		// configHW runs before the banner is shown, so its showUi hands the 750 by 400 ratio to
		// the adapter.
		autoPlayView.configHW(750, 400);
		fr.addView(autoPlayView);
		addView(rootView);
	}

	@Override
	public HomeModel getmHomeModel() {
		
		return homeModel;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		autoPlayView.release();
	}
	@Override
	public void setmHomeModel(HomeModel item) {
		this.homeModel = item;
		autoPlayView.setmHomeModel(item);
	}

	@Override
	public void showUi() {
		autoPlayView.showUi();
	}

}
