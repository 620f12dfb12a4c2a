/*
 * Signs a user in either with phone number and password or through QQ, Weibo or WeChat
 * authorization from the Umeng share SDK, posting the details as a form to Constant.login. Both
 * paths parse the JSON reply in the network callback, put the user entity and login flag into
 * LoginUtils and shared preferences, rebuild the friend list into ScreenConfigSetting, and then
 * post one of three message codes to handler. handler closes the shared DialogUtils loading dialog
 * and then shows an error toast or opens NewMainActivity. The loading dialog is opened before each
 * request and is also closed in onDestroy.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class LoginActivity extends AppCompatActivity {
	@BindView(R.id.phone_num)
	EditText phone_num;

	@BindView(R.id.password)
	EditText password;

	@BindView(R.id.forgive_pwd)
	TextView forgive_pwd;

	@BindView(R.id.login)
	Button login;

	@BindView(R.id.register_user)
	Button register_user;

	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.qq_login)
	ImageView qq_login;
	@BindView(R.id.weibo_login)
	ImageView weibo_login;
	@BindView(R.id.weixin_login)
	ImageView weixin_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// Registers this activity in the shared ActivityUtils.allActivity list.
		ActivityUtils.allActivity.add(LoginActivity.this);
	}

	/**
	 * ButterKnife routes all seven views here, and the switch on the view id picks the action.
	 */
	@OnClick({R.id.back, R.id.qq_login, R.id.weibo_login, R.id.forgive_pwd, R.id.register_user, R.id.weixin_login, R.id.login})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.forgive_pwd:
				ActivityUtils.openActivity(LoginActivity.this, ForgivePasswordActivity.class);
				break;
			case R.id.login:
				// Empty phone text is checked before empty password text, so at most one toast
				// appears. Text that holds only spaces counts as filled in.
				if (phone_num.getText().toString().equals("")) {
					MyToast.showToast(LoginActivity.this, "请输入手机号");
				} else {
					if (password.getText().toString().equals("")) {
						MyToast.showToast(LoginActivity.this, "请输入密码");
					} else {
						login();
					}
				}
				break;
			case R.id.back:
				finish();
				break;
			case R.id.register_user:
				ActivityUtils.openActivity(LoginActivity.this, RegisterActivity.class);
				break;
			case R.id.qq_login:
				// The dialog is opened before authorization starts. onError or onCancel close it,
				// and otherwise the handler closes it after loginThree's request.
				DialogUtils.getIstance().showLoadingDialog(this);
				UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
				break;
			case R.id.weibo_login:
				DialogUtils.getIstance().showLoadingDialog(this);
				UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
				break;
			case R.id.weixin_login:
				DialogUtils.getIstance().showLoadingDialog(this);
				UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
				break;

		}
	}

	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
			if (platform == SHARE_MEDIA.QQ) {
				loginThree(map.get("uid"), "qq", map.get("name"), map.get("iconurl"), map.get("gender"));
			}
			if (platform == SHARE_MEDIA.WEIXIN) {
				loginThree(map.get("uid"), "weixin", map.get("name"), map.get("iconurl"), map.get("gender"));
			}
			if (platform == SHARE_MEDIA.SINA) {
				loginThree(map.get("uid"), "weibo", map.get("name"), map.get("iconurl"), map.get("gender"));
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
			DialogUtils.getIstance().closeLoadingDialog();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int i) {
			DialogUtils.getIstance().closeLoadingDialog();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to UMShareAPI so the authorization started by getPlatformInfo can
		// finish and reach umAuthListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 三方登陆
	 *
	 * @param openid
	 * @param type
	 * @param nickname
	 * @param headimg
	 * @param sex
	 */
	public void loginThree(String openid, String type, String nickname, String headimg, String sex) {
		// Any exception while building the form or starting the request is caught below. That
		// catch closes the dialog opened in OnClick and shows a failure toast.
		try {
			FormBody requestBody = new FormBody.Builder().add("openid", openid).add("type", type).add("nickname", nickname).add("headimg", headimg).add("sex", sex).build();
			NetWorkUtil.defalutHttpsRequest(Constant.login, requestBody, new RequestCallBack() {
				@Override
				public void success(String data) {
					Log.e("数据", data + "ssss");
					try {
						// When data is null, no message is posted and the loading dialog stays
						// open.
						if (data != null) {
							JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
							// status is compared as a string, so a numeric 200 in the JSON also
							// matches, since getAsString gives "200".
							if (jsonObject.get("status").getAsString().equals("200")) {
								Gson gson = new Gson();
								// data must be a JSON object containing a "base" object, which
								// becomes the user entity. Any other shape of data posts 22649.
								if (jsonObject.get("data").isJsonObject()) {
									LoginUtils.userLoginEntity = gson.fromJson(jsonObject.get("data").getAsJsonObject().get("base").getAsJsonObject(), UserLoginEntity.class);
									LoginUtils.isLogin = true;
									SharedPrefencesUtils.getIstance().saveStringData("newloginentity", jsonObject.get("data").getAsJsonObject().toString());
									SharedPrefencesUtils.getIstance().saveData("islogin", true);
									SharedPrefencesUtils.getIstance().saveStringData("username", phone_num.getText().toString());
									SharedPrefencesUtils.getIstance().saveStringData("password", PublicFunction.toMd5(password.getText().toString()));
									// Friend-list errors are only logged, so login still succeeds
									// with the previous ScreenConfigSetting.friendEntityList.
									try {
										// The list is replaced only when friendlist is a JSON
										// array. Otherwise the old list is kept.
										if (jsonObject.get("data").getAsJsonObject().get("friendlist").isJsonArray()) {
											JsonArray jsonArray = jsonObject.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
											List<FriendEntity> friendEntityList = new ArrayList<>();
											for (int j = 0; j < jsonArray.size(); j++) {
												FriendEntity friendEntity = gson.fromJson(jsonArray.get(j).getAsJsonObject(), FriendEntity.class);
												friendEntityList.add(friendEntity);
												Log.e("好友", String.valueOf(friendEntity.getNickname()));
											}
											ScreenConfigSetting.friendEntityList = friendEntityList;
										}
									} catch (Exception e) {
										Log.e("好友", e.toString());
									}

									Message msg = Message.obtain();
									msg.what = 20177704;
									handler.sendMessage(msg);
								} else {
									Log.e("当前数据", "一出场");
									Message message = Message.obtain();
									message.what = 22649;
									handler.sendMessage(message);
								}
							} else {
								Message message = Message.obtain();
								message.what = 22681;
								message.obj = jsonObject.get("msg").getAsString();
								handler.sendMessage(message);
							}
						}
					} catch (Exception e) {
						Log.e("登录异常", e.toString());
						Message msg = Message.obtain();
						msg.what = 22649;
						handler.sendMessage(msg);
					}
				}

				@Override
				public void faile() {
					Message message = Message.obtain();
					message.what = 22649;
					handler.sendMessage(message);
				}
			});
		} catch (Exception e) {
			DialogUtils.getIstance().closeLoadingDialog();
			MyToast.showToast(LoginActivity.this, "登录失败，请重试");
		}
	}

	/**
	 * 登陆
	 */
	public void login() {
		// Unlike loginThree, this method opens the loading dialog itself. The password is sent as
		// PublicFunction.toMd5 of the field text, the same value later saved to preferences.
		try {
			DialogUtils.getIstance().showLoadingDialog(LoginActivity.this);
			FormBody requestBody = new FormBody.Builder().add("username", phone_num.getText().toString()).add("password", PublicFunction.toMd5(password.getText().toString())).build();
			NetWorkUtil.defalutHttpsRequest(Constant.login, requestBody, new RequestCallBack() {
				@Override
				public void success(String data) {
					try {
						if (data != null) {
							Log.e("数据", data);
							JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
							if (jsonObject.get("status").getAsString().equals("200")) {
								Gson gson = new Gson();
								if (jsonObject.get("data").isJsonObject()) {
									JsonObject jsonObjectUser = jsonObject.get("data").getAsJsonObject().get("base").getAsJsonObject();
									LoginUtils.userLoginEntity = gson.fromJson(jsonObjectUser, UserLoginEntity.class);
									Log.e("数据用户", jsonObjectUser.toString() + "--" + LoginUtils.userLoginEntity.getId());
									LoginUtils.isLogin = true;
									SharedPrefencesUtils.getIstance().saveStringData("newloginentity", jsonObject.get("data").getAsJsonObject().toString());
									SharedPrefencesUtils.getIstance().saveData("islogin", true);
									SharedPrefencesUtils.getIstance().saveStringData("username", phone_num.getText().toString());
									SharedPrefencesUtils.getIstance().saveStringData("password", PublicFunction.toMd5(password.getText().toString()));
									try {
										// No isJsonArray check is made here. A non-array
										// friendlist makes getAsJsonArray throw, and the catch
										// below leaves the old friend list in place.
										JsonArray jsonArray = jsonObject.get("data").getAsJsonObject().get("friendlist").getAsJsonArray();
										List<FriendEntity> friendEntityList = new ArrayList<>();
										for (int j = 0; j < jsonArray.size(); j++) {
											FriendEntity friendEntity = gson.fromJson(jsonArray.get(j).getAsJsonObject(), FriendEntity.class);
											friendEntityList.add(friendEntity);
											Log.e("好友", String.valueOf(friendEntity.getNickname()));
										}
										ScreenConfigSetting.friendEntityList = friendEntityList;
									} catch (Exception e) {
										Log.e("好友", e.toString());
									}

									Message msg = Message.obtain();
									msg.what = 20177704;
									handler.sendMessage(msg);
								} else {
									Message message = Message.obtain();
									message.what = 22649;
									handler.sendMessage(message);
								}
							} else {
								Message message = Message.obtain();
								message.what = 22681;
								message.obj = jsonObject.get("msg").getAsString();
								handler.sendMessage(message);
							}
						}
					} catch (Exception e) {
						Message msg = Message.obtain();
						msg.what = 22649;
						handler.sendMessage(msg);
					}
				}

				@Override
				public void faile() {
					Message message = Message.obtain();
					message.what = 22649;
					handler.sendMessage(message);
				}
			});
		} catch (Exception e) {
			DialogUtils.getIstance().closeLoadingDialog();
			MyToast.showToast(LoginActivity.this, "登录失败，请重试");
		}
	}

	/**
	 * The Handler is created during activity construction on the main thread. Its messages
	 * therefore run on that thread, whatever thread NetWorkUtil uses for its callbacks.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 20177704:
					// VIP is set only when a stored userVipId is non-empty and equals the new
					// user's id. For example, a stored "57" and id "57" set vip to "1", while an
					// empty stored value skips the check.
					if (!SharedPrefenceUtils.getValue("userVipId", "").equals("")) {
						if (SharedPrefenceUtils.getValue("userVipId", "").equals(LoginUtils.userLoginEntity.getId())) {
							LoginUtils.userLoginEntity.setVip("1");
						}
					}
					// Both pay settings are reset to "" before the main screen opens.
					ScreenConfigSetting.MYPAYEFFECT = "";
					ScreenConfigSetting.MYPAYZHUANGBI = "";
					DialogUtils.getIstance().closeLoadingDialog();
					// Open activities are cleared before NewMainActivity is started.
					ActivityUtils.clearACitity();
					ActivityUtils.openActivity(LoginActivity.this, NewMainActivity.class);
					break;
				case 22681:
					DialogUtils.getIstance().closeLoadingDialog();
					MyToast.showToast(LoginActivity.this, (String) msg.obj);
					break;
				// 22649 covers request failure, unexpected data shape and parse exceptions, all
				// with one generic toast.
				case 22649:
					DialogUtils.getIstance().closeLoadingDialog();
					MyToast.showToast(LoginActivity.this, "请检查密码或网络连接");
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared dialog so it does not outlive this activity if a request is still
		// pending.
		DialogUtils.getIstance().closeLoadingDialog();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reports the resume to the Umeng analytics agent, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the Umeng analytics page session started in onResume.
		MobclickAgent.onPause(this);
	}
}
