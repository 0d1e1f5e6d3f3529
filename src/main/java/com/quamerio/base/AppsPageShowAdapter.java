/*
 * Shows a list of AppsImageView views in a ViewPager and sends taps on any page to one listener.
 * Each image is its own page key: instantiateItem adds it and destroyItem removes it. setCount
 * swaps the list, and release empties the list and then drops it along with the context.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsImageView;

import java.util.ArrayList;

/**
 * imageview show的adapter
 */
public class AppsPageShowAdapter extends PagerAdapter {

	
	private Context context;
	private ArrayList<AppsImageView> images;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	AppsImageViewListener listener;
	
	public AppsPageShowAdapter(Context aContext, ArrayList<AppsImageView> aImages) {
		this.images = aImages;
		this.context = aContext;
	}
	
	public void setAppsImageViewListener(AppsImageViewListener aListener) {
		this.listener = aListener;
	}
	
	/**
	 * Passes the tapped view and its Integer tag to the listener when one is set; a missing or
	 * non-Integer tag fails the cast.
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
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object != null) {
			((ViewPager) container).removeView((View)object);	
		}
			
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Each time a page is created it gets a new click listener built from this adapter and the
		// page's position.
		images.get(position).setOnClickListener(new AppsPageShowClickListener(this, position));
		((ViewPager) container).addView(images.get(position) , layoutParams);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	
}
