/*
 * Loads one order, named by the argument "orderId", with three requests at once: the order, its
 * lines and, through the same listener, any cancel or confirm. Answers arrive in any order and are
 * told apart by url; the order answer replaces orderInfo and showOrder redraws the text and
 * buttons. A successful cancel or confirm also sends the list refresh broadcast and shows a
 * notice. Pay goes to a separate Alipay listener, and the query button opens a web page for the
 * order.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.OrderDetailListBean;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One order: its number, state, amount and consignee, its lines, and what can be done in its
 * state: pay or cancel an unpaid order, confirm receipt of a paid one; and the order query page.
 */
public class LynxProductListLayout1OrderDatailFragment extends AppsNormalFragment implements HttpRequestListener {

	Context context;
	/**
	 * Created before any pay tap, so it exists when the payment flow starts.
	 */
	Handler payHandler;
	/** The order's id. */
	String orderId;
	JSONObject orderInfo;
	/**
	 * Final because the adapter holds this same list; answers clear and refill it.
	 */
	final List<OrderDetailListBean> items = new ArrayList<OrderDetailListBean>();
	OrderDetailListAdapter adapter;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		payHandler = new PaymentResultHandler(this);
		orderId = getArguments().getString("orderId");
		setTitle(getString(R.string.order_detail_title));
		view = inflater.inflate(R.layout.fragment_lynx_order_detail, container, false);
		adapter = new OrderDetailListAdapter(items, context);
		((ListView) view.findViewById(R.id.order_items)).setAdapter(adapter);
		view.findViewById(R.id.order_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = request(null);
				// The Alipay request goes without the JSONP callback name the shared params add.
				params.remove("jsoncallback");
				new HttpRequest(context).post(new AlipayRequestListener(LynxProductListLayout1OrderDatailFragment.this),
						LynxProductListLayout1OrderFragment.server(context) + "/wc_mg/tabs_getAlipayOrder.action", params);
			}
		});
		view.findViewById(R.id.order_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MultiButtonDialog dialog = new MultiButtonDialog(context, 2);
				dialog.setDialogBtClickinterfaceListen(new ConfirmOrderDialogListener(LynxProductListLayout1OrderDatailFragment.this, dialog));
				dialog.show();
				dialog.setDialogMessage(R.string.order_confirm_sure);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogRightButText(R.string.quit);
			}
		});
		view.findViewById(R.id.order_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling posts state 3, which showOrder treats as cancelled.
				post("tabs_cancelOrder", request("3"));
			}
		});
		view.findViewById(R.id.order_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Mine_OrderManageQueryWebViewFragment query = new Mine_OrderManageQueryWebViewFragment();
				Bundle args = new Bundle();
				args.putString("url", LynxProductListLayout1OrderFragment.server(context) + "/wc_mg/tabs_orderQuery.action?orderId="
						+ orderId);
				query.setArguments(args);
				navigationFragment.pushNext(query, true);
			}
		});
		// Run before any answer: orderInfo is null, so the status is -1 and all three action
		// buttons are hidden.
		showOrder();
		post("tabs_getOrder", request(null));
		Map<String, String> itemParams = request(null);
		// The lines are read as one page of up to 100.
		itemParams.put("pageSize", "100");
		post("tabs_getOrderItems", itemParams);
		return view;
	}

	/** The member's params naming this order, and the state it is to take when given. */
	Map<String, String> request(String status) {
		// Each call builds a fresh map, so callers can add or remove keys without touching other
		// requests.
		Map<String, String> params = LynxProductListLayout1OrderFragment.params(context);
		params.put("orderId", orderId);
		if (status != null) {
			params.put("orderStatus", status);
		}
		return params;
	}

	void post(String action, Map<String, String> params) {
		new HttpRequest(context).post(this, LynxProductListLayout1OrderFragment.server(context) + "/wc_mg/" + action + ".action",
				params);
	}

	/** Confirms that the order's goods were received. */
	void confirm(String orderId) {
		// State 2 is the received state in showOrder's numbering.
		post("tabs_confirmOrder", request("2"));
	}

	/** The order's text, and the buttons its state allows: 0 unpaid, 1 paid, 2 received, 3 cancelled. */
	void showOrder() {
		int status = orderInfo == null ? -1 : orderInfo.optInt("orderStatus");
		view.findViewById(R.id.order_pay).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.order_cancel).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.order_confirm).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
		if (orderInfo != null) {
			// A status past the array's end shows the last entry: with 4 states, status 6 uses
			// index 3.
			String[] states = getResources().getStringArray(R.array.order_status);
			((TextView) view.findViewById(R.id.order_info)).setText(getString(R.string.order_info, orderInfo.optString("orderNo"),
					states[Math.min(status, states.length - 1)], orderInfo.optString("total"), orderInfo.optString("consignee"),
					orderInfo.optString("phone"), orderInfo.optString("address")));
		}
	}

	/** A one-button notice with the listener its button answers to. */
	void notice(String message, boolean cancelled) {
		MultiButtonDialog dialog = new MultiButtonDialog(context, 1);
		// After a cancel the notice's button goes to CancelOrderDialogListener; every other notice
		// uses OrderDialogListener.
		dialog.setDialogBtClickinterfaceListen(cancelled ? new CancelOrderDialogListener(this, dialog)
				: new OrderDialogListener(this, dialog));
		dialog.show();
		dialog.setDialogMessage(message);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Answers can arrive after the fragment leaves its activity; then no dialog is shown.
		if (getActivity() != null) {
			notice(getString(R.string.shop_network_fail), false);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		if (getActivity() == null) {
			return;
		}
		JSONObject answer = AppUtils.subStringToJSONObject(result);
		if (answer == null || answer.optInt("status") != 1) {
			notice(answer == null ? getString(R.string.shop_network_fail) : answer.optString("msg"), false);
		} else if (url.contains("tabs_getOrderItems")) {
			items.clear();
			items.addAll(JSON.parseArray(answer.optJSONArray("list").toString(), OrderDetailListBean.class));
			adapter.notifyDataSetChanged();
		} else {
			// The order, cancel and confirm answers all replace orderInfo and redraw the buttons.
			orderInfo = answer;
			showOrder();
			if (!url.contains("tabs_getOrder")) {
				LynxProductListLayout1OrderFragment.sendRefresh(context);
				notice(getString(url.contains("tabs_cancelOrder") ? R.string.order_cancelled : R.string.order_confirmed),
						url.contains("tabs_cancelOrder"));
			}
		}
	}
}
