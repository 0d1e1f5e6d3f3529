/*
 * Pager adapter that pairs a list of image views with a list of picture urls by index. The page
 * count is the shorter list's length. instantiateItem moves view i into the pager and starts
 * loading url i into it. POSITION_NONE makes every page rebuild when the data changes.
 */
package com.quamerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamerio.base.utilities.ImageLoader;

import java.util.ArrayList;

/** The pages of a banner: image view i shows picture url i. */
public class AutoPlayeAdapter extends PagerAdapter {

	private final Context context;
	private final ImageLoader imageLoader = new ImageLoader();
	private ArrayList<ImageView> views;
	private ArrayList<String> urls;

	public AutoPlayeAdapter(Context context, ArrayList<ImageView> views, ArrayList<String> urls, int ratioW, int ratioH) {
		this.context = context;
		setData(views, urls, ratioW, ratioH);
	}

	/**
	 * Replaces both lists by reference; callers then call notifyDataSetChanged to rebuild the
	 * pages.
	 */
	public void setData(ArrayList<ImageView> views, ArrayList<String> urls, int ratioW, int ratioH) {
		this.views = views;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// Pairs stop at the shorter list: for example, 5 views and 3 urls give 3 pages.
		return Math.min(views.size(), urls.size());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = views.get(position);
		// A view can have only one parent. A page view still attached from an earlier pass is
		// detached before it is added again.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		// The picture is requested again each time a page is instantiated, not only the first
		// time.
		imageLoader.synLimitedSizeImage(context, urls.get(position), 0, 0, position, view, false, null);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// No page is treated as kept, so notifyDataSetChanged destroys and recreates every page.
		return POSITION_NONE;
	}
}
