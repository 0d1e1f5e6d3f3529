/*
 * Lists one category's products, one page at a time. Each request posts the category arguments and
 * a page number to the server. A successful answer appends its products to the shared list and
 * refreshes the adapter, and only then does page advance. The "load more" footer asks for page +
 * 1. A tap on a row opens that product's detail, and the filter button opens the second-level
 * category screen.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.lynx.product.LynxProductListLayoutSortSecondFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of a category (args categoryCode, customizeTabId, and the chosen conditionValues),
 * ten to a page; "load more" asks for the next page, a tap opens the product's detail.
 */
public class Home_PageBaseLynxProductsListFragment extends AppsNormalFragment implements HttpRequestListener {

	/**
	 * The adapter holds this same list instance, so products appended here appear after
	 * notifyDataSetChanged. The list lives with the fragment, not with its view.
	 */
	public final List<ProductList> products = new ArrayList<ProductList>();
	public Button button;
	Home_PageBaseLynxProductsAdapter adapter;
	/**
	 * The last page number an answer delivered; it is 0 until the first answer with products.
	 */
	int page;

	public Home_PageBaseLynxProductsListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Makes sure there is a Bundle, so every later getArguments() call in this fragment
		// returns non-null.
		if (getArguments() == null) {
			setArguments(new Bundle());
		}
		View view = inflater.inflate(R.layout.fragment_lynx_product_list, container, false);
		button = (Button) view.findViewById(R.id.product_list_button);
		button.setText(R.string.shop_filter);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LynxProductListLayoutSortSecondFragment second = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				// bigCategory falls back to categoryCode when it was not passed in.
				bundle.putString("bigCategory", getArguments().getString("bigCategory", getArguments().getString("categoryCode")));
				bundle.putString("customizeTabId", getArguments().getString("customizeTabId"));
				bundle.putString("fromMore", getArguments().getString("fromMore"));
				second.setArguments(bundle);
				navigationFragment.push(second, true);
			}
		});
		ListView list = (ListView) view.findViewById(R.id.product_list);
		Button more = new Button(getActivity());
		more.setText(R.string.shop_load_more);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(page + 1);
			}
		});
		// The footer is added before setAdapter. Older Android versions accept a footer only
		// before the adapter is set.
		list.addFooterView(more);
		adapter = new Home_PageBaseLynxProductsAdapter(products, getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// The footer row sits at position products.size(), so this check keeps a tap on
				// "load more" from opening a detail.
				if (position < products.size()) {
					LynxProductListLayout1FragmentDetail detail = new LynxProductListLayout1FragmentDetail();
					Bundle bundle = new Bundle();
					bundle.putSerializable("customizeTabId", products.get(position).getId());
					bundle.putSerializable("mId", products.get(position).getId());
					detail.setArguments(bundle);
					navigationFragment.pushNext(detail, true);
				}
			}
		});
		if (getArguments().getString("smallCategoryName") != null) {
			setTitle(getArguments().getString("smallCategoryName"));
		}
		// Products survive a rebuilt view, for example after returning from a detail screen. The
		// first page is fetched only when nothing has been loaded yet.
		if (products.isEmpty()) {
			load(1);
		}
		return view;
	}

	void load(int current) {
		Map<String, String> params = new HashMap<String, String>();
		// Only arguments that are present are sent; a missing key is left out rather than sent
		// empty.
		for (String key : new String[] { "customizeTabId", "categoryCode", "keyword", "conditionValues" }) {
			if (getArguments().getString(key) != null) {
				params.put(key, getArguments().getString(key));
			}
		}
		params.put("current", String.valueOf(current));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/tabs_getProdPage.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject json = AppUtils.subStringToJSONObject(result);
		if (json == null || getActivity() == null) {
			httpRequestDidFail(request, url);
			return;
		}
		List<ProductList> found = JSON.parseArray(json.optString("productList", "[]"), ProductList.class);
		// When the answer has no "current", the page asked for is assumed. For example, with page
		// 2 it becomes 3. A non-numeric value throws NumberFormatException.
		int current = Integer.parseInt(json.optString("current", String.valueOf(page + 1)));
		if (found.isEmpty()) {
			// An empty answer leaves page and products unchanged. It means no results on page 1,
			// or that the last page was already reached on a later page.
			if (current <= 1) {
				onEmpty();
			} else {
				Toast.makeText(getActivity(), R.string.shop_last_page, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		page = current;
		products.addAll(found);
		adapter.notifyDataSetChanged();
	}

	/** Nothing found on the first page. */
	protected void onEmpty() {
		Toast.makeText(getActivity(), R.string.shop_no_result, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
