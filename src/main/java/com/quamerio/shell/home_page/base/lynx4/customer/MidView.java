package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;
import com.quamerio.zhaohuochediaoche.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry grid paged eight per page. A dot row appears only when there is more than one page.
 */
public class MidView
  extends LynxBaseViewLynx3
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  private ViewPager pager;
  private List<AppsFragmentInfo> fragmentInfos;
  private DotView dotView;
  private Context context;
  private Home_PageLayoutBaseLynxkFragment4New fragment;
  /**
   * Must name the same folder that getAssetsFileList() lists; the file names found there are
   * appended to this prefix.
   */
  String iconBaseUrl = "assets://projectinfo/www/images/icon/";
  
  public MidView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public MidView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
  }
  
  // Each page shows up to eight entries; local asset icons are preferred over the remote icon
  private void fillGridPages(List<View> paramList)
  {
    int i = 0;
    while (i < paramList.size())
    {
      LinearLayout localLinearLayout1 = (LinearLayout)paramList.get(i).findViewById(R.id.grid_item);
      // Page i covers entries i*8 to i*8+7, e.g. page 2 holds entries 16 to 23.
      int j = i * 8;
      ArrayList localArrayList = new ArrayList();
      int k = 0;
      while (k < localLinearLayout1.getChildCount())
      {
        LinearLayout localLinearLayout3 = (LinearLayout)localLinearLayout1.getChildAt(k);
        int m = 0;
        while (m < localLinearLayout3.getChildCount())
        {
          localArrayList.add(localLinearLayout3.getChildAt(m));
          m++;
        }
        k++;
      }
      int n = 0;
      k = j;
      // Stops at the end of the list, so the last page may fill fewer cells. Cells it doesn't
      // reach keep the visibility set in the layout.
      while ((k < j + 8) && (k < this.fragmentInfos.size()))
      {
        AppsFragmentInfo localAppsFragmentInfo = this.fragmentInfos.get(k);
        LinearLayout localLinearLayout2 = (LinearLayout)localArrayList.get(n);
        localLinearLayout2.setVisibility(View.VISIBLE);
        ImageView localImageView = (ImageView)((LinearLayout)localLinearLayout2.getChildAt(0)).getChildAt(0);
        // When several assets match, only the first one listed is used.
        List<String> localList = getLocalIcons(localAppsFragmentInfo.getIconURL());
        if (localList.size() > 0)
        {
          ImageLoader localImageLoader2 = ImageLoader.getInstance();
          String str = this.iconBaseUrl + localList.get(0);
          localImageLoader2.displayImage(str, localImageView);
        }
        else
        {
          ImageLoader localImageLoader1 = ImageLoader.getInstance();
          String str2 = localAppsFragmentInfo.getIconURL();
          localImageLoader1.displayImage(str2, localImageView);
        }
        ((TextView)localLinearLayout2.getChildAt(1)).setText(localAppsFragmentInfo.getTitle());
        localLinearLayout2.setTag(localAppsFragmentInfo);
        localLinearLayout2.setOnClickListener(this);
        k++;
        n++;
      }
      i++;
    }
  }
  
  /**
   * Returns null if listing the folder throws IOException.
   */
  public String[] getAssetsFileList()
  {
    String[] arrayOfString = null;
    try
    {
      arrayOfString = this.context.getAssets().list("projectinfo/www/images/icon");
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return arrayOfString;
  }
  
  public Home_PageLayoutBaseLynxkFragment4New getFragment()
  {
    return this.fragment;
  }
  
  public List<String> getLocalIcons(String paramString)
  {
    // The base name is the last path segment up to its first dot: ".../icon/home.png" gives
    // "home". That name matches by substring, so "home.png" and "home_sel.png" both count.
    String[] pathSegments = paramString.split("/");
    String fileName = pathSegments[(-1 + pathSegments.length)];
    String[] nameParts = fileName.split("\\.");
    String baseName = nameParts[0];
    ArrayList localArrayList = new ArrayList();
    String[] assetNames = getAssetsFileList();
    int i = 0;
    for (;;)
    {
      int j = assetNames.length;
      if (i >= j) {
        break;
      }
      if (assetNames[i].contains(baseName)) {
        localArrayList.add(assetNames[i]);
      }
      i++;
    }
    return localArrayList;
  }
  
  public void onClick(View paramView)
  {
    // The tag was set to the entry in fillGridPages.
    AppsFragmentInfo localAppsFragmentInfo = (AppsFragmentInfo)paramView.getTag();
    getFragment().jumpToTab(localAppsFragmentInfo);
  }
  
  public void onPageScrollStateChanged(int paramInt) {}
  
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  public void onPageSelected(int paramInt)
  {
    this.dotView.setSelectPosition(paramInt);
  }
  
  public void setFragment(Home_PageLayoutBaseLynxkFragment4New paramHome_PageLayoutBaseLynxkFragment4New)
  {
    this.fragment = paramHome_PageLayoutBaseLynxkFragment4New;
  }
  
  public void setFragmentNetList(List<AppsFragmentInfo> paramList)
  {
    this.fragmentInfos = paramList;
    View localView = LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_grid_viewpager, null);
    ArrayList localArrayList = new ArrayList();
    // Page count is the ceiling of size / 8: 17 entries give 3 pages, and 0 give none.
    int i = (int)Math.ceil(this.fragmentInfos.size() / 8.0D);
    int j = 0;
    while (j < i)
    {
      localArrayList.add(LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_grid, null));
      j++;
    }
    fillGridPages(localArrayList);
    this.pager = ((ViewPager)localView.findViewById(R.id.search_viewpager));
    this.pager.setAdapter(new MidViewPagerAdapter(localArrayList));
    this.pager.addOnPageChangeListener(this);
    // Dots appear only for two or more pages.
    if (i > 1)
    {
      this.dotView = ((DotView)localView.findViewById(R.id.dot_container));
      this.dotView.initDotCount(i);
    }
    // A dotView kept from an earlier call is still reset here, even when this list fits one page.
    if (this.dotView != null) {
      this.dotView.setSelectPosition(0);
    }
    // Each call adds another pager view; earlier ones are not removed.
    addView(localView);
  }
}
