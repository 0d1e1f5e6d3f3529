package com.quamerio.shell.home_page.layout20;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.AppsShowHomePageAdapter;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.views.AppsImageView;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;

/**
 * Root of home page layout 20: a turning banner over the list of every tab; a tapped row opens
 * its tab on the root's stack.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout20Fragment extends AppsRootFragment implements
		AdapterView.OnItemClickListener {

	public ArrayList<AppsFitnessImageView> AppsImageViewList = new ArrayList<AppsFitnessImageView>();
	public ViewPager viewPager;
	public Handler mHandler;
	/** The More page, once its tab has been opened. */
	public AppsRootFragment moreFragment;

	public Home_PageLayout20Fragment() {
	}

	public Home_PageLayout20Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_layout20, container, false);
		AppsImageViewList.clear();
		for (String picture : AppsDataInfo.getInstance(getActivity()).getHomePageBannerList()) {
			AppsFitnessImageView page = new AppsFitnessImageView(getActivity());
			Bitmap bitmap = BitmapFileUtils.getInstance().getBitmap(getActivity(),
					"assets/projectinfo/www/images/banner/" + picture);
			page.setImageBitmap(bitmap);
			AppsImageViewList.add(page);
		}
		viewPager = (ViewPager) view.findViewById(R.id.homepage20_banner);
		viewPager.setAdapter(createBannerAdapter());
		ListView listView = (ListView) view.findViewById(R.id.homepage20_list);
		listView.setAdapter(new TabIconAdapter(getActivity(), fragmentList));
		listView.setOnItemClickListener(this);
		mHandler = createBannerHandler();
		mHandler.sendEmptyMessageDelayed(1, 3000);
		return view;
	}

	/** The banner's pages: the pictures of AppsImageViewList. */
	protected PagerAdapter createBannerAdapter() {
		return new AppsShowHomePageAdapter(getActivity(), AppsImageViewList);
	}

	/** The banner's pictures as AppsImageView pages, for the layouts that page those. */
	protected ArrayList<AppsImageView> bannerImageViews() {
		ArrayList<AppsImageView> pages = new ArrayList<AppsImageView>();
		for (AppsFitnessImageView picture : AppsImageViewList) {
			AppsImageView page = new AppsImageView(getActivity());
			page.setImageDrawable(picture.getDrawable());
			pages.add(page);
		}
		return pages;
	}

	/** The handler that turns the banner every 3 s. */
	protected Handler createBannerHandler() {
		return new BannerAutoScrollHandler(this);
	}

	@Override
	public void onDestroyView() {
		mHandler.removeMessages(1);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(position);
	}

	/** Opens tab index of fragmentList, handing its class name, ids and title on. */
	@Override
	public void select(int index) {
		if (index < fragmentList.size()) {
			AppsFragmentInfo afinfo = fragmentList.get(index);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", afinfo.getClassName());
			bundle.putString("customizedTabId", afinfo.getCustomizeTabId());
			bundle.putString("sysTabName", afinfo.getSysTabName());
			bundle.putString("homePage", afinfo.getHomePage());
			bundle.putString("title", afinfo.getTitle());
			bundle.putInt("index", afinfo.getIndex());
			AppsFragment fragment = pushNext(afinfo.getClassName(), true, bundle);
			if (afinfo.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) fragment;
			}
		}
	}

	/** Shows tab index afresh: back to the root, then that tab. */
	@Override
	public void sendDirect(String tabId, int index, boolean isClick) {
		if (index < fragmentList.size()) {
			new Handler().post(new PopToRootAndSelectTask(this, index));
		}
	}
}
