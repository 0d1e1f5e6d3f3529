/*
 * Shows a list of AppsFitnessImageView views in a ViewPager and forwards taps to one listener;
 * each view is its own page key. setCount swaps the list, and release empties the list and then
 * drops it along with the context.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsFitnessImageView;

import java.util.ArrayList;

public class AppsShowHomePageAdapter extends PagerAdapter {

	
	private Context context;
	private ArrayList<AppsFitnessImageView> images;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	AppsShowHomePageListener listener;
	
	public AppsShowHomePageAdapter(Context aContext, ArrayList<AppsFitnessImageView> aImages) {
		this.images = aImages;
		this.context = aContext;
	}
	public void setAppsShowImageViewListener(AppsShowHomePageListener aListener) {
		listener = aListener;
	}
	/**
	 * Passes the tapped view and its Integer tag to the listener when one is set; a non-Integer
	 * tag fails the cast.
	 */
	public void onClick(View v) {
		int tag = (Integer)v.getTag();
		if (listener!=null) {
			listener.didClick(v, tag);
		}
	}
	
	public void release() {
		if (images!=null) {
			images.clear();
			notifyDataSetChanged();
			images = null;
		}
		context = null;
	}
	
	public void setCount(ArrayList<AppsFitnessImageView> aImages) {
		this.images = aImages;
		notifyDataSetChanged();
	}
	
	/**
	 * Removes the view looked up by position in the current list, not the object argument, so the
	 * list must still hold that position when the pager destroys the page.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(images.get(position));		
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		images.get(position).setOnClickListener(new AppsShowHomePageClickListener(this, position));
		((ViewPager) container).addView(images.get(position) , layoutParams);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}	

}
