/*
 * Builds a store home page as a list of section views filled from one server response. On resume,
 * with no model yet, it posts the index request. The reply becomes a HomeModel and an AppInfo,
 * which decide which sections go into the adapter and whether the list or a WebView is visible.
 * Pull-down reloads through the handler; pull-up fetches further product pages that extend the
 * same model and replace the last row. Scrolling fades the search bar's colour and broadcasts it
 * on STATUCOLOR_ACTION. httpRequestDidFinish tells the two kinds of reply apart by comparing the
 * URL with requestUrl, so a page reply needs an earlier index reply to have set homeModel.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.config.ConfigStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.platformtools.Log;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.DisplayUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.SharedPrefUtils;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsLoadingDialog;
import com.quamerio.base.views.LoadingDialogListener;
import com.quamerio.base.vo.AppInfo;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.shell.home_page.base.lynx.ViewsAdapter;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;
import com.quamerio.shell.home_page.base.lynx.view4.BottomAutoPlayViewpage4;
import com.quamerio.shell.home_page.base.lynx.view4.LynxProductListView;
import com.quamerio.shell.home_page.base.lynx.view4.LynxShopListView;
import com.quamerio.shell.home_page.base.lynx3.BranchAutoPlayViewpage3;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.shell.home_page.base.lynx4.customer.InfomationView;
import com.quamerio.shell.home_page.base.lynx4.customer.MidView;
import com.quamerio.shell.home_page.base.lynx4.customer.TitleView;
import com.quamerio.shell.home_page.base.lynx4.customer.TouTiaoView;
import com.quamerio.shell.zhaohuochediaoche.AppsSplashActivity;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Home_PageLayoutBaseLynxkFragment4New extends AppsRootFragment implements View.OnClickListener,
		AbsListView.OnScrollListener, HttpRequestListener, LoadingDialogListener{
	
	

	/**
	 * Static and set in onCreate, so it points at the most recently created instance.
	 */
	public static Home_PageLayoutBaseLynxkFragment4New instance = null;
	
	FragmentActivity activity;
	
	AppsLoadingDialog loadingDialog;
	public AppInfo appInfo;
	HttpRequest httpRequest;
	protected Boolean loaded = false;
	
	private AppsEmptyView emptyView;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	
	String server;
	//集合
	private ArrayList<LynxBaseView> views;
	private ViewsAdapter viewsAdapter;
	/**
	 * Both lists come from the hosting activity's intent extras and may be null.
	 */
	public ArrayList<AppsFragmentInfo> netMoreList;
	public ArrayList<AppsFragmentInfo> netInfoList;
	String customizeTabId;
	private String requestUrl;
	private HomeModel homeModel;
	private com.quamerio.shell.home_page.base.lynx.view4.ProductClassView productClassView;
	TitleView titleView;
	private MidView midView;
	private TouTiaoView touTiaoView;
	private InfomationView infomationView;
	private com.quamerio.shell.home_page.base.lynx.view4.HotSaleView hotSaleView;
	private com.quamerio.shell.home_page.base.lynx.view4.HotSaleMoreView hotSaleMoreView;
	private LynxShopListView recommendBranchView;
	BranchAutoPlayViewpage3 branchAutoPlay;
	private RelativeLayout mainView;
	private WebView webView;
	private LinearLayout topLayout;
	/**
	 * Holds netInfoList without its first entry, then netMoreList, minus the first tab named
	 * "More". midView and the tab lookup and jump methods read it.
	 */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	private String webAppShortName;
	/**
	 * initView appends webAppShortName to this, right after "autoId=", to form the WebView's
	 * address.
	 */
	private final String hotUpdateUrl = ConfigStore.getInstance().getValue("hotUpdate", "") + "autoId=";
	private Intent statusColorIntent;
	private LinearLayout searchBar;
	BottomAutoPlayViewpage4 bottomAutoPlay;
	/**
	 * Six hex digits with no '#'. onScroll puts a two-digit alpha in front of them to build an
	 * ARGB colour.
	 */
	private String searchBarColor = "f06a2a";
	private int scrollY = 0;
	private int alpha;
	/**
	 * True shows the WebView and hides mainView. The value lives on across resumes, so onResume
	 * can restore visibility without a new request.
	 */
	private boolean iosOnekeyHidden = true;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		activity = getActivity();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		}
		
		AppsFragmentInfo lynxProductListFragmentInfo = AppUtils.getLynxProductListFragmentInfo(activity);
		if(lynxProductListFragmentInfo != null){
			customizeTabId = lynxProductListFragmentInfo.getCustomizeTabId();
		}
		String searchColor = AppsDataInfo.getInstance(activity).getHomePage().getSearchBarColor();
		// The first character is cut off, e.g. "#f06a2a" becomes "f06a2a". Null or "default" falls
		// back to the stock colour.
		searchBarColor = (searchColor == null || searchColor.equals("default") ? "f06a2a" : searchColor
				.substring(1,AppsDataInfo.getInstance(activity).getHomePage().getSearchBarColor().length()));
		// Expands three-digit shorthand by doubling each digit, e.g. "f60" becomes "ff6600", so
		// onScroll always gets six digits.
		if(searchBarColor.length()<6){
			searchBarColor = new StringBuffer().append(searchBarColor.charAt(0)).append(searchBarColor.charAt(0))
					.append(searchBarColor.charAt(1)).append(searchBarColor.charAt(1)).append(searchBarColor.charAt(2))
					.append(searchBarColor.charAt(2)).toString();
		}
		netMoreList = getActivity().getIntent().getParcelableArrayListExtra("fragmentNetMoreList");
		netInfoList = getActivity().getIntent().getParcelableArrayListExtra("fragmentNetInfoList");
		// fragmentList is still empty here, so remove(0) drops netInfoList's first entry.
		if(netInfoList!=null && netInfoList.size() > 0){
			fragmentList.addAll(netInfoList);	
			fragmentList.remove(0);
		}
		if(netMoreList!=null && netMoreList.size() > 0){
			fragmentList.addAll(netMoreList);
		}
			// Only the first "More" tab is removed. The break also stops the loop before the
			// removal shifts the indices.
			for (int i = 0; i < fragmentList.size(); i++) {
				if ("More".equals(fragmentList.get(i).getSysTabName())) {
					fragmentList.remove(fragmentList.get(i));
					break;
				}
			}
		 server = AppsDataInfo.getInstance(activity).getServer();
		
		 loadingDialog = new AppsLoadingDialog(activity, R.style.LoadingDialog,
				this);
		 
		 titleView = new TitleView(activity);

		 bottomAutoPlay = new BottomAutoPlayViewpage4(activity, this);
		 bottomAutoPlay.configHW(750, 272);
		 
		 
		 branchAutoPlay = new BranchAutoPlayViewpage3(activity, this);
		 branchAutoPlay.configHW(750, 264);
		 
		 midView = new MidView(activity);
		 midView.setFragmentNetList(this.fragmentList);
		 midView.setFragment(this);
		 
		 
		 touTiaoView = new TouTiaoView(activity);
		 touTiaoView.setHomePageFragment(this);
		 
		 infomationView = new InfomationView(activity);
		 // A "Photo-Info-Tab-Level2" tab with an empty tag decides whether the news views get
		 // their data. The same test in httpRequestDidFinish decides whether they are listed.
		 if (getZxzxCustomizeId() != null) {
			 touTiaoView.initListData2();
			 infomationView.initView();
		 }
		 
		 productClassView = new com.quamerio.shell.home_page.base.lynx.view4.ProductClassView(activity, this);
		 hotSaleView = new com.quamerio.shell.home_page.base.lynx.view4.HotSaleView(activity, this);
		 hotSaleMoreView = new com.quamerio.shell.home_page.base.lynx.view4.HotSaleMoreView(activity, this);
		 recommendBranchView = new LynxShopListView(activity,this);
		
		 
		 // This starting set is shown until the first index reply clears the list and rebuilds it.
		 views = new ArrayList<LynxBaseView>();
		 viewsAdapter = new ViewsAdapter(views,activity);
		 views.add(titleView);
		 views.add(recommendBranchView);
		 views.add(hotSaleView);
		 views.add(hotSaleMoreView);
		 views.add(bottomAutoPlay);
		 
         // One intent is reused, and each broadcast overwrites its COLOR_VALUE extra.
         statusColorIntent = new Intent("STATUCOLOR_ACTION");
	}

	 
	/**
	 * Posts the index request and keeps its URL in requestUrl, so the reply can be routed. Called
	 * from onResume when homeModel is null, and from RefreshHandler on message 1001 after a
	 * pull-down.
	 */
	final void loadIndexDetail() {
		// Created lazily, and loadProductPage shares the same instance.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		params.put("jsoncallback", "vzmappcallback");
		params.put("status", "2");
		requestUrl = new StringBuffer().append(server)
				.append("/wc_mg/tabs_getIndexDetail3.action").toString();
		httpRequest.post(this, requestUrl, params);

	}
	
	/**
	 * Returns the customizeTabId of the first tab tagged "LynxPhoto_H_Info_Tab_Level2", or null if
	 * no tab matches.
	 */
	public String getCyzxCustomizeId() {
		String cyzxCustomizeId = null;
		for (int i = 0; i < fragmentList.size(); i++) {

			if (fragmentList.get(i).getSysTabNameTag()
					.equals("LynxPhoto_H_Info_Tab_Level2")) {
				cyzxCustomizeId = fragmentList.get(i)
						.getCustomizeTabId();
				break;
			}
		}
		return cyzxCustomizeId;

	}
	
	/**
	 * First match by name plus empty tag, the same test jumpToZixun uses. Null means the news
	 * sections are left out.
	 */
	public String getZxzxCustomizeId() {
		String zxzxCustomizeId = null;
		for (int i = 0; i < fragmentList.size(); i++) {

			if (fragmentList.get(i).getSysTabName().equals("Photo-Info-Tab-Level2") && TextUtils.isEmpty(fragmentList.get(i).getSysTabNameTag())) {
				zxzxCustomizeId = fragmentList.get(i).getCustomizeTabId();
				break;
			}
		}
		return zxzxCustomizeId;
	}
	
	
	
	
	//刷新用
	int page = 1;

	// Resets the page counter used by the refresh listener.
	static int resetPage(Home_PageLayoutBaseLynxkFragment4New fragment) {
		fragment.page = 1;
		return 1;
	}

	//上拉列表
	static void loadProductPage(Home_PageLayoutBaseLynxkFragment4New fragment, int current) {
		// The page URL differs from requestUrl, so its reply takes the product-page branch of
		// httpRequestDidFinish.
		Log.i("xiaochengxuylw", "newnewnewnewnewnew11111111111111111111111");
		if (fragment.httpRequest == null) {
			fragment.httpRequest = new HttpRequest(fragment.activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		// customizeTabId is sent only when onCreate found a product-list tab with a non-empty id.
		if(!TextUtils.isEmpty(fragment.customizeTabId)){
			params.put("customizeTabId", fragment.customizeTabId);
		}
		// The pull listener increments page before calling, so the first pull-up after a load
		// sends current=2.
		params.put("current", String.valueOf(current));
		String pageUrl = new StringBuffer().append(fragment.server)
				.append("/wc_mg/tabs_getProdPage.action").toString();
		
		// The dialog stays up until httpRequestDidFinish or httpRequestDidFail calls
		// onCancelLoadingDialog.
		if (fragment.loadingDialog!= null) {
			fragment.loadingDialog.show(ConvertUtils.getString(fragment.activity,
					R.string.str_loading));
		}
		fragment.httpRequest.post(fragment, pageUrl, params);
	}

	// Dials the given phone number.
	static void callPhone(Home_PageLayoutBaseLynxkFragment4New fragment, String phone) {
		// ACTION_CALL starts the call at once, without a dialer prompt, and needs the CALL_PHONE
		// permission.
		fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment. DelayedRefreshTask sends it
	 * 1001, which triggers loadIndexDetail.
	 */
	Handler handler = new RefreshHandler(this);
	
	/**
	 * 初始化
	 * @param mroot
	 * 
	 */
	@SuppressLint("JavascriptInterface") public void initView(View mroot){
		mainView = (RelativeLayout) mroot.findViewById(R.id.mainview);
		webView = (WebView) mroot.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
        // An empty page is shown first. The loadUrl below replaces it with the hot-update page.
        webView.loadData(
        		"", "text/html", "UTF-8");
       settings.setJavaScriptCanOpenWindowsAutomatically(true);
       webView.getSettings().setDomStorageEnabled(true);
       // The bridge is handed only to a page that no network can alter on its way: one fetched
       // over HTTPS, or from this machine.
       Uri page = Uri.parse(hotUpdateUrl);
       if ("https".equals(page.getScheme()) || "127.0.0.1".equals(page.getHost()) || "localhost".equals(page.getHost())) {
           webView.addJavascriptInterface(new JsBridge(this), "android");
       }
      
       // Local files stay out of reach of the loaded page, while DOM storage and databases stay
       // on.
       webView.getSettings().setAllowFileAccess(false);
       webView.getSettings().setDatabaseEnabled(true);
        webAppShortName = AppsProjectInfo.getInstance(getActivity()).webAppShortName;
        webView.loadUrl(hotUpdateUrl + webAppShortName);
        // Installed after loadUrl has started, so it governs callbacks for that load onward.
        webView.setWebViewClient(new WebPageClient(this));
		ImageView qrcodeImg = (ImageView) mroot.findViewById(R.id.img_qrcode_17);
		LinearLayout searchBtn = (LinearLayout) mroot.findViewById(R.id.search_content);
		qrcodeImg.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		searchBar = (LinearLayout) mroot.findViewById(R.id.search_bar_17);
		// Only a recorded screen height of exactly 1920 px adds a 20 dp top margin to the search
		// bar; other heights keep the layout's margin.
		if(AppsSplashActivity.screenHeight == 1920){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
			layoutParams.setMargins(0, DisplayUtils.dip2px(activity, 20f), 0, 0);
			searchBar.setLayoutParams(layoutParams);
		}
		topLayout = (LinearLayout) mroot.findViewById(R.id.top_layout);
		// Hidden at start and again after every reply, whether it succeeds or fails.
		topLayout.setVisibility(View.GONE);
		
		emptyView = (AppsEmptyView) mroot.findViewById(R.id.homepage15_emtyView);
		pullToRefreshListView = (PullToRefreshListView) mroot
				.findViewById(R.id.listView);
		 listView = pullToRefreshListView.getRefreshableView();
		 // The ListView shows emptyView whenever the adapter reports no items.
		 listView.setEmptyView(emptyView);
		//不显示LISTVIEW分割线
		listView.setDividerHeight(0);
		listView.setAdapter(viewsAdapter);
		listView.setOnScrollListener(this);
		Log.v("hhhhhhhhhhhhhhhhhhhhhhhhhhhh", "1111111111111111");
		
		// Made visible for the first load. The first reply or failure hides it again, guarded by
		// firstLoad.
		pullToRefreshListView.c.setVisibility(View.VISIBLE);
		pullToRefreshListView.c.refreshing();
		pullToRefreshListView.setOnRefreshListener(new PullRefreshListener(this));
		
	}
	
	
	/**
	 * Marks every section view for refresh before the adapter is notified.
	 */
	public void setViewRefresh(boolean isRefresh){
		for(int i = 0 ;i<views.size();i++){
			views.get(i).setRefresh(true);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		 View view = inflater.inflate(
					R.layout.fragment_home_page_base_lynx_home_main4,
					container,false);
			 
			 // initView needs viewsAdapter and the views built in onCreate, which runs earlier in
			 // the lifecycle.
			 initView(view);
			 
			 return view;
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		onCancelLoadingDialog();
		if (firstLoad) {						
			
			firstLoad = false;
			pullToRefreshListView.c.setVisibility(View.GONE);
		}
		
		pullToRefreshListView.onRefreshComplete();
		topLayout.setVisibility(View.GONE);
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String response) {
		// An empty body is ignored, with no change to the dialog or the refresh state.
		if (TextUtils.isEmpty(response)) {
			return;
		}
		
		// Exact match, ignoring case, with the URL stored by loadIndexDetail. Any other URL is
		// treated as a product page.
		if (url.equalsIgnoreCase(requestUrl)) {
			try {
				JSONObject jsonobject = AppUtils
						.subStringToJSONObject(response);
				if (null != jsonobject) {
					// Parse errors are only printed. Whatever homeModel holds afterwards, new or
					// from an earlier load, is rebuilt below.
					homeModel = JSON.parseObject(jsonobject.toString(),
							HomeModel.class);
					appInfo = JSON.parseObject(jsonobject.optString("appInfo"), AppInfo.class);
					//是否启用IOS一键购买功能
					iosOnekeyHidden = appInfo.isIosOnekeyHidden();
					// Chooses between the native list and the WebView. onResume repeats this
					// choice from the stored flag.
					if(iosOnekeyHidden){
						mainView.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
					}else{
						mainView.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
					}
                   // Saves the three AppInfo flags to shared preferences under these keys.
                   SharedPrefUtils.putDataToSp(activity, "moreButtonHidden", appInfo.isMoreButtonHidden());
                   SharedPrefUtils.putDataToSp(activity, "iosOnekeyHidden", appInfo.isIosOnekeyHidden());
                   SharedPrefUtils.putDataToSp(activity, "isHiddenShopCar", appInfo.isShangJiaEd());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (homeModel != null) {
				// Order of rows: title (if there are adverts), product class, mid (if there are
				// tabs), the news pair, then with appInfo: branches, hot sale, hot-sale-more,
				// bottom carousel and product grid.
				views.clear();
				if(homeModel.getAdvertisements().size()>0){
					views.add(titleView);
				}

				if(homeModel.getProductClass().size()>0){
					views.add(productClassView);
				}
				if (fragmentList.size() > 0) {
					views.add(midView);
				}
				if (getZxzxCustomizeId() != null) {
					views.add(touTiaoView);
					views.add(infomationView);
				}
				
				// Without appInfo only pull-down is allowed, and no branch, hot-sale, carousel or
				// product rows are added.
				if(appInfo != null){
					
					pullToRefreshListView.setMode(Mode.BOTH);
					//首页分店
					if(homeModel.getRecommendBranchInfoList().size() > 0){
					views.add(recommendBranchView);
					views.add(branchAutoPlay);
					}
				
				//热销view
				if(homeModel.getHotSaleList().size() > 0){
					views.add(hotSaleView);
				}
				//热销更多
				if (homeModel.getHotSaleList().size() > 5) {
					views.add(hotSaleMoreView);
				}

				//轮播
				views.add(bottomAutoPlay);
				
				// Two products per row, rounded up: 7 products give 4 rows, 8 give 4.
				int rowCount = homeModel.getProductList().size() % 2 == 0 ? homeModel
						.getProductList().size() / 2 : (homeModel
							.getProductList().size() / 2 + 1);
				if(homeModel.getProductList().size() > 0){
					LynxProductListView productListView = new LynxProductListView(activity, this, rowCount);
					views.add(productListView);
				}
				}else{
					pullToRefreshListView.setMode(Mode.PULL_FROM_START);
					}
						
				for (int j = 0; j < views.size(); j++) {
					// Every listed view must be a LynxBaseViewLynx3 for this cast to pass.
					LynxBaseViewLynx3 view = (LynxBaseViewLynx3) views.get(j);
					view.setmHomeModel(homeModel);
					views.get(j).showUi();
					}
					
				setViewRefresh(true);
				viewsAdapter.setCount(views);
				viewsAdapter.notifyDataSetChanged();
			}
		}else{
			// Product-page reply: new items go onto the existing model's list.
			List<ProductList> productList = new ArrayList<>();
			try {
				JSONObject jsonobject = new JSONObject(AppUtils
						.subString(response));
			 productList = JSON.parseArray(
					jsonobject.getString("productList"), ProductList.class);
			}catch (Exception e) {
				e.printStackTrace();
				// Null marks a parse failure, which skips both the append and the last-page toast.
				productList = null;
			}
			if(productList != null && productList.size() >0){
				homeModel.getProductList().addAll(productList);
				
				// Recomputed over the combined list, e.g. 10 loaded plus 10 new gives 10 rows.
				int rowCount = homeModel.getProductList().size() % 2 == 0 ? homeModel
						.getProductList().size() / 2 : (homeModel
							.getProductList().size() / 2 + 1);
				LynxProductListView productListView;
					productListView = new LynxProductListView(activity, this, rowCount);

					// Removes the last row and adds a grid built with the new row count. This
					// matches the product grid only when the index build ended with one.
					views.remove(views.get(views.size()-1));
					views.add( productListView);
					views.trimToSize();

			productListView.setmHomeModel(homeModel);
			productListView.showUi();
			viewsAdapter.setCount(views);
			viewsAdapter.notifyDataSetChanged();
			}else if (productList != null) {
				Toast.makeText(activity, "亲！已经是最后一页了",
                        Toast.LENGTH_SHORT).show();
				}
			
			
		}
		// Common tail for both reply kinds: close the dialog, hide the top layout, clear the
		// first-load indicator once, and end the pull animation.
		onCancelLoadingDialog();
		topLayout.setVisibility(View.GONE);
		if (firstLoad) {						
			
			firstLoad = false;
			pullToRefreshListView.c.setVisibility(View.GONE);
		}
		
		pullToRefreshListView.onRefreshComplete();
		
		
	}
	boolean firstLoad = true;

	
	@Override
	@SuppressLint("NewApi")
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			if(titleView.getY() == 0){
				// Alpha byte 00, so the bar and the broadcast status colour become fully
				// transparent when the list comes to rest at the top.
				int defaultColor = Color.parseColor("#00f06a2a");
				searchBar.setBackgroundColor(defaultColor);
				statusColorIntent = new Intent("STATUCOLOR_ACTION");
				statusColorIntent.putExtra("COLOR_VALUE", defaultColor);
				activity.sendBroadcast(statusColorIntent);
				}
			}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The title row's y goes negative as it scrolls up, e.g. y = -200 gives scrollY 200.
		scrollY = (int) -titleView.getY();
		if (scrollY<=500 && scrollY>0) {
			// Half the scroll, from 0 to 250: scrollY 20 gives alpha 10, written "a"; scrollY 200
			// gives 100, written "64".
			alpha = (int) (0.5 * scrollY);
			// A single hex digit needs a leading zero to keep eight digits, e.g. "#0a" plus the
			// colour.
			if(alpha<16){
				int color = Color.parseColor("#0" + Integer.toHexString(alpha)
						+ searchBarColor);
				searchBar.setBackgroundColor(color);
				statusColorIntent.putExtra("COLOR_VALUE", color);
				activity.sendBroadcast(statusColorIntent);
			}else{
			int color = Color.parseColor("#" + Integer.toHexString(alpha)
					+ searchBarColor);
			searchBar.setBackgroundColor(color);
			statusColorIntent.putExtra("COLOR_VALUE", color);
			activity.sendBroadcast(statusColorIntent);
			}
		}
		// Past 500 px, or once the first visible item is beyond index 1, the bar is fully opaque
		// ("ff"). This can run after the fade branch in the same call.
		if(scrollY > 500 || firstVisibleItem > 1){
			int color = Color.parseColor("#"+"ff"+ searchBarColor);
			searchBar.setBackgroundColor(color);
			statusColorIntent.putExtra("COLOR_VALUE", color);
			activity.sendBroadcast(statusColorIntent);
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_qrcode_17:
			// Opens the QR scanner screen on the navigation stack.
			SQScan_QRCodeLayout1Fragment fragments = new SQScan_QRCodeLayout1Fragment();
			navigationFragment.pushNext(fragments, true);
			break;
		case R.id.search_content:

			Home_PageLayoutBaseLynxSearchTextFragment fragment = new Home_PageLayoutBaseLynxSearchTextFragment();
			Bundle bundle = new Bundle();
			// The search screen receives the same customizeTabId as product paging; null if none
			// was found.
			bundle.putString("customizeTabId", customizeTabId);
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);
			break;
		}
	}


	
	/**
	 * Opens every tab with this tag, whereas getCyzxCustomizeId stops at the first one.
	 */
	public void jumpToCyzx() {
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getSysTabNameTag().equals("LynxPhoto_H_Info_Tab_Level2")) {
				jumpToTab(fragmentList.get(i));
			}
		}
	}
	
	public void jumpToZixun() {
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i).getSysTabName().equals("Photo-Info-Tab-Level2") && TextUtils.isEmpty(fragmentList.get(i).getSysTabNameTag())) {
				jumpToTab(fragmentList.get(i));
			}
		}
	}

	/**
	 * Jump To Tab.
	 * 
	 * @param fragmentInfo
	 */
	public void jumpToTab(AppsFragmentInfo fragmentInfo) {
		// Builds the target tab's arguments and pushes it by class name, unless LogOutJumpToMember
		// returns true.
		String fragmentName = fragmentInfo.getClassName();
		Log.v("fragment", fragmentInfo.getClassName());
		Log.v("customizedTabId", fragmentInfo.getCustomizeTabId());
		Log.v("sysTabName", fragmentInfo.getSysTabName());
		Log.v("homePage", fragmentInfo.getHomePage());
		Log.v("title", fragmentInfo.getTitle());
		Bundle bundle = new Bundle();
		bundle.putString("fragment", fragmentInfo.getClassName());
		bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", fragmentInfo.getSysTabName());
		bundle.putString("homePage", fragmentInfo.getHomePage());
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putInt("index", 0);

		// Flexi-Form tabs also get the jumptoList marker so they open on their list.
		if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		if (fragmentInfo == null || !AppUtils.LogOutJumpToMember(activity, fragmentInfo)) {
			super.pushMore(fragmentName, true, bundle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// With a model already loaded, resuming rebinds the views and restores visibility without
		// a network call; otherwise it requests the index.
		if (homeModel != null) {
			pullToRefreshListView.c.setVisibility(View.GONE);
			viewsAdapter.setCount(views);
			for (int j = 0; j < views.size(); j++) {
				LynxBaseViewLynx3 view = (LynxBaseViewLynx3) views.get(j);
				view.setmHomeModel(homeModel);
				}
			setViewRefresh(true);
			viewsAdapter.notifyDataSetChanged();
			
			if(iosOnekeyHidden){
				mainView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}else{
				mainView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
		
		} else {
			loadIndexDetail();
		}

		Log.v("----------------------",""+iosOnekeyHidden);
		// Hidden while this page is in front; onPause shows it again.
		super.showNavigationBar(false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		super.showNavigationBar(true);
		// Resets the search bar and the broadcast status colour to fully transparent black on the
		// way out.
		int defaultColor = Color.parseColor("#00000000");
		searchBar.setBackgroundColor(defaultColor);
		statusColorIntent.putExtra("COLOR_VALUE", defaultColor);
		activity.sendBroadcast(statusColorIntent);
	}


	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
}
