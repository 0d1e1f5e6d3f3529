package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsShowHomePageListener;
import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.views.AppsRefreshListView;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.nh.Advertisement;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The information (news) tab: an advert banner row over the tab's items, pulled down to refresh,
 * paged at its end, and the last cached first page when the server can't be reached. A row opens
 * the item's detail.
 */
public class Home_PageLayaoutBaseLynxFragmentIormation extends AppsNormalFragment implements
		AdapterView.OnItemClickListener, AppsShowHomePageListener {

	AppsRefreshListView refreshView;
	TextView emptyView;
	final List<Advertisement> advertisements = new ArrayList<Advertisement>();
	final LinkedList<SQPageInfo> pageInfos = new LinkedList<SQPageInfo>();
	SQPageInfo pageInfo;
	int currentPage;
	BaseAdapter adapter;
	Context context;
	String tabId;
	String pageKey = "information";
	String cacheFlag = "";
	/** The category asked for; empty asks for the whole tab. */
	String pageId = "";
	/** The strips of the tab's categories and of those under the chosen one. */
	HorizontalScrollView categoryStrip, subCategoryStrip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		tabId = fragmentInfo.getCustomizeTabId();
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynxinformation, container, false);
		refreshView = (AppsRefreshListView) view.findViewById(R.id.information_list);
		emptyView = (TextView) view.findViewById(R.id.information_empty);
		adapter = new InformationListAdapter(this);
		refreshView.setAdapter(adapter);
		refreshView.setRefreshListViewListener(new ListRefreshListener(this));
		refreshView.setPullRefreshEnable(true);
		refreshView.setOnItemClickListener(this);
		categoryStrip = (HorizontalScrollView) view.findViewById(R.id.information_categories);
		subCategoryStrip = (HorizontalScrollView) view.findViewById(R.id.information_subcategories);
		loadCategories("", categoryStrip);
		if (pageInfos.isEmpty()) {
			initAdvData(false);
		} else {
			refreshListViewUI(true, true);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
	}

	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", tabId);
		params.put("jsoncallback", "vzmappcallback");
		return params;
	}

	private String url(String action) {
		return AppsDataInfo.getInstance(context).getServer() + "/wc_mg/" + action + ".action";
	}

	/** Asks for the categories under code (the tab's own when empty) for the strip. */
	void loadCategories(String code, HorizontalScrollView strip) {
		Map<String, String> params = params();
		params.put("categoryCode", code);
		new HttpRequest(context).post(new CategoryHttpCallback(this, strip), url(code.length() == 0
				? "tabs_getPhotoInfoTabCategory" : "tabs_getPhotoInfoTabCategoryFromL1toL2"), params);
	}

	/** Asks for the tab's adverts; the list follows them. */
	void initAdvData(boolean refresh) {
		new HttpRequest(context).post(new AdvHttpCallback(this, refresh),
				url("tabs_getPhotoInfoTabAdvertisement"), params());
	}

	/**
	 * refresh asks for page 1 again and replaces the rows (and caches the answer); otherwise the
	 * next page is asked for and appended.
	 */
	void initListData(boolean first, boolean refresh) {
		Map<String, String> params = params();
		params.put("current", String.valueOf(refresh ? 1 : currentPage + 1));
		if (!ConvertUtils.stringIsEmpty(pageId)) {
			params.put("categoryId", pageId);
		}
		new HttpRequest(context).post(new ListHttpCallback(this, refresh, refresh),
				url("tabs_getPhotoInfoTabFromL2ToL1"), params);
	}

	/** The footer pages on while items are left; a list with no item says why. */
	void refreshListViewUI(boolean success, boolean notify) {
		int rows = pageInfos.size() - (!pageInfos.isEmpty() && pageInfos.getFirst().isFirst() ? 1 : 0);
		refreshView.setPullLoadEnable(pageInfo != null && rows < pageInfo.getCount());
		emptyView.setText(success ? R.string.information_no_data : R.string.information_net_fail);
		emptyView.setVisibility(rows == 0 ? View.VISIBLE : View.GONE);
		if (notify) {
			adapter.notifyDataSetChanged();
		}
	}

	/** No advert is cached: the banner row goes until the adverts come again. */
	void DealAdvCacheView() {
		if (!pageInfos.isEmpty() && pageInfos.getFirst().isFirst()) {
			pageInfos.pollFirst();
		}
	}

	/** Shows the first page kept at the last refresh. */
	void DealListCacheData() {
		String data = CacheDataManager.defaultManager().getCacheHasCateGoryID(context, tabId, pageKey, cacheFlag);
		if (data == null) {
			return;
		}
		try {
			pageInfo = SQPageInfo.createPhotoInfoTabFromJSON(AppUtils.subStringToJSONObject(data));
			if (pageInfo != null) {
				currentPage = pageInfo.getCurrent();
				pageInfos.addAll(pageInfo.getPageInfolist());
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < pageInfos.size() && !pageInfos.get(position).isFirst()) {
			SQPageInfo info = pageInfos.get(position);
			Home_PageLayaoutBaseLynxFragmentDetailIormation detail = new Home_PageLayaoutBaseLynxFragmentDetailIormation(
					navigationFragment, 0, info.getId());
			Bundle bundle = new Bundle();
			bundle.putString("inforName", info.getTitle());
			detail.setArguments(bundle);
			navigationFragment.pushNext(detail, true);
			detail.fragmentInfo = fragmentInfo;
		}
	}

	/** A tapped advert opens its address. */
	@Override
	public void didClick(View v, int position) {
		String url = advertisements.get(position).getURL();
		if (!ConvertUtils.stringIsEmpty(url)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
