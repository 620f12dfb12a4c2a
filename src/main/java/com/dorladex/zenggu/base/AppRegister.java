/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast. It creates an
 * API handle from the context and passes it the configured app id.
 */
package com.dorladex.zenggu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorladex.zenggu.newsmodule.utils.Constant;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
		iwxapi.registerApp(Constant.APPID);
	}

}
