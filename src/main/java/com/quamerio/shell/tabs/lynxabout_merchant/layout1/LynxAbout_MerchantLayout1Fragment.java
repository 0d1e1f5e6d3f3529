package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.views.AppsEmptyView;
import com.quamerio.base.views.AppsLoadingDialog;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.views.LoadingDialogListener;
import com.quamerio.base.views.RefreshListViewListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.nh.SQBrancherVo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The merchant branches, page by page: the advert branches turn in a banner over the list, a row
 * opens that branch on the map, a banner page opens its link. The list is filtered by the filter
 * broadcasts (a district picked on the district pages among them) and by the search box.
 */
public class LynxAbout_MerchantLayout1Fragment extends AppsNormalFragment implements
		RefreshListViewListener, ListViewAdapterListener, LoadingDialogListener, View.OnClickListener {

	/** The filter broadcasts the list answers to; the district pages send AREA_ACTION with "area". */
	public static final String ALL_ACTION = "LynxAbout_MerchantFilterAll";
	public static final String CATEGORY_ACTION = "LynxAbout_MerchantFilterCategory";
	public static final String PRODUCT_ACTION = "LynxAbout_MerchantFilterProduct";
	public static final String PROVINCE_ACTION = "LynxAbout_MerchantFilterProvince";
	public static final String CITY_ACTION = "LynxAbout_MerchantFilterCity";
	public static final String AREA_ACTION = "LynxAbout_MerchantFilterArea";

	Context context;
	AppsLoadingDialog progressDialog;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;
	EditText searchEdit;
	ArrayList<SQPageInfo> branchList = new ArrayList<SQPageInfo>();
	LynxAbout_MerchantLayout1ListViewAdapter listAdapter;
	SQBrancherVo brancherVo;
	int currentPage = 1;
	int filterType;
	String categoryCode;
	String productId;
	String provinceId;
	String cityId;
	String area;
	String searchKeyword;
	String cacheTableName = "lynxabout_merchant_branches";
	String categoryCacheTableName = "lynxabout_merchant_filtered_branches";
	/** Set by a filter broadcast: the list reloads page 1 when it shows again. */
	boolean needRefresh;
	private FilterActionReceiver filterReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		progressDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		filterReceiver = new FilterActionReceiver(this, ALL_ACTION, CATEGORY_ACTION, PRODUCT_ACTION,
				PROVINCE_ACTION, CITY_ACTION, AREA_ACTION);
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { ALL_ACTION, CATEGORY_ACTION, PRODUCT_ACTION, PROVINCE_ACTION,
				CITY_ACTION, AREA_ACTION, searchAction() }) {
			filter.addAction(action);
		}
		context.registerReceiver(filterReceiver, filter);
	}

	private String searchAction() {
		return "shopSearch" + AppsProjectInfo.getInstance(context).appID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxabout_merchant_layout1, container, false);
		searchEdit = (EditText) view.findViewById(R.id.merchant_search_edit);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		view.findViewById(R.id.merchant_search_button).setOnClickListener(this);
		view.findViewById(R.id.merchant_district_button).setOnClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.merchant_emptyview);
		listView = (AppsRefreshListView) view.findViewById(R.id.merchant_listview);
		if (listAdapter == null) {
			listAdapter = new LynxAbout_MerchantLayout1ListViewAdapter(branchList, context);
			listAdapter.listener = this;
		}
		listView.setAdapter(listAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		if (branchList.isEmpty() || needRefresh) {
			progressDialog.show(getString(R.string.str_loading));
			onRefresh();
		} else {
			refreshListViewUI(true);
		}
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(filterReceiver);
		listAdapter.bannerHandler.removeMessages(1);
		super.onDestroy();
	}

	/** Asks the server for one page of branches with the filter and the search word. */
	void loadBranches(int page, boolean refresh) {
		needRefresh = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "vzmappcallback");
		String[] filterKeys = { null, "categoryCode", "productId", "provinceId", "cityId", "area" };
		String[] filterIds = { null, categoryCode, productId, provinceId, cityId, area };
		if (filterType > 0 && filterIds[filterType] != null) {
			map.put(filterKeys[filterType], filterIds[filterType]);
		}
		if (searchKeyword != null && searchKeyword.trim().length() > 0) {
			map.put("keyword", searchKeyword.trim());
		}
		new HttpRequest(context).post(new BranchResponseCallback(this, true, 1, refresh),
				AppsDataInfo.getInstance(context).getServer() + "/wc_mg/tabs_getBranchesByPage.action", map);
	}

	/**
	 * A filter broadcast came: the list reloads with it when it shows again, or just after the
	 * receiver has set the filter when it shows now.
	 */
	void needRefreshList() {
		needRefresh = true;
		if (isResumed()) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					if (needRefresh) {
						onRefresh();
					}
				}
			});
		}
	}

	/** Runs the search for searchKeyword from page 1. */
	void searchWord() {
		progressDialog.show(getString(R.string.str_loading));
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadBranches(1, true);
	}

	@Override
	public void onLoadMore() {
		loadBranches(currentPage + 1, false);
	}

	/** Shows the list, or the empty view when there is nothing; load more stops at the last page. */
	void refreshListViewUI(boolean hasNet) {
		boolean empty = branchList.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			if (hasNet) {
				emptyView.setEmptyShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
		boolean lastPage = brancherVo == null || currentPage >= brancherVo.getPages();
		listView.setIsLastPage(lastPage);
		listView.setPullLoadEnable(!lastPage);
	}

	/** Shows the branches kept from the last unfiltered answer. */
	void showAllCache(boolean hasNet) {
		showCache(CacheDataManager.defaultManager().getCache(context, cacheTableName,
				fragmentInfo.getCustomizeTabId()), hasNet);
	}

	/** Shows the branches kept from the last answer for this filter id. */
	void showCacheById(boolean hasNet, String id) {
		showCache(CacheDataManager.defaultManager().getCacheHasCateGoryID(context,
				categoryCacheTableName, fragmentInfo.getCustomizeTabId(), id), hasNet);
	}

	private void showCache(String json, boolean hasNet) {
		if (json != null) {
			new BranchResponseCallback(this, false, 0, true).httpRequestDidFinish(null, null, json);
		}
		refreshListViewUI(hasNet);
	}

	@Override
	public void onCancelLoadingDialog() {
		progressDialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.merchant_search_button) {
			Intent intent = new Intent(searchAction());
			intent.putExtra("text", searchEdit.getText().toString());
			context.sendBroadcast(intent);
		} else if (view.getId() == R.id.merchant_district_button) {
			navigationFragment.pushNext(new LynxAbout_MerchantLayout1DistrictFragment(), true);
		}
	}

	/**
	 * A branch row opens that branch on the map, among the other branches of the list; the banner
	 * row opens the link of the advert branch on show.
	 */
	@Override
	public void sqAbout_MerchantLayout1ListViewAdapterDidClick(LynxAbout_MerchantLayout1ListViewAdapter adapter,
			int num) {
		if (branchList.get(num).isFirst()) {
			openLink(adapter.bannerList.get(adapter.currentIndex));
			return;
		}
		LynxAbout_MerchantLayout1MapFragment map = new LynxAbout_MerchantLayout1MapFragment();
		for (SQPageInfo info : branchList) {
			if (!info.isFirst()) {
				map.branches.add(info);
			}
		}
		map.branch = branchList.get(num);
		navigationFragment.pushNext(map, true);
	}

	private void openLink(SQPageInfo info) {
		LynxAbout_MerchantLayout1LinkFragment link = new LynxAbout_MerchantLayout1LinkFragment();
		link.branchId = info.getId();
		link.title = info.getTitle();
		navigationFragment.pushNext(link, true);
	}
}
