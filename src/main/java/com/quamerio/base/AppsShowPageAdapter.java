/*
 * Shows a list of AppsImageView views in a ViewPager and sends taps to one listener; each view is
 * its own page key. Before a view is added to the pager, it is detached from any parent it already
 * has.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsImageView;

import java.util.ArrayList;

public class AppsShowPageAdapter extends PagerAdapter {

	
	private Context context;
	private ArrayList<AppsImageView> images;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	AppsShowPageListener listener;
	
	public AppsShowPageAdapter(Context aContext, ArrayList<AppsImageView> aImages) {
		this.images = aImages;
		this.context = aContext;
	}
	public void setAppsShowImageViewListener(AppsShowPageListener aListener) {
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
	
	public void setCount(ArrayList<AppsImageView> aImages) {
		this.images = aImages;
		notifyDataSetChanged();
	}
	
	/**
	 * Removes the view at that position in the current list, so the list must still cover that
	 * position when the page is destroyed.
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
		images.get(position).setOnClickListener(new AppsShowPageClickListener(this, position));
		// An Android view can have only one parent, and adding a view that is still attached
		// elsewhere throws, so removing it first lets the same view be added again.
		if (images.get(position).getParent()!=null) {
			((ViewGroup)images.get(position).getParent()).removeView(images.get(position));
		}
		((ViewPager) container).addView(images.get(position) , layoutParams);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}	

}
