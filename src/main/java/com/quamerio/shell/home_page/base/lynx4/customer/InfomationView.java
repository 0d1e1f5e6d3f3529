/*
 * Builds an information list screen. initView replaces all children with a list whose headers are
 * an inflated title header and a horizontal strip, then posts a category request. Responses go to
 * the callback objects, each built with this view, along with the tab index where one is needed.
 * The static helpers fill layouts from pictureInfos and horizontalInfos, so those lists must be
 * filled first. Because pageInfos is the same list as pictureInfos, didClick, which opens a
 * picture entry's URL in an external viewer, and onPageSelected, which keeps the page control,
 * currentPage and the title in step, both see every change to the picture entries.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.views.AppsImageView;
import com.quamerio.base.views.AppsPageControl;
import com.quamerio.base.views.AppsSQViewPage;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.CategoryVO;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.AppsShowPageListener;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfomationView
  extends LynxBaseViewLynx3
  implements ViewPager.OnPageChangeListener, AppsShowPageListener
{
  private final int initialPage;
  AppsSQViewPage viewPager;
  private TextView titleView;
  ArrayList<AppsImageView> imageViews = new ArrayList();
  List<SQPageInfo> pictureInfos;
  PageInfoAdapter listAdapter;
  LinearLayout containerLayout;
  private HashMap<String, Object> params = new HashMap();
  
  List<SQPageInfo> tabInfos;
  
  SQPageInfoAdapter tabAdapter;
  
  View scrollView;
  
  List<PageInfo> listInfos;
  
  List<PageInfo> horizontalInfos;
  
  List<CategoryVO> categories;
  private List<SQPageInfo> pageInfos;
  private AppsPageControl pageControl;
  public int currentPage = 0;
  /**
   * The handler is built with this view; removeViewPager clears its messages whose what is 1.
   */
  final Handler handler = new AutoScrollHandler(this);
  Home_PageLayoutBaseLynxkFragment4New homeFragment;
  public HttpRequest requester;
  Context context;
  
  public InfomationView(Context context)
  {
    this(context, null);
  }
  
  public InfomationView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.initialPage = 1;
    this.tabInfos = new ArrayList();
    this.pictureInfos = new ArrayList();
    // The picture pager's pages are the picture entries.
    this.pageInfos = this.pictureInfos;
    this.listInfos = new ArrayList();
    this.horizontalInfos = new ArrayList();
    this.context = context;
    // The static instance is copied once here, so that fragment must exist before this view is
    // built, and a later replacement is not seen.
    this.homeFragment = Home_PageLayoutBaseLynxkFragment4New.instance;
  }
  
  // Fills the cells of the given two-level layout with the picture entries, one entry per cell
  static void bindPictureItems(InfomationView infomationView, LinearLayout grid)
  {
    // Cells are gathered row by row in reading order; for example, two rows of three give cells 0
    // to 5, left to right and then top to bottom.
    ArrayList cells = new ArrayList();
    int i = 0;
    while (i < grid.getChildCount())
    {
      LinearLayout row = (LinearLayout)grid.getChildAt(i);
      int j = 0;
      while (j < row.getChildCount())
      {
        cells.add((LinearLayout)row.getChildAt(j));
        j++;
      }
      i++;
    }
    i = 0;
    // The layout must have at least as many cells as there are picture entries, or cells.get
    // throws; cells beyond the last entry are left as they are.
    while (i < infomationView.pictureInfos.size())
    {
      LinearLayout cell = (LinearLayout)cells.get(i);
      // Each cell must hold the image as its first child and the text as its second.
      ImageView imageView = (ImageView)cell.getChildAt(0);
      TextView textView = (TextView)cell.getChildAt(1);
      SQPageInfo info = infomationView.pictureInfos.get(i);
      // Glide first shows a thumbnail at a tenth of the size and caches both the source and the
      // transformed image on disk.
      Glide.with(infomationView.context).load(info.getPicture1()).thumbnail(0.1F).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
      textView.setText(info.getTitle());
      cell.setTag(info);
      cell.setOnClickListener(new SQPageInfoClickListener(infomationView));
      i++;
    }
  }
  
  // Adds one inflated item per horizontal entry to the horizontal scroll container
  static void bindHorizontalItems(InfomationView infomationView)
  {
    // scrollView exists only after initView; items are appended, so a second call adds a second
    // set.
    LinearLayout container = (LinearLayout)infomationView.scrollView.findViewById(R.id.horizontal_containner);
    LayoutInflater inflater = LayoutInflater.from(infomationView.context);
    int i = 0;
    while (i < infomationView.horizontalInfos.size())
    {
      View item = inflater.inflate(R.layout.horizental_scrollview_item, null);
      ImageView imageView = (ImageView)item.findViewById(R.id.img_icon);
      TextView titleText = (TextView)item.findViewById(R.id.txt_title);
      TextView briefText = (TextView)item.findViewById(R.id.txt_bief);
      PageInfo info = infomationView.horizontalInfos.get(i);
      Glide.with(infomationView.context).load(info.getPicture1()).thumbnail(0.1F).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
      titleText.setText(info.getTitle());
      briefText.setText(info.getBriefDescription());
      container.addView(item);
      // The listener is given the entry directly, rather than reading it from a tag.
      item.setOnClickListener(new InfoItemClickListener(infomationView, info));
      i++;
    }
  }
  
  /**
   * tabIndex is 1-based: 1 requests categories[0], and 0 would throw. Only the first page ("1") is
   * asked for.
   */
  protected final void loadSubCategories(int tabIndex)
  {
    HttpRequest httpRequest = new HttpRequest(this.context);
    Map<String, String> requestParams = new HashMap<String, String>();
    // Uses the Zxzx id, like initView; initListData uses the Cyzx id instead.
    requestParams.put("customizeTabId", this.homeFragment.getZxzxCustomizeId());
    requestParams.put("current", "1");
    requestParams.put("categoryId", this.categories.get(tabIndex - 1).getCode());
    requestParams.put("jsoncallback", "vzmappcallback");
    String url = new StringBuffer().append(AppsDataInfo.getInstance(this.context).getServer()).append("/wc_mg/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
    // The tab index goes to the callback along with this view.
    httpRequest.post(new PhotoInfoCallback(this, tabIndex), url, requestParams);
  }
  
  public void didClick(View view, int position)
  {
    try
    {
      // A position past the end of the list is ignored, with no message.
      if (this.pageInfos.size() > position)
      {
        String url = this.pageInfos.get(position).getURL();
        // An empty URL skips both the prefixing and the launch; an https URL keeps its scheme.
        if (!ConvertUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
          url = "http://" + url.replaceAll("http://", "");
        }
        AppLog.e(" == SQPhoto_Info_Tab_Level2Layout1ListViewAdapter == ", url + " |");
        if (!ConvertUtils.stringIsEmpty(url))
        {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          // If no activity can handle the URL, startActivity throws; the exception is caught below
          // and only printed.
          this.context.startActivity(intent);
        }
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public Home_PageLayoutBaseLynxkFragment4New getHomePageFragment()
  {
    return this.homeFragment;
  }
  
  public void initListData()
  {
    // Created lazily on the first call and reused on later calls.
    if (this.requester == null) {
      this.requester = new HttpRequest(this.context);
    }
    StringBuffer url = new StringBuffer().append(AppsDataInfo.getInstance(this.context).getServer()).append("/wc_mg/tabs_getPhotoInfoTabFromL2ToL1All.action");
    HashMap requestParams = new HashMap();
    requestParams.put("customizeTabId", this.homeFragment.getCyzxCustomizeId());
    requestParams.put("jsoncallback", "vzmappcallback");
    this.requester.post(new InfoListResponseHandler(this), url.toString(), requestParams);
  }
  
  public void initView()
  {
    // Rebuilds from scratch, so a second call discards the earlier list and its headers.
    removeAllViews();
    setOrientation(VERTICAL);
    this.listInfos.clear();
    MyListView listView = new MyListView(this.context);
    // Weight 1 lets the list take the remaining height.
    listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
    listView.setSelector(R.color.transparent);
    addView(listView);
    this.listAdapter = new PageInfoAdapter(this.context, this.homeFragment);
    View header = LayoutInflater.from(this.context).inflate(R.layout.adapter_infomation, null);
    // The title header is added first and the horizontal strip second; both go in before
    // setAdapter.
    listView.addHeaderView(header);
    ((TextView)header.findViewById(R.id.txt_title)).setOnClickListener(new ZixunClickListener(this));
    // This must be inflated here, before bindHorizontalItems can find its container.
    this.scrollView = LayoutInflater.from(this.context).inflate(R.layout.horizental_scoreller_view, null);
    StringBuffer url = new StringBuffer().append(AppsDataInfo.getInstance(this.context).getServer()).append("/wc_mg/tabs_getPhotoInfoTabCategory.action");
    HttpRequest httpRequest = new HttpRequest(this.context);
    HashMap requestParams = new HashMap();
    requestParams.put("customizeTabId", this.homeFragment.getZxzxCustomizeId());
    requestParams.put("jsoncallback", "vzmappcallback");
    httpRequest.post(new CategoryCallback(this), url.toString(), requestParams);
    listView.addHeaderView(this.scrollView);
    listView.setAdapter(this.listAdapter);
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
    if (this.pageControl != null) {
      this.pageControl.setCurrentPage(position);
    }
    this.currentPage = position;
    // A position outside the list updates currentPage but leaves the title unchanged.
    if ((this.titleView != null) && (this.pageInfos.size() > 0) && (this.currentPage < this.pageInfos.size())) {
      this.titleView.setText(this.pageInfos.get(position).getTitle());
    }
  }
  
  public void removeViewPager()
  {
    this.handler.removeMessages(1);
  }
}
