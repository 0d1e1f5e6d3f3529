/*
 * Shows the sub-categories of one top-level category in a three-column grid. The list is a field
 * kept across views, so the request to tabs_getPhotoInfoTabCategoryFromL1toL2.action is sent only
 * while it is empty. The answer is appended to the list and the adapter refreshed. Taps go to
 * SortSecondItemClickListener, which is handed this fragment.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.ProductCategoryBean;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sub-categories of one top-level category (arg bigCategory) in a grid; one opens the
 * filter conditions of that sub-category.
 */
public class LynxProductListLayoutSortSecondFragment extends AppsNormalFragment implements HttpRequestListener {

	List<ProductCategoryBean> categoryList = new ArrayList<ProductCategoryBean>();
	String bigCategory;
	String fromPage;
	SortGridAdapter adapter;

	public LynxProductListLayoutSortSecondFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bigCategory = getArguments().getString("bigCategory");
		fromPage = getArguments().getString("fromPage");
		GridView grid = (GridView) inflater.inflate(R.layout.adapter_lynx_condition_child, container, false);
		// The three columns are set in code, whatever the shared condition-grid layout sets.
		grid.setNumColumns(3);
		adapter = new SortGridAdapter(categoryList, getActivity());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new SortSecondItemClickListener(this));
		if (categoryList.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			// String.valueOf sends the text "null" for a missing tab id or category.
			params.put("customizeTabId", String.valueOf(getArguments().getString("customizeTabId")));
			params.put("categoryCode", String.valueOf(bigCategory));
			params.put("jsoncallback", "vzmappcallback");
			new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
					+ "/wc_mg/tabs_getPhotoInfoTabCategoryFromL1toL2.action", params);
		}
		return grid;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		try {
			// Appends rather than replaces; a null parse result makes addAll throw, and the catch
			// turns that into a failure toast.
			categoryList.addAll(JSON.parseArray(AppUtils.subString(result), ProductCategoryBean.class));
			adapter.notifyDataSetChanged();
		} catch (RuntimeException e) {
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
