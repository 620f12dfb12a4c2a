/*
 * Shows the outcome of a QQ wallet payment: the activity hands its launching intent, and any later
 * one, to the QQ open-pay API, which calls back onOpenResponse. On a successful PayResponse it
 * records the purchase in shared ConfigSetting and LoginUtils state, persists it per user id, then
 * shows the success image and text and uploads the pending order. On failure it clears the current
 * order number and shows the error image. The back button finishes the activity, and destroying it
 * closes PayLockActivity's payment dialog.
 */
package com.dorladex.zenggu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.dorladex.zenggu.activity.PayLockActivity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

public class CallbackActivity extends Activity implements IOpenApiListener {
	@BindView(R.id.pay_back)
	Button pay_back;
	@BindView(R.id.pay_result_img)
	ImageView pay_result_img;
	@BindView(R.id.pay_result_shuoming)
	TextView pay_result_shuoming;

	IOpenApi openApi;
	String appId = Constant.QQAPPID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		ButterKnife.bind(this);
		// openApi must be created here before handleIntent, and before any onNewIntent call, which
		// relies on it already being set.
		openApi = OpenApiFactory.getInstance(this, appId);
		openApi.handleIntent(this.getIntent(), this);
	}

	// 这里处理新的intent对象
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// first launched the activity.
		setIntent(intent);
		openApi.handleIntent(intent, this);
	}

	@Override
	public void onOpenResponse(BaseResponse response) {
		if (null == response) {
			return;
		}
		// Responses of any other type keep this text and are only logged.
		String result = "response is not PayResponse.";

		if (response instanceof PayResponse) {
			PayResponse payResp = (PayResponse) response;
			result = " apiName:" + payResp.apiName + " serialnumber:"
					+ payResp.serialNumber + " isSucess:"
					+ payResp.isSuccess() + " retCode:" + payResp.retCode
					+ " retMsg:" + payResp.retMsg + " openId:"
					+ payResp.transactionId;
			if(payResp.isSuccess()) {
				try {
					// Which record is updated depends on shared state set before the payment: a
					// VIP purchase marks the user as VIP, otherwise ZBOREFFECT chooses between the
					// MYPAYEFFECT and MYPAYZHUANGBI lists.
					if(ConfigSetting.currentSelectType.equals(ConfigSetting.PAYVIP)) {
						LoginUtils.userLoginEntity.setVip("1");
						SharedPrefencesUtils.getIstance()
								.saveStringData("userVipId",LoginUtils.userLoginEntity.getId());
						Gson gson=new Gson();

					}else if(ConfigSetting.ZBOREFFECT.equals("EFFECT")) {
						//说明订单购买的是特效页面的支付包
						if(ConfigSetting.MYPAYEFFECT.equals("")) {
							ConfigSetting.MYPAYEFFECT=ConfigSetting.MYPAYEFFECT+ConfigSetting.payItemId;
						}else {
							ConfigSetting.MYPAYEFFECT=ConfigSetting.MYPAYEFFECT+","+ConfigSetting.payItemId;
						}
						// Keyed by user id plus list name, so each account keeps its own purchase
						// list.
						SharedPrefencesUtils.getIstance()
								.saveStringData(LoginUtils.userLoginEntity.getId()+"MYPAYEFFECT",ConfigSetting.MYPAYEFFECT);
						Log.e("我购买的",ConfigSetting.MYPAYEFFECT);
					}else {
						if(ConfigSetting.MYPAYZHUANGBI.equals("")) {
							ConfigSetting.MYPAYZHUANGBI=ConfigSetting.MYPAYZHUANGBI+ConfigSetting.payItemId;
							Log.e("我购买的装逼1",ConfigSetting.MYPAYZHUANGBI);
						}else {
							ConfigSetting.MYPAYZHUANGBI=ConfigSetting.MYPAYZHUANGBI+","+ConfigSetting.payItemId;
							Log.e("我购买的装逼2",ConfigSetting.MYPAYZHUANGBI);
						}
						SharedPrefencesUtils.getIstance()
								.saveStringData(LoginUtils.userLoginEntity.getId()+"MYPAYZHUANGBI",ConfigSetting.MYPAYZHUANGBI);

					}

					pay_result_img.setImageResource(R.mipmap.pay_success);
					pay_result_shuoming.setText("支付成功");

					// An empty currentOrderNum means there is no order to report, so the upload is
					// skipped.
					if(!ConfigSetting.currentOrderNum.equals("")) {
						PublicFunction.getIstance().uploadQQOrder();
					}
				}catch (Exception e) {
				}

			}else {
				// Clearing the order number matters because the upload on the success branch only
				// runs for a non-empty number.
				ConfigSetting.currentOrderNum="";
				pay_result_img.setImageResource(R.mipmap.pay_error);
				pay_result_shuoming.setText("支付失败");
			}

		}
		Log.e("QQ", result);
	}
	
	
	@OnClick({R.id.pay_back})
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.pay_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The dialog close is wrapped so that an exception there cannot interrupt the
			// activity's teardown.
			PayLockActivity.closePayDialog();
		}catch (Exception e) {
		}

	}
}
