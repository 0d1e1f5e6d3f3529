/*
 * Shows a paged grid of tab shortcuts. setFragmentNetList splits the entries into pages of eight
 * and inflates one grid layout per page. It fills those pages, places them in a ViewPager, and
 * adds a dot row only when there are two or more pages. Each icon comes from a bundled asset whose
 * name contains the base name of the remote icon, or otherwise from the remote URL, and Universal
 * Image Loader loads it. Clicking a cell passes its entry to the fragment's jumpToTab, so
 * setFragment must be called before any cell is clicked.
 */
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
   * The asset URI prefix is joined with a file name taken from getAssetsFileList.
   */
  String iconBaseUrl = "assets://projectinfo/www/images/icon/";
  
  public MidView(Context context)
  {
    this(context, null);
  }
  
  public MidView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }
  
  // Each page shows up to eight entries; local asset icons are preferred over the remote icon
  private void fillGridPages(List<View> pages)
  {
    int i = 0;
    while (i < pages.size())
    {
      LinearLayout grid = (LinearLayout)pages.get(i).findViewById(R.id.grid_item);
      // Page i covers entries i*8 to i*8+7; with 19 entries, page 2 puts entries 16 to 18 into
      // cells 0 to 2.
      int j = i * 8;
      ArrayList cells = new ArrayList();
      int k = 0;
      while (k < grid.getChildCount())
      {
        LinearLayout row = (LinearLayout)grid.getChildAt(k);
        int m = 0;
        while (m < row.getChildCount())
        {
          cells.add(row.getChildAt(m));
          m++;
        }
        k++;
      }
      int n = 0;
      k = j;
      // Only the cells that are used are made visible; the rest keep the visibility set in the
      // layout.
      while ((k < j + 8) && (k < this.fragmentInfos.size()))
      {
        AppsFragmentInfo info = this.fragmentInfos.get(k);
        // Each grid layout must hold at least eight cells across its rows.
        LinearLayout cell = (LinearLayout)cells.get(n);
        cell.setVisibility(View.VISIBLE);
        // The icon is the first child of the cell's first child.
        ImageView icon = (ImageView)((LinearLayout)cell.getChildAt(0)).getChildAt(0);
        List<String> iconFiles = getLocalIcons(info.getIconURL());
        if (iconFiles.size() > 0)
        {
          ImageLoader imageLoader = ImageLoader.getInstance();
          String url = this.iconBaseUrl + iconFiles.get(0);
          imageLoader.displayImage(url, icon);
        }
        else
        {
          ImageLoader imageLoader = ImageLoader.getInstance();
          String url = info.getIconURL();
          imageLoader.displayImage(url, icon);
        }
        ((TextView)cell.getChildAt(1)).setText(info.getTitle());
        cell.setTag(info);
        cell.setOnClickListener(this);
        k++;
        n++;
      }
      i++;
    }
  }
  
  public String[] getAssetsFileList()
  {
    String[] fileNames = null;
    try
    {
      fileNames = this.context.getAssets().list("projectinfo/www/images/icon");
    }
    catch (IOException e)
    {
      // When listing fails, the exception is printed and null is returned.
      e.printStackTrace();
    }
    return fileNames;
  }
  
  public Home_PageLayoutBaseLynxkFragment4New getFragment()
  {
    return this.fragment;
  }
  
  public List<String> getLocalIcons(String iconUrl)
  {
    String[] pathSegments = iconUrl.split("/");
    // For example, ".../icon/home_01.png" gives the file name "home_01.png" and the base name
    // "home_01"; any asset whose name contains "home_01" matches, and the caller uses the first
    // match in the listing.
    String fileName = pathSegments[(-1 + pathSegments.length)];
    String[] nameParts = fileName.split("\\.");
    String baseName = nameParts[0];
    ArrayList matches = new ArrayList();
    String[] assetNames = getAssetsFileList();
    int i = 0;
    for (;;)
    {
      int j = assetNames.length;
      if (i >= j) {
        break;
      }
      if (assetNames[i].contains(baseName)) {
        matches.add(assetNames[i]);
      }
      i++;
    }
    return matches;
  }
  
  public void onClick(View view)
  {
    AppsFragmentInfo info = (AppsFragmentInfo)view.getTag();
    getFragment().jumpToTab(info);
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
    this.dotView.setSelectPosition(position);
  }
  
  public void setFragment(Home_PageLayoutBaseLynxkFragment4New fragment)
  {
    this.fragment = fragment;
  }
  
  public void setFragmentNetList(List<AppsFragmentInfo> fragmentInfos)
  {
    this.fragmentInfos = fragmentInfos;
    View pagerLayout = LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_grid_viewpager, null);
    ArrayList pages = new ArrayList();
    // For example, 17 entries give ceil(2.125) = 3 pages, and 0 entries give no pages.
    int i = (int)Math.ceil(this.fragmentInfos.size() / 8.0D);
    int j = 0;
    while (j < i)
    {
      pages.add(LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_grid, null));
      j++;
    }
    fillGridPages(pages);
    this.pager = ((ViewPager)pagerLayout.findViewById(R.id.search_viewpager));
    this.pager.setAdapter(new MidViewPagerAdapter(pages));
    this.pager.addOnPageChangeListener(this);
    // With a single page no dots are set up here, so dotView is null unless an earlier call
    // assigned it.
    if (i > 1)
    {
      this.dotView = ((DotView)pagerLayout.findViewById(R.id.dot_container));
      this.dotView.initDotCount(i);
    }
    if (this.dotView != null) {
      this.dotView.setSelectPosition(0);
    }
    // Each call adds one more pager layout, and earlier ones stay.
    addView(pagerLayout);
  }
}
