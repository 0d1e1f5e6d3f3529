/*
 * Receives the freight fee reply for the submit-order fragment, and both outcomes close its
 * loading dialog. A failure shows a toast. A non-empty reply is parsed, its data array is stored
 * as fragment.feeList of Fee when isSuccess is "1" or "0", and then prepareData is called.
 */
package com.quamerio.base.lynx.car;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.mode.Fee;

import org.json.JSONObject;

/**
 * 计算具体订单运费回调
 */
final class FreightFeeCallback implements HttpRequestListener {

    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    /**
     * @param lynxProductListLayout1SubmitOrderCarFragment 提交订单页面
     */
    FreightFeeCallback(
            LynxProductListLayout1SubmitOrderCarFragment lynxProductListLayout1SubmitOrderCarFragment) {
        this.fragment = lynxProductListLayout1SubmitOrderCarFragment;
    }

    @Override
    public final void httpRequestDidFail(final HttpRequest httpRequest,
            final String s) {
        // 请求失败
        Toast.makeText(fragment.context, "运费查询失败", Toast.LENGTH_SHORT).show();

        fragment.onCancelLoadingDialog();
    }

    @Override
    public final void httpRequestDidFinish(final HttpRequest httpRequest,
            final String s, final String result) {
        // 请求成功后的操作
        fragment.onCancelLoadingDialog();

        if (!TextUtils.isEmpty(result)) {
            final JSONObject jsonObject = AppUtils
                    .subStringToJSONObject(result);
            if (jsonObject != null) {
                final String isSuccess = jsonObject.optString("isSuccess");
                // Both "1" and "0" are read as carrying fee data; any other value leaves feeList
                // as it was.
                if ("1".equals(isSuccess) || "0".equals(isSuccess)) {
                    final String data = jsonObject.optString("data");
                    // 得到运费
                    fragment.feeList = JSON.parseArray(data,
                            Fee.class);

                }
            }

            // Runs for every non-empty reply, even one that did not parse or carried no fee data,
            // so prepareData then sees the previous feeList; an empty reply skips it.
            fragment.prepareData();
        }
    }
}
