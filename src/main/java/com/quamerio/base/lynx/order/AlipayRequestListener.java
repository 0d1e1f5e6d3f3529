/*
 * Handles the server reply that creates an Alipay order. On status "1" it starts an
 * AlipayPaymentTask thread with the returned orderString; on any other status it toasts statusMsg.
 * Request failures and unparseable replies go to the fragment's httpRequestDidFail.
 */
package com.quamerio.base.lynx.order;

import android.util.Log;
import android.widget.Toast;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class AlipayRequestListener implements HttpRequestListener {
		final LynxProductListLayout1OrderDatailFragment fragment;

		AlipayRequestListener(
				LynxProductListLayout1OrderDatailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void httpRequestDidFail(HttpRequest request,
				String error) {
			Log.v("--1111----alipay---------", error);
			this.fragment.httpRequestDidFail(request, error);
		}

		@Override
		public final void httpRequestDidFinish(HttpRequest request,
				String url, String response) {
			Log.v("------alipay---------", response);
			try {
				JSONObject json = new JSONObject(response);
				// Both status and statusMsg must be present; a missing key throws JSONException
				// and the page says the network failed.
				String status = json.getString("status");
				String statusMsg = json.getString("statusMsg");
				if (status.equals("1")) {
					Log.v("------alipay2222222---------", "成功");
					String orderInfo = json.getString("orderString");
					// The payment runs on a new thread, and its result comes back through the
					// fragment's payHandler.
					new Thread(new AlipayPaymentTask(this,
							orderInfo)).start();

				} else {
					Toast.makeText(this.fragment.context, "" + statusMsg,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
				// The URL, not an error text, is passed as the error here.
				this.fragment.httpRequestDidFail(request, url);
			}
		}
	}
