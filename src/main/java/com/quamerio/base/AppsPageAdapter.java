/*
 * Pages a list of AppsPageView views through a ViewPager, with each view serving as its own page
 * key, so isViewFromObject compares identity. setCount swaps the list and tells the pager to read
 * it again; release empties the list, notifies the pager, then drops the list and the context.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsPageView;

import java.util.ArrayList;

public class AppsPageAdapter extends PagerAdapter {

	
	private Context context;
	private ArrayList<AppsPageView> pageViews;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	
	public AppsPageAdapter(Context aContext, ArrayList<AppsPageView> aPageViews) {
		
		this.pageViews = aPageViews;
		this.context = aContext;
	}
	
	public void release() {
		if (pageViews!=null) {
			pageViews.clear();
			notifyDataSetChanged();
			pageViews = null;
		}
		context = null;
	}
	
	public void setCount(ArrayList<AppsPageView> aPageViews) {
		this.pageViews = aPageViews;
		notifyDataSetChanged();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View)object);		
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	/**
	 * Adds the page at full size to the pager and returns the same view, which destroyItem later
	 * receives as the object to remove.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pageViews.get(position) , layoutParams);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}	
}
