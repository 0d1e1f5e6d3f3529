/*
 * Loads the filter conditions of one sub-category and shows them in an ExpandableListView through
 * ConditionExpandableAdapter. The request goes out in onCreateView with the category code, and its
 * answer builds the adapter. On OK, the adapter's chosen values are copied into conditionValues,
 * and a ProductListPushTask is posted to the view with this fragment.
 */
package com.quamerio.base.lynx.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.ProductConditionBean;
import com.quamerio.zhaohuochediaoche.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The filter conditions of a sub-category (arg code): one value may be chosen for each, and OK
 * shows the products that have the chosen values in place of this page.
 */
public class LynxProductListLayoutConditionFragment extends AppsNormalFragment implements HttpRequestListener {

	/** How this page was entered: 1 from the sub-category grid. */
	static int enterFrom;
	String smallCategoryName;
	String customizeTabId;
	String categoryCode;
	String conditionValues;
	ConditionExpandableAdapter conditionAdapter;
	ExpandableListView listView;

	public LynxProductListLayoutConditionFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		smallCategoryName = getArguments().getString("smallCategoryName");
		customizeTabId = getArguments().getString("customizeTabId");
		categoryCode = getArguments().getString("code");
		final View view = inflater.inflate(R.layout.fragment_lynx_product_condition, container, false);
		listView = (ExpandableListView) view.findViewById(R.id.condition_list);
		view.findViewById(R.id.condition_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the conditions arrive, or after loading them failed, there is no adapter
				// and the value string is empty.
				conditionValues = conditionAdapter == null ? "" : conditionAdapter.chosenValues();
				// Posting runs the task on a later pass of the UI loop, after this click returns.
				view.post(new ProductListPushTask(LynxProductListLayoutConditionFragment.this));
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf turns a missing code into the text "null".
		params.put("categoryCode", String.valueOf(categoryCode));
		params.put("jsoncallback", "vzmappcallback");
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/wc_mg/tabs_getProductCondition.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// A fragment that is no longer attached ignores the answer.
		if (getActivity() == null) {
			return;
		}
		try {
			// A null parse result or a malformed list throws a RuntimeException, which is caught
			// below as a failed request; the adapter is replaced only when building it succeeds.
			conditionAdapter = new ConditionExpandableAdapter(
					JSON.parseArray(AppUtils.subStringToJSONObject(result).optString("list"), ProductConditionBean.class), listView,
					LayoutInflater.from(getActivity()));
			listView.setAdapter(conditionAdapter);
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
