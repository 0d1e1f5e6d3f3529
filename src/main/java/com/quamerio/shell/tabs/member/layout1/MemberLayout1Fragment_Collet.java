/*
 * Lists the member's saved items in four tabs, each with its own ListView: products read from
 * ShoppingCartDao, then entries from AppsDao for the information, shop and post tabs, each keyed
 * by that tab's customize id. selectedTab (1 to 4) picks which ListView is visible. setSelect
 * reloads only that tab's data, each time the fragment resumes or a tab is tapped. Each adapter
 * wraps one of the field lists for the fragment's whole life, so reloads clear and refill those
 * lists in place rather than replacing them. A receiver for the actions collectTab1 to collectTab4
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.database.AppsDao;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The member's collections in four tabs: products (the local cart store), information, shops and
 * posts (the entries collected under those tabs' ids). A row opens on a tap and is deleted after a
 * long press.
 */
public class MemberLayout1Fragment_Collet extends AppsNormalFragment implements View.OnClickListener {

	/**
	 * Suffixed with 1 to 4 to form the four broadcast actions.
	 */
	static final String ACTION = "collectTab";
	public Context context;
	public Context activityContext;
	/**
	 * 1-based, while listViews is 0-based: tab n shows listViews[n - 1], so tab 3 shows
	 * listViews[2].
	 */
	public int selectedTab = 1;
	ShoppingCartDao cartDao;
	ArrayList<ShoppingCart> productList = new ArrayList<ShoppingCart>();
	ArrayList<SQPageInfo> infoList = new ArrayList<SQPageInfo>();
	ArrayList<SQPageInfo> shopCollectList = new ArrayList<SQPageInfo>();
	ArrayList<SQPageInfo> postCollectList = new ArrayList<SQPageInfo>();
	BaseListAdapter<ShoppingCart> productAdapter;
	NewsCellAdapter infoAdapter;
	NewsCellAdapter shopCollectAdapter;
	NewsCellAdapter postCollectAdapter;
	/**
	 * Filled by onCreateView in tab order; infoListView and shopCollectListView are its second and
	 * third entries under other names.
	 */
	ListView[] listViews = new ListView[4];
	ListView infoListView;
	ListView shopCollectListView;
	CollectTabBroadcastReceiver receiver;

