/*
 * Shows up to five recommended shops from the home model as a horizontal strip of images separated
 * by thin bars. Tapping an image opens that shop's detail screen, and a more button opens a
 * merchant list. Both constructors build image options and call init, which inflates the layout,
 * registers the button and creates shopList. showUi rebuilds the strip from the model on each
 * call. ShopImageClickListener reads shopList and context from this view, so shopList must stay in
 * step with the tags set on the images.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;
import com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

public final class LynxShopListView extends LynxBaseViewLynx3 implements View.OnClickListener{

	private View rootView;
	private LinearLayout shopContainer;
	private DisplayImageOptions imageOptions;
	/**
	 * Package-private so ShopImageClickListener can index it by an image's tag.
	 */
	ArrayList<RecommendBranchInfoList> shopList;
	/**
	 * ShopImageClickListener casts this context to AppsFragmentActivity to reach the navigation
	 * stack.
	 */
	Context context;

	public LynxShopListView(Context context, AttributeSet attrs,AppsRootFragment rootFragment) {
		super(context, attrs);
		this.mRootFragment = rootFragment;
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		init();
	}

	public LynxShopListView(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.mRootFragment = rootFragment;
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		init();
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.fragment_home_page_base_shop_list_view4, null);
		shopContainer = (LinearLayout) rootView.findViewById(R.id.myshop);
		rootView.findViewById(R.id.home_shop_btn_more).setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.MATCH_PARENT);
		shopList = new ArrayList<RecommendBranchInfoList>();
		addView(rootView, params);
	}
	
	@Override
	public void showUi() {
		// Both the list and the strip are emptied first, so repeated calls do not add duplicates.
		shopList.clear();
		shopContainer.removeAllViews();
		if(homeModel != null){
			List<RecommendBranchInfoList> branList = homeModel.getRecommendBranchInfoList();
			// The model's list is used only when its first entry has a non-empty id; otherwise the
			// strip stays empty.
			if(branList != null && branList.size() >0 &&
					branList.get(0)!=null &&
					!TextUtils.isEmpty(branList.get(0).getId()))
			{
				// At most five shops are shown: 8 entries give 5, while 3 entries give 3.
				int size = 5;
				if(branList.size() <=5){
					size = branList.size();
				}
				for(int i=0; i<size; i++){
					this.shopList.add(branList.get(i));
				}
			}
		}
		try{
			for(int i=0 ; i<shopList.size() ;i++){

				LinearLayout imageContainer = new LinearLayout(context);
				// These sizes are raw pixels, not dp.
				imageContainer.setLayoutParams(new ViewGroup.LayoutParams(360,260));
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The tag is the index into shopList that the click listener reads back.
				imageView.setTag(i);
				// The placeholder stays until Glide replaces it with the loaded picture.
				imageView.setImageResource(R.drawable.aboutmerchant_thumbg);
				
				if(!TextUtils.isEmpty(shopList.get(i).getPic1())){
					// thumbnail(0.1f) first shows a tenth-size version, and all cache variants are
					// kept on disk.
					Glide.with(context).load(shopList.get(i).getPic1())
					.thumbnail(0.1f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
				}else{
					imageView.setImageResource(R.drawable.aboutmerchant_thumbg);
				}

				imageView.setOnClickListener(new ShopImageClickListener(this, imageView));
				// Divider: an 8 px wide cell that centres a 5 by 120 px coloured bar.
				LinearLayout splitContainer = new LinearLayout(context);
				splitContainer.setLayoutParams(new ViewGroup.LayoutParams(8,260));
				View splitView = new View(context);
				splitView.setLayoutParams(new ViewGroup.LayoutParams(5,120));
				splitView.setBackgroundColor(context.getResources().getColor(R.color.car_bg));
				splitContainer.addView(splitView);
				splitContainer.setGravity(Gravity.CENTER);
				imageContainer.addView(imageView);
				imageContainer.setGravity(Gravity.CENTER);
				// Each image is followed by a divider, so five shops add ten children, the last
				// one being a divider.
				shopContainer.addView(imageContainer);
				shopContainer.addView(splitContainer);

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_shop_btn_more:
			// The merchant list opens only when the model has a first product class with a
			// non-null code.
			if (homeModel != null
					&& homeModel.getProductClass() != null
					&& homeModel.getProductClass().size() > 0 && 
					homeModel.getProductClass().get(0) != null && 
					homeModel.getProductClass().get(0).getCode() != null) {
				LynxAbout_MerchantLayout1Fragment fragment =  new LynxAbout_MerchantLayout1Fragment();
				mRootFragment.navigationFragment.pushNext(fragment, true);
				
				// The fragment info is loaded from AppUtils and set on the fragment after pushNext
				// returns.
				fragment.fragmentInfo = AppUtils.getLynxShopNameListFragmentInfo(context);
				
			}
			break;
		}
	}
}
