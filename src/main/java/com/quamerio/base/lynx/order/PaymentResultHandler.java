/*
 * Handles messages posted by AlipayPaymentTask. For what 1 it wraps the result map in PayResult
 * and checks its status. On success it broadcasts an order-list refresh and toasts success;
 * otherwise it toasts failure.
 */
package com.quamerio.base.lynx.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quamerio.base.PayResult;

import java.util.Map;

final class PaymentResultHandler extends Handler {
		final LynxProductListLayout1OrderDatailFragment fragment;

		PaymentResultHandler(
				LynxProductListLayout1OrderDatailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void handleMessage(Message message) {
			switch (message.what) {
			default:
				return;
			case 1:
				// The cast is unchecked, so message.obj must be the Map that AlipayPaymentTask
				// puts there.
				PayResult payResult = new PayResult(
						(Map<String, String>) message.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// "9000" marks a successful payment
				if (TextUtils.equals(resultStatus, "9000")) {
					LynxProductListLayout1OrderFragment.sendRefresh(this.fragment.context);
					Toast.makeText(this.fragment.context, "支付成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(this.fragment.context, "支付失败", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
	}
