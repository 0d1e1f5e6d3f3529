/*
 * Lists the member's orders and opens one on tap, and holds the shared helpers for the server
 * address and the base request params. A receiver, alive from onCreate to onDestroy, sets
 * needRefresh when a refresh broadcast arrives; the next onCreateView then posts the page request.
 * Answers rebuild the rows in orders, which the SimpleAdapter shows.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's orders, newest first; a tap opens the order. The list is loaded once and again
 * after an order is submitted, paid, confirmed or cancelled (OrderRefreshReceiver).
 */
public class LynxProductListLayout1OrderFragment extends AppsNormalFragment implements HttpRequestListener {

	/** The broadcast that marks the list for a reload. */
	public static final String REFRESH_ACTION = "com.quamerio.base.lynx.order.REFRESH";

	/**
	 * True at first, so the first view loads the list.
	 */
	boolean needRefresh = true;
	OrderRefreshReceiver refreshReceiver;
	final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	SimpleAdapter adapter;

	/** Tells an open order list to reload when it shows again. */
	public static void sendRefresh(Context context) {
		// setPackage limits delivery to this app's own receivers.
		context.sendBroadcast(new Intent(REFRESH_ACTION).setPackage(context.getPackageName()));
	}

	public static String server(Context context) {
		return AppsDataInfo.getInstance(context).getServer();
	}

	/** The project, the JSONP callback and the logged-in member. */
	public static Map<String, String> params(Context context) {
		// A new map on each call, so callers may add or remove keys freely.
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB", AppUtils.getProjectDB(context));
		params.put("jsoncallback", "vzmappcallback");
		params.put("memberId", String.valueOf(ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", "", 5)));
		return params;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshReceiver = new OrderRefreshReceiver(this);
		// Registered for the fragment's life rather than the view's, so broadcasts sent while
		// another page covers the list still mark it.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter(REFRESH_ACTION));
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitle(getString(R.string.order_title));
		ListView list = new ListView(getActivity());
		adapter = new SimpleAdapter(getActivity(), orders, android.R.layout.simple_list_item_2,
				new String[] { "title", "state" }, new int[] { android.R.id.text1, android.R.id.text2 });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LynxProductListLayout1OrderDatailFragment detail = new LynxProductListLayout1OrderDatailFragment();
				Bundle args = new Bundle();
				args.putString("orderId", orders.get(position).get("id"));
				detail.setArguments(args);
				navigationFragment.pushNext(detail, true);
			}
		});
		if (needRefresh) {
			// Cleared before the request, so views recreated later skip the load until a failure
			// or broadcast sets it again.
			needRefresh = false;
			Map<String, String> params = params(getActivity());
			params.put("pageSize", "100");
			new HttpRequest(getActivity()).post(this, server(getActivity()) + "/wc_mg/tabs_getOrderByPage.action", params);
		}
		return list;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// A failed load is retried the next time the view is made.
		needRefresh = true;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject answer = AppUtils.subStringToJSONObject(result);
		JSONArray list = answer == null ? null : answer.optJSONArray("list");
		// A missing list, or a fragment no longer attached, leaves the current rows unchanged.
		if (list == null || getActivity() == null) {
			return;
		}
		String[] states = getResources().getStringArray(R.array.order_status);
		orders.clear();
		for (int i = 0; i < list.length(); i++) {
			JSONObject order = list.optJSONObject(i);
			Map<String, String> row = new HashMap<String, String>();
			row.put("id", order.optString("id"));
			row.put("title", getString(R.string.order_row, order.optString("orderNo"), order.optString("total")));
			// A status past the array's end shows the last state; the date follows after a
			// full-width space.
			row.put("state", states[Math.min(order.optInt("orderStatus"), states.length - 1)] + "　" + order.optString("createDate"));
			orders.add(row);
		}
		adapter.notifyDataSetChanged();
	}
}
