/*
 * Handles the server reply to the request that creates an Alipay order for the online-order
 * fragment. On status "1" it takes orderString and starts a thread running AlipayPaymentRunnable,
 * which pays and posts the result to the fragment's handler. Any other status shows statusMsg, and
 * a failed request or unparsable reply shows the network failure text.
 */
package com.quamerio.base.lynx.car;

import android.util.Log;
import android.widget.Toast;

import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建支付宝支付订单回调
 */
final class AlipayOrderCallback implements HttpRequestListener {

    /**
     * Read by AlipayPaymentRunnable for its activity and handler, and here for the toast context.
     */
    final LynxProductListLayout1SubmitOnlineOrderFragment fragment;

    /**
     * @param lynxProductListLayout1SubmitOnlineOrderFragment 在线支付订单页面
     */
    AlipayOrderCallback(
            LynxProductListLayout1SubmitOnlineOrderFragment lynxProductListLayout1SubmitOnlineOrderFragment) {
        this.fragment = lynxProductListLayout1SubmitOnlineOrderFragment;
    }

    @Override
    public final void httpRequestDidFail(final HttpRequest httpRequest,
            final String s) {
        Log.v("--1111----alipay---------", s);
        Toast.makeText(fragment.context, R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void httpRequestDidFinish(final HttpRequest httpRequest,
            final String url, final String string) {
        Log.v("------alipay---------", string);
        try {
            final JSONObject jsonObject = new JSONObject(string);
            // Both keys are required. A reply lacking status or statusMsg throws JSONException and
            // ends in the catch, which says the network failed, even when status is "1".
            final String status = jsonObject.getString("status");
            
            String statusMsg = jsonObject.getString("statusMsg");
            // Status is compared as text; getString turns a numeric 1 in the JSON into "1", so it
            // matches too.
            if(status.equals("1"))
            {
                Log.v("------alipay2222222---------", "成功");
                String orderString = jsonObject.getString("orderString");
                // The payment runs on its own thread because the Alipay PayTask call blocks until
                // the user finishes paying.
                new Thread(new AlipayPaymentRunnable(this, orderString)).start();
            }else
            {
                Toast.makeText(fragment.context, ""+statusMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.context, R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
        }
        
    }

}
