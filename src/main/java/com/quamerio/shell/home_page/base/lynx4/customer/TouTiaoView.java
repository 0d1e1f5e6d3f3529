/*
 * Builds the headline strip of the home page. On construction it asks the server for the
 * information tab categories, and initListData2 asks for page 1 of category "01". Both replies go
 * to response handlers given this view. initTitleList turns pageInfoList into titles.
 * initMarqueeViews packs those titles two per item into the UPMarqueeView and attaches a
 * ZixunItemClickListener. Both requests take their customize tab id from the home page fragment.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouTiaoView extends LynxBaseViewLynx3{

	Home_PageLayoutBaseLynxkFragment4New homePageFragment;

	Context context;
	UPMarqueeView marqueeView;
	public HttpRequest httpRequest;

	List<String> titles = new ArrayList<String>();
	List<View> views = new ArrayList<View>();
	List<PageInfo> pageInfoList = new ArrayList<PageInfo>();

	public TouTiaoView(Context context) {
		this(context, null);
	}
	
	public TouTiaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The fragment comes from its static instance field. That field must be set before this
		// view is built, because initView reads the customize id right away.
		homePageFragment = Home_PageLayoutBaseLynxkFragment4New.instance;
		// Inflating with this view as the root attaches the layout directly, so upview1 can be
		// found on this view.
		LayoutInflater.from(context).inflate(R.layout.activity_toutiao, this);
		marqueeView = (UPMarqueeView)findViewById(R.id.upview1);
		initView();
	}
	
	private void initView() {
		// An existing HttpRequest is reused here, while initListData2 creates its own.
		if (httpRequest == null)
			httpRequest = new HttpRequest(context);
		String url = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/wc_mg/tabs_getPhotoInfoTabCategory.action").toString();
		String customizeId = homePageFragment.getZxzxCustomizeId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeId);
		params.put("jsoncallback", "vzmappcallback");
		httpRequest.post(new CategoryIconResponseHandler(this), url, params);
	}

	/** 由内容列表生成标题列表 */
	void initTitleList() {
		// A new list replaces the old titles rather than adding to them.
		titles = new ArrayList<String>();
		for (int i = 0; i < pageInfoList.size(); i++) {
			titles.add(pageInfoList.get(i).getTitle());
		}
	}

	/** 每两个标题生成一个滚动条目，并交给滚动视图 */
	void initMarqueeViews() {
		// Example: five titles give three items, pairing 0 with 1 and 2 with 3. Title 4 stands
		// alone with the second row, rl2, hidden.
		for (int i = 0; i < titles.size(); i += 2) {
			LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_view, null);
			TextView firstTitle = (TextView) itemLayout.findViewById(R.id.tv1);
			TextView secondTitle = (TextView) itemLayout.findViewById(R.id.tv2);
			firstTitle.setText(titles.get(i).toString());
			if (titles.size() > i + 1) {
				secondTitle.setText(titles.get(i + 1).toString());
			} else {
				itemLayout.findViewById(R.id.rl2).setVisibility(View.GONE);
			}
			views.add(itemLayout);
		}
		// setViews ignores an empty list, so with no titles the marquee stays as it was.
		marqueeView.setViews(views);
		marqueeView.setOnItemClickListener(new ZixunItemClickListener(this));
	}
	
	public void initListData2() {
		// A new HttpRequest is created on each call instead of using the field.
		HttpRequest httpRequest = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		String customizeId = homePageFragment.getZxzxCustomizeId();
		params.put("customizeTabId", customizeId);
		params.put("current", "1");
		params.put("categoryId", "01");
		params.put("jsoncallback", "vzmappcallback");
		String url = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/wc_mg/tabs_getPhotoInfoTabFromL2ToL1.action")
				.toString();
		httpRequest.post(new PageInfoListResponseHandler(this), url, params);
	}
	
	public Home_PageLayoutBaseLynxkFragment4New getHomePageFragment() {
		return homePageFragment;
	}

	public void setHomePageFragment(
			Home_PageLayoutBaseLynxkFragment4New homePageFragment) {
		this.homePageFragment = homePageFragment;
	}
	
}
