/*
 * Runs on the Looper of the thread that creates it and turns the message from
 * AlipayPaymentRunnable into a user message. For what 1 it wraps msg.obj, the Alipay result map,
 * in PayResult and checks its resultStatus. On success it sends the order list a refresh and shows
 * a success toast; otherwise it shows a failure toast.
 */
package com.quamerio.base.lynx.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quamerio.base.PayResult;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;

import java.util.Map;

/**
 * 支付宝支付结果回调
 */
final class PayResultHandler extends Handler {

    PayResultHandler(
            LynxProductListLayout1SubmitOnlineOrderFragment lynxProductListLayout1SubmitOnlineOrderFragment) {
        this.fragment = lynxProductListLayout1SubmitOnlineOrderFragment;
    }

    final LynxProductListLayout1SubmitOnlineOrderFragment fragment;

    @Override
    public final void handleMessage(final Message msg) {
        // Other message codes are ignored.
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                final PayResult payResult = new PayResult(
                        (Map<String, String>) msg.obj);
                payResult.getResult();
                final String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The refresh is sent only on success and before the toast, so a failed
                    // payment leaves the order list as it is.
                    LynxProductListLayout1OrderFragment.sendRefresh(fragment.context);
                    Toast.makeText(fragment.context, "支付成功", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 判断resultStatus 为非“9000”则代表支付失败
                    Toast.makeText(fragment.context, "支付失败", Toast.LENGTH_SHORT)
                            .show();

                }
                break;
        }
    }
}
