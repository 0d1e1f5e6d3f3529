/*
 * Runs the Alipay SDK payV2 call on a background thread and posts the result map to the fragment's
 * payHandler as a message.
 */
package com.quamerio.base.lynx.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AlipayPaymentTask implements Runnable {
				final String orderInfo;
				final AlipayRequestListener requestListener;

				AlipayPaymentTask(AlipayRequestListener requestListener,
						String orderInfo) {
					this.requestListener = requestListener;
					this.orderInfo = orderInfo;
				}

				@Override
				public final void run() {
					Map<String, String> result = new PayTask(this.requestListener.fragment.getActivity()).payV2(orderInfo, true);
					Message msg = new Message();
					// PaymentResultHandler acts only on what 1 and drops any other code.
					msg.what = 1;
					msg.obj = result;
					
					requestListener.fragment.payHandler.sendMessage(msg);
				}
			}
