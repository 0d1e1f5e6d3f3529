/*
 * Receives WeChat's answer after a share. onCreate builds a WeChat API with the wxAppId from
 * ConfigStore, has it dispatch the incoming intent to onReq or onResp, and then finishes without
 * showing a screen.
 */
package com.quamerio.zhaohuochediaoche.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.config.ConfigStore;
import com.quamerio.base.vo.WXShareBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat's answer after a share: a share that went out tells WXShareBean's listener. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, ConfigStore.getInstance().getValue("wxAppId", ""), true)
				.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK counts; a cancelled or failed share leaves WXShareBean alone.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			WXShareBean.complete();
		}
	}
}
