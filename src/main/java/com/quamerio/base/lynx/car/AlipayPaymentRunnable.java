/*
 * Runs the Alipay payment for one orderString off the main thread and hands the result map to the
 * online-order fragment's handler as a message.
 */
package com.quamerio.base.lynx.car;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */

final class AlipayPaymentRunnable implements Runnable {

    private final AlipayOrderCallback callback;

    private final String orderString;
    /**
     * @param alipayOrderCallback
     */
    AlipayPaymentRunnable(
            AlipayOrderCallback alipayOrderCallback, String orderString) {
        this.callback = alipayOrderCallback;
        this.orderString = orderString;
    }

    @Override
    public final void run() {
       // Passing true lets the SDK show its loading view while it works.
       final Map<String, String> result = new PayTask(callback.fragment.getActivity()).payV2(orderString, true);
        final Message msg = new Message();
        // What 1 is the only case PayResultHandler acts on.
        msg.what = 1;
        msg.obj = result;
        callback.fragment.handler.sendMessage(msg);
    }
}
