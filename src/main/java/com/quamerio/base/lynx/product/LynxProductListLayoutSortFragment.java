/*
 * A two-pane category browser. onCreateView settles which shop tab the page serves, binds a left
 * ListView and a right GridView to adapters that are kept across view re-creation, and loads the
 * top-level categories once. The top-level answer fills the left list and clicks its first row
 * through SortItemClickListener, while answers from any other URL fill the grid. A tapped grid
 * item goes to SortSubItemClickListener, and the search bar pushes the search page for the same
 * tab.
 */
package com.quamerio.base.lynx.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.ProductCategoryBean;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's categories: the top-level ones in a column on the left, the sub-categories of the
 * chosen one in a grid on the right. A sub-category opens its product list.
 */
public class LynxProductListLayoutSortFragment extends AppsNormalFragment implements HttpRequestListener {

	/**
	 * Created once per fragment instance and reattached on every onCreateView, together with the
	 * two lists they wrap.
	 */
	LeftSortAdapter leftAdapter;
	SortGridAdapter gridAdapter;
	/**
	 * Created on the first load and reused for every later request this fragment sends.
	 */
	HttpRequest httpRequest;
	Context activityContext;
	List<ProductCategoryBean> bigCategoryList = new ArrayList<ProductCategoryBean>();
	List<ProductCategoryBean> smallCategoryList = new ArrayList<ProductCategoryBean>();
	String customizeTabId;
	String serverUrl;
	ListView leftList;

	public LynxProductListLayoutSortFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activityContext = getActivity();
		serverUrl = AppsDataInfo.getInstance(activityContext).getServer();
		// pushed from the shop home, it has the home root's info: it takes the shop tab's id and title
		AppsFragmentInfo shop = AppUtils.getLynxProductListFragmentInfo(activityContext);
		// A missing tab id is replaced only when shop info exists, and the new info carries
		// nothing but the tab id and title.
		if (fragmentInfo.getCustomizeTabId().length() == 0 && shop != null) {
			fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setCustomizeTabId(shop.getCustomizeTabId());
			fragmentInfo.setTitle(shop.getTitle());
		}
		customizeTabId = fragmentInfo.getCustomizeTabId();
		// An empty title keeps whatever title is already shown.
		if (fragmentInfo.getTitle().length() > 0) {
			setTitle(fragmentInfo.getTitle());
		}
		View view = inflater.inflate(R.layout.fragment_lynx_product_sort, container, false);
		leftList = (ListView) view.findViewById(R.id.product_sort_left);
		// the adapters outlive the view, so coming back shows the same choice
		if (leftAdapter == null) {
			leftAdapter = new LeftSortAdapter(bigCategoryList, activityContext);
			gridAdapter = new SortGridAdapter(smallCategoryList, activityContext);
		}
		leftList.setAdapter(leftAdapter);
		leftList.setOnItemClickListener(new SortItemClickListener(this));
		GridView grid = (GridView) view.findViewById(R.id.product_sort_grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new SortSubItemClickListener(this));
		view.findViewById(R.id.product_search_bar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Home_PageLayoutBaseLynxSearchTextFragment search = new Home_PageLayoutBaseLynxSearchTextFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", customizeTabId);
				search.setArguments(bundle);
				navigationFragment.pushNext(search, true);
			}
		});
		// Categories load only while the left list is empty, so returning to the page shows the
		// stored lists without a new request.
		if (bigCategoryList.isEmpty()) {
			if (httpRequest == null) {
				httpRequest = new HttpRequest(activityContext);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("customizeTabId", customizeTabId);
			params.put("jsoncallback", "vzmappcallback");
			httpRequest.post(this, serverUrl + "/wc_mg/tabs_getPhotoInfoTabCategory.action", params);
		}
		return view;
	}

	/** The top-level list selects its first category; a sub-category answer fills the grid. */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		List<ProductCategoryBean> categories;
		try {
			// Both kinds of answer are parsed as the same bean list, and a parse error or a null
			// result is handled as a failure.
			categories = JSON.parseArray(AppUtils.subString(response), ProductCategoryBean.class);
		} catch (RuntimeException e) {
			categories = null;
		}
		if (categories == null) {
			httpRequestDidFail(request, url);
			return;
		}
		// Answers are told apart by the URL's ending, and every other URL reaching this listener
		// is taken as sub-categories.
		if (url.endsWith("/tabs_getPhotoInfoTabCategory.action")) {
			// clear followed by addAll keeps the list object that the adapter holds.
			bigCategoryList.clear();
			bigCategoryList.addAll(categories);
			leftAdapter.notifyDataSetChanged();
			if (!bigCategoryList.isEmpty()) {
				// Simulates a tap on row 0, with a null view and id 0, so its listener runs for
				// the first category; this is skipped when the server returned none.
				leftList.performItemClick(null, 0, 0);
			}
		} else {
			smallCategoryList.clear();
			smallCategoryList.addAll(categories);
			gridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
