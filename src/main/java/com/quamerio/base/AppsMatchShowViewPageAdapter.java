/*
 * Shows a list of prebuilt AppsMatchImageView pages in a ViewPager and sends taps on each page's
 * inner image to one listener. The pager calls instantiateItem to attach a page and destroyItem to
 * detach it. Each page view is its own key, so isViewFromObject is an identity check. setCount
 * swaps in a new list, and release empties the list and then drops both it and the context.
 */
package com.quamerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.views.AppsImageView;
import com.quamerio.base.views.AppsMatchImageView;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;

/**
 * imageview show的adapter
 */
public class AppsMatchShowViewPageAdapter extends PagerAdapter{

	
	private Context context;
	private ArrayList<AppsMatchImageView> imageViews;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	AppsMatchShowViewPageAdapterListener listener;
	
	public AppsMatchShowViewPageAdapter(Context aContext, ArrayList<AppsMatchImageView> imageViews) {
		this.imageViews = imageViews;
		this.context = aContext;
	}
	
	public void setAppsMatchShowViewPageAdapterListener(
			AppsMatchShowViewPageAdapterListener aListener) {
		listener = aListener;
	}
	
	/**
	 * Passes the tapped view and its Integer tag to the listener when one is set; a view whose tag
	 * is missing or not an Integer fails the cast.
	 */
	public void onClick(View v) {
		int tag = (Integer)v.getTag();
		if (listener!=null) {
			listener.didMatchClick(v, tag);
		}
	}
	
	public void release() {
		if (imageViews!=null) {
			imageViews.clear();
			notifyDataSetChanged();
			imageViews = null;
		}
		context = null;
	}
	
	public void setCount(ArrayList<AppsMatchImageView> aImageViews) {
		this.imageViews = aImageViews;
		notifyDataSetChanged();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);		
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The click listener goes on the inner image found by id, while the whole page is what
		// gets added to the pager and returned as the key.
		AppsImageView imgView = (AppsImageView)imageViews.get(position).findViewById(R.id.apps_match_image_view);
		imgView.setOnClickListener(new AppsMatchShowClickListener(this, position));
		((ViewPager) container).addView(imageViews.get(position) , layoutParams);
		return imageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}	
}
