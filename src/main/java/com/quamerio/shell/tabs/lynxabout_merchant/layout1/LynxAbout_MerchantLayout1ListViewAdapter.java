/*
 * Serves two view types over the list given to it, the fragment's branchList. The row whose
 * isFirst is true gets one banner view, made once and reused; every other row gets a recycled cell
 * filled from its SQPageInfo. The banner's ViewPager pages are rebuilt only when that row hands
 * over a different child list, and the 2 s message to bannerHandler is queued only when none is
 * waiting. Taps on cells report the holder's position, while taps on banner pages report 0, which
 * the fragment takes as the banner row and answers by opening bannerList at currentIndex.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.AppsMatchShowViewPageAdapter;
import com.quamerio.base.AppsMatchShowViewPageAdapterListener;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.views.AppsImageView;
import com.quamerio.base.views.AppsMatchImageView;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The branch rows; the row that isFirst is the banner of the advert branches, turned every 2 s by
 * BannerHandler. currentIndex is the banner page on show. A tap on a row or a banner page goes to
 * the listener with the row's index.
 */
public final class LynxAbout_MerchantLayout1ListViewAdapter extends BaseListAdapter<SQPageInfo> implements
		View.OnClickListener, ViewPager.OnPageChangeListener, AppsMatchShowViewPageAdapterListener {

	/**
	 * The banner row's child list, compared by reference in bannerView to tell a new answer from a
	 * plain redraw.
	 */
	List<SQPageInfo> bannerList;
	ViewPager bannerPager;
	/**
	 * Message 1 is the banner turn; the fragment removes it in onDestroy.
	 */
	final Handler bannerHandler = new BannerHandler(this);
	int currentIndex;
	ListViewAdapterListener listener;
	private View bannerView;
	private final AdapterImageLoadCallback imageCallback = new AdapterImageLoadCallback(this);
	private final ImageLoader imageLoader = new ImageLoader();

	public LynxAbout_MerchantLayout1ListViewAdapter(List<SQPageInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns: 0 for the banner, 1 for a branch
		// cell.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).isFirst() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo info = list.get(position);
		if (info.isFirst()) {
			// The banner ignores convertView and returns the same view every time.
			return bannerView(info);
		}
		BranchCellHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxabout_merchant_layout1_cell,
					null);
			holder = new BranchCellHolder(convertView);
			convertView.setTag(holder);
			convertView.setOnClickListener(this);
		} else {
			holder = (BranchCellHolder) convertView.getTag();
		}
		// Set on every bind, since a recycled cell keeps its click listener and reports this index
		// when tapped.
		holder.position = position;
		holder.nameText.setText(info.getTitle());
		holder.addressText.setText(info.getAddress());
		holder.telText.setText(info.getTel());
		loadImage(holder.imageView, info.getPicture1(), position);
		return convertView;
	}

	/** The banner row, made once; its pages are the advert branches of this list. */
	private View bannerView(SQPageInfo info) {
		if (bannerView == null) {
			bannerView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxabout_merchant_layout1_banner,
					null);
			bannerPager = (ViewPager) bannerView.findViewById(R.id.merchant_banner_pager);
			bannerPager.addOnPageChangeListener(this);
		}
		if (bannerList != info.getChildSQBranchesInfors()) {
			bannerList = info.getChildSQBranchesInfors();
			ArrayList<AppsMatchImageView> pages = new ArrayList<AppsMatchImageView>();
			for (int i = 0; i < bannerList.size(); i++) {
				AppsMatchImageView page = (AppsMatchImageView) LayoutInflater.from(context).inflate(
						R.layout.adapter_tabs_lynxabout_merchant_layout1_banner_page, bannerPager, false);
				((TextView) page.findViewById(R.id.merchant_banner_title)).setText(bannerList.get(i).getTitle());
				String url = bannerList.get(i).getPicture1();
				if (url != null && url.length() > 0) {
					((AppsImageView) page.findViewById(R.id.apps_match_image_view)).startLoadImage(url, i, true, null);
				}
				pages.add(page);
			}
			AppsMatchShowViewPageAdapter pager = new AppsMatchShowViewPageAdapter(context, pages);
			pager.setAppsMatchShowViewPageAdapterListener(this);
			bannerPager.setAdapter(pager);
			// Keeps the page that was on show; onPageSelected updates currentIndex as pages turn.
			bannerPager.setCurrentItem(currentIndex);
		}
		// getView can run many times for the banner row; checking hasMessages keeps one pending
		// turn at a time.
		if (!bannerHandler.hasMessages(1)) {
			bannerHandler.sendEmptyMessageDelayed(1, 2000);
		}
		return bannerView;
	}

	/** The placeholder, then the picture when there is one. */
	void loadImage(ImageView imageView, String url, int position) {
		// The placeholder goes first, so a recycled cell does not keep the previous row's picture
		// while the new one loads or when the row has none.
		imageView.setImageResource(R.drawable.aboutmerchant_thumbg);
		// The row index is stored as the tag and passed to the loader with the same value.
		imageView.setTag(Integer.valueOf(position));
		if (url != null && url.length() > 0) {
			imageLoader.synImageRound(context, url, position, imageView, true, imageCallback);
		}
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// A banner page stands for the banner row, the first.
		int index = tag instanceof BranchCellHolder ? ((BranchCellHolder) tag).position : 0;
		if (listener != null) {
			listener.sqAbout_MerchantLayout1ListViewAdapterDidClick(this, index);
		}
	}

	/** A banner page's picture stands for the banner row. */
	@Override
	public void didMatchClick(View v, int position) {
		onClick(v);
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
