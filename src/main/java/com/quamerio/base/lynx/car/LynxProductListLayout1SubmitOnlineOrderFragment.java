/*
 * Shows a submitted order's number and total, read from the arguments "orderNo" and "total", and
 * offers one pay button. The button posts the argument "orderId", with the member's shared params,
 * to the server's Alipay order action, and AlipayOrderCallback takes the answer. The arguments
 * must be set before the view is made.
 */
package com.quamerio.base.lynx.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.zhaohuochediaoche.R;

import java.util.Map;

/**
 * Paying a submitted order online: the order's number and amount, and Alipay, whose order string
 * the server makes; the payment's outcome is told by PayResultHandler.
 */
public class LynxProductListLayout1SubmitOnlineOrderFragment extends AppsNormalFragment {

	Context context;
	Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// Made before any pay tap, so the handler already exists when a payment request goes out.
		handler = new PayResultHandler(this);
		View view = inflater.inflate(R.layout.fragment_lynx_online_pay, container, false);
		final Bundle args = getArguments();
		((TextView) view.findViewById(R.id.online_order)).setText(
				getString(R.string.online_order, args.getString("orderNo"), args.getString("total")));
		view.findViewById(R.id.online_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = LynxProductListLayout1OrderFragment.params(context);
				// The shared params carry a JSONP callback name; this request goes without it.
				params.remove("jsoncallback");
				params.put("orderId", args.getString("orderId"));
				new HttpRequest(context).post(new AlipayOrderCallback(LynxProductListLayout1SubmitOnlineOrderFragment.this),
						LynxProductListLayout1OrderFragment.server(context) + "/wc_mg/tabs_getAlipayOrder.action", params);
			}
		});
		// view.post defers the runnable until the view is attached, so the title is set after the
		// page is in place.
		view.post(new SetOnlineTitleRunnable(this));
		return view;
	}
}
