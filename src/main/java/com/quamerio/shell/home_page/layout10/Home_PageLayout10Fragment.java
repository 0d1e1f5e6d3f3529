/*
 * Builds a home page with a fixed grid of nine menu cells. The page background, logo and menu
 * backdrop come from AppsDataInfo images, and each cell's icon, title and text color come from the
 * home page tab list. A tap on a cell looks up the tab at the same position in that list and
 * pushes its fragment by class name with a Bundle of its details, unless
 * AppUtils.LogOutJumpToMember handles it first. select and sendDirect drive the same kind of push
 * by index from fragmentList. They keep a pushed More tab in moreFragment, so direct data for
 * indexes from 8 up can be passed on to it.
 */
package com.quamerio.shell.home_page.layout10;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.BitmapFileUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.ViewFactory;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class Home_PageLayout10Fragment extends AppsRootFragment implements
		View.OnClickListener {

	/**
	 * Page background, menu backdrop and logo views, looked up in initView before any use.
	 */
	private RelativeLayout homePageBgLayout;
	private RelativeLayout homePageMenuBgLayout;
	private ImageView homePageLogoImageView;

	/**
	 * Nine tappable cells; cell n maps to entry n-1 of the home page tab list in both initView and
	 * onClick.
	 */
	private RelativeLayout menuLayout1;
	private RelativeLayout menuLayout2;
	private RelativeLayout menuLayout3;
	private RelativeLayout menuLayout4;
	private RelativeLayout menuLayout5;
	private RelativeLayout menuLayout6;
	private RelativeLayout menuLayout7;
	private RelativeLayout menuLayout8;
	private RelativeLayout menuLayout9;

	/**
	 * Icon view per cell, whose background becomes the tab's first icon image.
	 */
	private ImageView menuImageView1;
	private ImageView menuImageView2;
	private ImageView menuImageView3;
	private ImageView menuImageView4;
	private ImageView menuImageView5;
	private ImageView menuImageView6;
	private ImageView menuImageView7;
	private ImageView menuImageView8;
	private ImageView menuImageView9;

	/**
	 * Title view per cell; when home page text is hidden the text is not set, but the color still
	 * is.
	 */
	private TextView menuTextView1;
	private TextView menuTextView2;
	private TextView menuTextView3;
	private TextView menuTextView4;
	private TextView menuTextView5;
	private TextView menuTextView6;
	private TextView menuTextView7;
	private TextView menuTextView8;
	private TextView menuTextView9;

	/**
	 * Set only by select when it pushes the More tab; sendDirect casts it to AppsMoreFragment, so
	 * it holds nothing until that tab has been selected.
	 */
	AppsRootFragment moreFragment;

	public Home_PageLayout10Fragment() {
		
	}
	
	public Home_PageLayout10Fragment(AppsFragmentActivity activity, int index) {
		super(activity, index);
	}

	/**
	 * Hands url to whichever app handles ACTION_VIEW for that Uri; startActivity throws if no app
	 * can.
	 */
	public void OpenUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Sizes the logo view from a base box of 230 by 60. The width comes from fitting that box to
	 * the screen, and the height from fitting a second box of the fitted width by 60. The cast
	 * requires the logo's parent to be a LinearLayout.
	 */
	public void fitSreemSize(Bitmap icontmp) {
		int high = 60;
		int width = 230;
		int[] fitSize = ConvertUtils.fitSize(getActivity(), width, high);
		int[] fitSize2 = ConvertUtils
				.fitSize(getActivity(), fitSize[0], high);
		LinearLayout.LayoutParams la = (LinearLayout.LayoutParams) homePageLogoImageView.getLayoutParams();
		la.width = fitSize[0];
		la.height = fitSize2[1];
		homePageLogoImageView.setLayoutParams(la);
	}

	/**
	 * Makes this fragment the click handler of all nine cells; onClick tells them apart by
	 * reference.
	 */
	public void initListeners() {
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
		menuLayout5.setOnClickListener(this);
		menuLayout6.setOnClickListener(this);
		menuLayout7.setOnClickListener(this);
		menuLayout8.setOnClickListener(this);
		menuLayout9.setOnClickListener(this);
	}

	/**
	 * Finds every view by id, then fills the fixed images and each cell from the AppsDataInfo
	 * singleton rather than from the fragment's arguments. It must run before initListeners, which
	 * uses the cell fields set here.
	 */
	public void initView(View view) {

		homePageBgLayout = ViewFactory.defaultFactory()
				.findRelativeLayoutById(view, R.id.homePageBgLayout, null);
		
		homePageMenuBgLayout = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.homePageMenuBgLayout, null);
		homePageLogoImageView = ViewFactory.defaultFactory().findImageViewById(
				view, R.id.homePageLogoImageView);

		menuLayout1 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout1, this);
		menuLayout2 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout2, this);
		menuLayout3 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout3, this);
		menuLayout4 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout4, this);
		menuLayout5 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout5, this);
		menuLayout6 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout6, this);
		menuLayout7 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout7, this);
		menuLayout8 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout8, this);
		menuLayout9 = ViewFactory.defaultFactory().findRelativeLayoutById(view,
				R.id.menuLayout9, this);

		menuImageView1 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView1);
		menuImageView2 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView2);
		menuImageView3 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView3);
		menuImageView4 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView4);
		menuImageView5 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView5);
		menuImageView6 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView6);
		menuImageView7 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView7);
		menuImageView8 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView8);
		menuImageView9 = ViewFactory.defaultFactory().findImageViewById(view,
				R.id.menuImageView9);

		menuTextView1 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView1);
		menuTextView2 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView2);
		menuTextView3 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView3);
		menuTextView4 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView4);
		menuTextView5 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView5);
		menuTextView6 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView6);
		menuTextView7 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView7);
		menuTextView8 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView8);
		menuTextView9 = ViewFactory.defaultFactory().findTextViewById(view,
				R.id.menuTextView9);
		
		Bitmap bg_image = AppsDataInfo.getInstance(getActivity())
				.getHomepageBackground();		
		// The page background is set even when no image is stored, unlike the logo and menu
		// backdrop below.
		homePageBgLayout.setBackgroundDrawable(new BitmapDrawable(bg_image));
		

		Bitmap icontmp = AppsDataInfo.getInstance(getActivity())
				.getHomepageLayoutLogo();
		// Without a logo image, the logo view keeps its layout size and background.
		if (icontmp != null) {
			fitSreemSize(icontmp);
			homePageLogoImageView.setBackgroundDrawable(new BitmapDrawable(
					icontmp));
		}
		
		Bitmap homePageMenuBgbitmap = AppsDataInfo.getInstance(getActivity())
				.getHomepageMenuBackground();
		if (homePageMenuBgbitmap != null) {		
			homePageMenuBgLayout.setBackgroundDrawable(new BitmapDrawable(
					homePageMenuBgbitmap));
			
		}

		// Icons and titles are parallel lists: entry i of menuicons holds the image names for
		// title i, so menuicons needs at least as many entries as menuTitle.
		List<List<String>> menuicons = AppsDataInfo.getInstance(getActivity())
				.getHomePageTabIconsList();
		List<AppsFragmentInfo> menuTitle = AppsDataInfo.getInstance(
				getActivity()).getHomePageTabList();
		Log.e("menuIcons", menuicons + " |");
		Bitmap bitmap = null;
		String imageUrl1 = "";
		String imageUrl2 = "";
		// One pass per tab title. Only indexes 0 to 8 reach a cell, so any further tabs get no
		// cell here.
		for (int i = 0; i < menuTitle.size(); i++) {
			boolean hideText = AppsDataInfo.getInstance(getActivity())
					.isHomePageTextHidden();
			AppsFragmentInfo afinfo = menuTitle.get(i);

			imageUrl1 = "";
			imageUrl2 = "";
			List<String> icons = menuicons.get(i);
			if (icons.size() > 0) {
				imageUrl1 = icons.get(0);
			}
			if (icons.size() > 1) {
				imageUrl2 = icons.get(1);
			}
			// Icon names are relative to the packaged icon folder: a name a.png loads
			// assets/projectinfo/www/images/icon/a.png.
			bitmap = BitmapFileUtils.getInstance().getBitmap(getActivity(),
					"assets/projectinfo/www/images/icon/" + imageUrl1);

			BitmapFileUtils.getInstance().getBitmap(getActivity(),
					"assets/projectinfo/www/images/icon/" + imageUrl2);

			String textColor = ConvertUtils.getTextColor(AppsDataInfo
					.getInstance(getActivity()).getHomePageTextColor());
			// Index i fills cell i+1; for example, i = 4 fills menuTextView5 and menuImageView5.
			if (i == 0) {
				// Hidden text skips only setText; the icon and color are still applied.
				if (!hideText)
					menuTextView1.setText(afinfo.getTitle());
				menuImageView1.setBackgroundDrawable(new BitmapDrawable(bitmap));
				// Color.parseColor throws on a string it cannot read; catching the exception
				// leaves the cell with its default text color.
				try {
					menuTextView1.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}

			} else if (i == 1) {

				if (!hideText)
					menuTextView2.setText(afinfo.getTitle());
				menuImageView2.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView2.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 2) {

				if (!hideText)
					menuTextView3.setText(afinfo.getTitle());
				menuImageView3.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView3.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 3) {

				if (!hideText)
					menuTextView4.setText(afinfo.getTitle());
				menuImageView4.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView4.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 4) {

				if (!hideText)
					menuTextView5.setText(afinfo.getTitle());
				menuImageView5.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView5.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 5) {

				if (!hideText)
					menuTextView6.setText(afinfo.getTitle());
				menuImageView6.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView6.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 6) {

				if (!hideText)
					menuTextView7.setText(afinfo.getTitle());
				menuImageView7.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView7.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 7) {

				if (!hideText)
					menuTextView8.setText(afinfo.getTitle());
				menuImageView8.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView8.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			} else if (i == 8) {

				if (!hideText)
					menuTextView9.setText(afinfo.getTitle());
				menuImageView9.setBackgroundDrawable(new BitmapDrawable(bitmap));
				try {
					menuTextView9.setTextColor(Color.parseColor(textColor));
				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * Maps the tapped cell to the tab at the same position, reading the list fresh on each click.
	 * Cells 2 to 9 return without action when their position is past the end of the list.
	 */
	@Override
	public void onClick(View v) {
		List<AppsFragmentInfo> menuTitle = AppsDataInfo.getInstance(
				getActivity()).getHomePageTabList();
		AppsFragmentInfo afinfo = null;
		if (v == menuLayout1) {
			afinfo = menuTitle.get(0);
		} else if (v == menuLayout2) {
			if (1 < menuTitle.size())
				afinfo = menuTitle.get(1);
			else
				return;
		} else if (v == menuLayout3) {
			if (2 < menuTitle.size())
				afinfo = menuTitle.get(2);
			else
				return;
		} else if (v == menuLayout4) {
			if (3 < menuTitle.size())
				afinfo = menuTitle.get(3);
			else
				return;
		} else if (v == menuLayout5) {
			if (4 < menuTitle.size())
				afinfo = menuTitle.get(4);
			else
				return;
		} else if (v == menuLayout6) {
			if (5 < menuTitle.size())
				afinfo = menuTitle.get(5);
			else
				return;
		} else if (v == menuLayout7) {
			if (6 < menuTitle.size())
				afinfo = menuTitle.get(6);
			else
				return;
		} else if (v == menuLayout8) {
			if (7 < menuTitle.size())
				afinfo = menuTitle.get(7);
			else
				return;
		} else if (v == menuLayout9) {
			if (8 < menuTitle.size())
				afinfo = menuTitle.get(8);
			else
				return;
		}
		/** 如果是会员的tab,需要跳入相应的fragment **/
		if (afinfo != null && AppUtils.LogOutJumpToMember(getActivity(), afinfo)) {
			// The member check has already opened its own screen, so the normal push is skipped.
			return;
		}
		// select fills the same six keys, so a tab gets the same arguments whichever path pushes
		// it.
		Bundle bundle = new Bundle();
		bundle.putString("fragment", afinfo.getClassName());
		bundle.putString("customizedTabId", afinfo.getCustomizeTabId());
		bundle.putString("sysTabName", afinfo.getSysTabName());
		bundle.putString("homePage", afinfo.getHomePage());
		bundle.putString("title", afinfo.getTitle());
		bundle.putInt("index", afinfo.getIndex());

		// The class name is passed both directly and inside the Bundle under fragment.
		super.pushNext(afinfo.getClassName(), true, bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_layout10,
				container, false);

		// View setup comes before listeners because initListeners reads the cell fields that
		// initView assigns.
		initView(view);
		initListeners();
		return view;
	}

	/**
	 * Pushes the tab at position p of fragmentList with the same Bundle keys as onClick; positions
	 * past the end are ignored and p must not be negative. Only a tab whose system name is More is
	 * kept in moreFragment.
	 */
	@Override
	public void select(int p) {
		if (p <= fragmentList.size() - 1) {
			AppsFragmentInfo afinfo = fragmentList.get(p);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", afinfo.getClassName());
			bundle.putString("customizedTabId", afinfo.getCustomizeTabId());
			bundle.putString("sysTabName", afinfo.getSysTabName());
			bundle.putString("homePage", afinfo.getHomePage());
			bundle.putString("title", afinfo.getTitle());
			bundle.putInt("index", afinfo.getIndex());
			// equals is called on the system tab name, so that name must not be null.
			if (afinfo.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) super.pushNext(afinfo.getClassName(), true,
						bundle);
			} else {
				super.pushNext(afinfo.getClassName(), true, bundle);
			}
		}
	}

	/**
	 * With isClick false, data goes only to the More fragment, and only when index is 8 or more
	 * and fragmentList has over nine entries; otherwise it is dropped. With isClick true, an index
	 * inside the list opens that tab. When there are more than nine tabs, though, any index from 8
	 * up opens the tab at 8 and passes the data on after a delay.
	 */
	@Override
	public void sendDirect(String dataString, int index, boolean isClick) {
		if (!isClick) {
			if (index >= 8) {
				if (fragmentList.size() > 9)
					((AppsMoreFragment) moreFragment).sendDirect(dataString,
							isClick);
			}
		} else {
			if (fragmentList.size() > index) {
				if (index >= 8 && fragmentList.size() > 9) {
					// Example: with ten tabs, index 9 first selects position 8, then a
					// SendDirectRunnable gets the data 50 ms later, on a later pass of this
					// thread's message loop after select has returned.
					select(8);
					new Handler().postDelayed(new SendDirectRunnable(this, dataString, isClick),50);
				} else {
					select(index);
				}
			}
		}
	}
	

}
