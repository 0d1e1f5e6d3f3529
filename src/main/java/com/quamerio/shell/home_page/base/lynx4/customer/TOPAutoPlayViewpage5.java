/*
 * Shows a rotating banner of advertisement images with a row of page dots. showUi rebuilds it from
 * the home model: it discards any old LynxHomeViewPage and makes a new AutoPlayeAdapter with one
 * ImageView per image URL. setdapter then resets the dots and the pager to page 0 and posts
 * autoPlayMessage to an AutoPlayHandler. A touch down, a move or a tap cancels the pending
 * message, and lifting the finger posts it again after 4000 ms. A tap also opens the current
 * advertisement's URL. The aspect ratio set by configHW is passed to the adapter in showUi and
 * stays 0 until configHW is called.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.UrlUtils;
import com.quamerio.base.views.AppsPageControl;
import com.quamerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import com.quamerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import com.quamerio.shell.home_page.base.lynx.view.TouchEventListener;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 顶部自动轮播的广告viewpage
 * 
 * 继承自LynxBaseViewLynx3类
 * 
 * 处理内容点击的事件，以及在content上的小圆点的初始化等
 */
public class TOPAutoPlayViewpage5 extends LynxBaseViewLynx3 implements
		OnPageChangeListener, TouchEventListener {
	/** 上下文 */
	private Context context;

	/** resources */
	private Resources resources;

	/** 广告的 内容控制器LynxHomeViewPage的数据 源 */
	private ArrayList<ImageView> imageViews;

	/** 广告的 显示的图片url 池 */
	private ArrayList<String> imageUrls;

	/** 广告 视图 adapter */
	AutoPlayeAdapter adapter;

	/** * 显示广告的 视图 */
	LynxHomeViewPage viewPager;

	/** 小圆点的位置变化控制 */
	AppsPageControl pageControl;

	/** 内容布局的对象 */
	LinearLayout.LayoutParams pageLayoutParams;
	
	/** 广告视图 */
	private View contentView;

	private final int initialStep = 2;

	/** 是否自动轮播 */
	private boolean autoPlay = true;

	/** 视图容器 */
	private LinearLayout viewPagerContainer;

	/** 当前的item 位置position */
	private int currentPosition = 0;

	/** 宽的比例 */
	private int ratioWidth = 0;

	/** 高的比例 */
	private int ratioHeight = 0;

	/** 自动 轮播的handler 唯一标识 */
	int autoPlayMessage = 98;

	/** 广告 轮播 处理器 */
	final Handler handler = new AutoPlayHandler(this);
	
	/** 监听事件 */
	private OnPageSelectedListener pageSelectListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象Context
	 * 
	 */
	public TOPAutoPlayViewpage5(Context context,
			AttributeSet attrs, AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.mRootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		// init reads context, so context must be assigned before this call.
		init();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象Context
	 * 
	 */
	public TOPAutoPlayViewpage5(Context context,
			AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.mRootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * 配置宽高
	 * 
	 * @param ratioWidth1
	 *            宽
	 * 
	 * @param ratioHeight1
	 *            高
	 */
	public void configHW(int ratioWidth1, int ratioHeight1) {
		this.ratioHeight = ratioHeight1;
		this.ratioWidth = ratioWidth1;
		// 获取屏幕的宽度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int scWidth = dm.widthPixels;
		// The height keeps the ratio at full screen width. For configHW(750, 400) on a
		// 1080-pixel-wide screen, 400 * 1080 / 750 = 576 pixels. The float cast stops integer
		// division from cutting the value before the final int cast.
		int scHeight = (int) ((float) ratioHeight1 * scWidth / ratioWidth1);
		LinearLayout.LayoutParams contentLayPageParams = new LinearLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels,
				scHeight);
		// The content view and the pager container both get the same size, so init must already
		// have created them; the constructors ensure that.
		contentView.setLayoutParams(contentLayPageParams);
		RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels,
				scHeight);
		viewPagerContainer.setLayoutParams(containerLayoutParams);
	}

	@Override
	public void init() {
		// The layout is inflated with no parent and then added with MATCH_PARENT params, so its
		// size comes from those params and not from its root's layout attributes.
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.top_autoplayview_2_new, null);
		pageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewPagerContainer = ((LinearLayout) contentView.findViewById(R.id.top_viewPager));
		// 加载小圆点id
		pageControl = ((AppsPageControl) contentView.findViewById(R.id.top_pagecontrol));
		addView(contentView, pageLayoutParams);
	}

	@Override
	public void onDestroyView() {
		// Removing the queued message means no autoplay message is handled after the view is
		// destroyed.
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The listener is called before currentPosition is updated, so it must use the position
		// argument, not this view's state.
		if(pageSelectListener != null) pageSelectListener.onPageSelected(position);
		currentPosition = position;
		pageControl.setCurrentPage(currentPosition);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		
		// A tap cancels autoplay and does not restart it here. The advertisement index is
		// currentPosition, which onPageSelected keeps in step with the shown page.
		handler.removeMessages(autoPlayMessage);
		if (homeModel != null && homeModel.getAdvertisements() != null
				&& homeModel.getAdvertisements().size() > 0
				&& homeModel.getAdvertisements().get(currentPosition) != null) {
			// Advertisements with no URL do nothing on a tap.
			if (homeModel.getAdvertisements().get(currentPosition).getUrl() != null)
				UrlUtils.sendToUrl(context, homeModel.getAdvertisements()
						.get(currentPosition).getUrl());
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Rotation resumes 4000 ms after the finger lifts, whichever touch callback cancelled it.
		handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);

	}

	/** 释放资源 */
	public void release() {
		handler.removeMessages(autoPlayMessage);
		// Clearing autoPlay stops setdapter from restarting the rotation until something sets the
		// flag again.
		autoPlay = false;
	}

	/**
	 * * 配置自动是否轮播 autoPlay1
	 * 
	 * @param autoPlay1
	 *            是否轮播
	 */
	public void setIsAutoPlay(boolean autoPlay1) {
		autoPlay = autoPlay1;
	}

	/**
	 * 设置viewpager 的选择监听
	 * 
	 * @param pageSelectListener1
	 */
	public void setViewPageSelctListen(OnPageSelectedListener pageSelectListener1){
		pageSelectListener =  pageSelectListener1;
	}
	/**
	 * 刷新接口
	 */
	public void setdapter() {
		// Pending messages are removed first, so the post below never leaves two messages queued.
		handler.removeMessages(autoPlayMessage);
		if (adapter != null) {
			// The dot count follows the adapter, so setData must run before this call; showUi
			// keeps that order.
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			viewPager.setCurrentItem(0);
			// With autoPlay on, the first message is sent with no delay.
			if (autoPlay)
				handler.sendEmptyMessage(autoPlayMessage);
		}
	}

	@Override
	public void showUi() {
		if (homeModel != null) {
			if (viewPager != null) {
				// The old pager is hidden, emptied and taken out of the container, and its pending
				// message is dropped, before a new pager is created.
				viewPager.setVisibility(View.GONE);
				handler.removeMessages(autoPlayMessage);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager = null;
			}
			if (adapter != null) {
				adapter = null;
			}

			// The adapter gets the imageViews and imageUrls lists and the ratio fields, which are
			// still 0 if configHW was never called.
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls, ratioWidth, ratioHeight);

			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);
			viewPagerContainer.addView(viewPager, pageLayoutParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			// URLs are rebuilt from scratch on each call, one per non-null advertisement.
			imageUrls.clear();
			if (homeModel != null && homeModel.getAdvertisements() != null
					&& homeModel.getAdvertisements().size() > 0) {
				// Null advertisements are dropped, so page i shows, and a tap opens, advertisement i.
				homeModel.getAdvertisements().removeAll(Collections.singleton(null));
				for (int i = 0; i < homeModel.getAdvertisements().size(); i++) {
					if (homeModel.getAdvertisements().get(i) != null)
						imageUrls.add(homeModel.getAdvertisements().get(i)
								.getImage());
				}
			}

		}

		// ImageViews are recreated only when there are URLs, one per URL and scaled with FIT_XY.
		// With no advertisements, the earlier ImageViews stay in the list.
		if (imageUrls.size() > 0) {
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(image);
			}
		}
		adapter.setData(imageViews, imageUrls, ratioWidth, ratioHeight);
		// Autoplay is forced on here, overriding setIsAutoPlay(false) and release.
		autoPlay = true;
		setdapter();
		adapter.notifyDataSetChanged();

		AppLog.i("AutoPlayeAdapter",adapter.getCount()+"|AppsImageViewList"+ imageViews.size()
				+ "|listAdvertise"+ imageUrls.size());
	}

}