	public MemberLayout1Fragment_Collet() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = activityContext = getActivity();
		cartDao = new ShoppingCartDao(context);
		receiver = new CollectTabBroadcastReceiver(this, ACTION + 3, ACTION + 2, ACTION + 1, ACTION + 4);
		IntentFilter filter = new IntentFilter();
		for (int tab = 1; tab <= 4; tab++) {
			filter.addAction(ACTION + tab);
		}
		// Registered on the activity context kept in the context field; onDestroy unregisters
		// through that same field, and the two calls must stay paired.
		context.registerReceiver(receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_collect, container, false);
		// Index i of tabs and lists belongs to the same tab, and this order decides which tab
		// number each view gets.
		int[] tabs = { R.id.collect_tab1, R.id.collect_tab2, R.id.collect_tab3, R.id.collect_tab4 };
		int[] lists = { R.id.collect_list1, R.id.collect_list2, R.id.collect_list3, R.id.collect_list4 };
		for (int i = 0; i < 4; i++) {
			view.findViewById(tabs[i]).setOnClickListener(this);
			listViews[i] = (ListView) view.findViewById(lists[i]);
		}
		infoListView = listViews[1];
		shopCollectListView = listViews[2];
		// Product rows reuse the news cell layout, showing the title and the price after a yuan
		// sign.
		productAdapter = new BaseListAdapter<ShoppingCart>(productList, context) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				if (row == null) {
					row = LayoutInflater.from(context).inflate(R.layout.adapter_tabs__member_layout1_news_cell_list_view, null);
				}
				ShoppingCart product = list.get(position);
				((TextView) row.findViewById(R.id.textview_title)).setText(product.getTitle());
				((TextView) row.findViewById(R.id.textview_desc)).setText("¥" + product.getPrice());
				return row;
			}
		};
		infoAdapter = new NewsCellAdapter(infoList, context);
		shopCollectAdapter = new NewsCellAdapter(shopCollectList, context);
		postCollectAdapter = new NewsCellAdapter(postCollectList, context);
		listViews[0].setAdapter(productAdapter);
		listViews[0].setOnItemClickListener(new ProductItemClickListener(this));
		listViews[0].setOnItemLongClickListener(new ProductItemLongClickListener(this));
		infoListView.setAdapter(infoAdapter);
		infoListView.setOnItemClickListener(new InfoItemClickListener(this));
		infoListView.setOnItemLongClickListener(new InfoItemLongClickListener(this));
		shopCollectListView.setAdapter(shopCollectAdapter);
		shopCollectListView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
		listViews[3].setAdapter(postCollectAdapter);
		listViews[3].setOnItemClickListener(new PostItemClickListener(this));
		listViews[3].setOnItemLongClickListener(new PostItemLongClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.member_collect));
		// Reloads the current tab on every resume, so changes made to the stores while the screen
		// was away show up.
		setSelect();
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int[] tabs = { R.id.collect_tab1, R.id.collect_tab2, R.id.collect_tab3, R.id.collect_tab4 };
		for (int i = 0; i < 4; i++) {
			// A view id that matches no tab leaves selectedTab unchanged, and setSelect then only
			// reloads the current tab.
			if (tabs[i] == v.getId()) {
				selectedTab = i + 1;
			}
		}
		setSelect();
	}

	/** Shows the selected tab's list, reloaded. */
	public void setSelect() {
		for (int i = 0; i < 4; i++) {
			listViews[i].setVisibility(i + 1 == selectedTab ? View.VISIBLE : View.GONE);
		}
		// For tabs 3 and 4 nothing is reloaded when the matching fragment info is missing, though
		// that list still becomes visible with its old rows.
		if (selectedTab == 1) {
			getProductList();
			// getProductList has already refilled productList in place, and this is the same list
			// the adapter was built on.
			productAdapter.setCount(productList);
		} else if (selectedTab == 2) {
			infoAdapter.setCount(getSQCollectList(infoTabId()));
		} else if (selectedTab == 3 && AppUtils.getLynxShopNameListFragmentInfo(context) != null) {
			// The shop fragment info is looked up twice: once for the null check in the condition
			// and once here for its tab id.
			shopCollectAdapter.setCount(getSQCollectList(AppUtils.getLynxShopNameListFragmentInfo(context).getCustomizeTabId()));
		} else if (selectedTab == 4 && AppUtils.getPostFragmentInfo(context) != null) {
			postCollectAdapter.setCount(getSQCollectList(AppUtils.getPostFragmentInfo(context).getCustomizeTabId()));
		}
	}

	/** The products kept in the local cart store. */
	ArrayList<ShoppingCart> getProductList() {
		productList.clear();
		productList.addAll(cartDao.queryAll());
		return productList;
	}

	/** The information tab (the news) whose collected entries the second tab shows. */
	String infoTabId() {
		// Takes the first tab whose sys tab name matches; with no match the result is null, and
		// the second tab is given a new empty list.
		for (AppsFragmentInfo tab : AppsDataInfo.getInstance(context).getAllTabList()) {
			if ("Photo-Info-Tab-Level2".equals(tab.getSysTabName())) {
				return tab.getCustomizeTabId();
			}
		}
		return null;
	}

	/** Reloads the entries collected under the tab id into the list that shows them. */
	ArrayList<SQPageInfo> getSQCollectList(String customizeTabId) {
		AppsFragmentInfo post = AppUtils.getPostFragmentInfo(context);
		// Picks which field list to refill by comparing the id with the info tab id and then the
		// post tab id, in that order; any other id refills shopCollectList, and a null id gets a
		// new list that no adapter holds. For example, the post tab's id fails the info test,
		// matches the post id and refills postCollectList.
		ArrayList<SQPageInfo> list = customizeTabId == null ? new ArrayList<SQPageInfo>()
				: customizeTabId.equals(infoTabId()) ? infoList
				: post != null && customizeTabId.equals(post.getCustomizeTabId()) ? postCollectList : shopCollectList;
		list.clear();
		for (HashMap<String, String> entry : AppsDao.defaultDao().getEntryList(context, customizeTabId)) {
			SQPageInfo info = new SQPageInfo();
			// The entry's productId becomes the row's id.
			info.setId(entry.get("productId"));
			info.setPicture1(entry.get("picture"));
			info.setTitle(entry.get("title"));
			info.setBriefDescription(entry.get("briefDescription"));
			info.setDetailDescription(entry.get("detailDescription"));
			list.add(info);
		}
		return list;
	}
}
