/*
 * Publishes the image held in the shared runtime bitmap as a photo post with a title the user
 * types. Tapping publish first checks for a non-empty title and a network connection. It then
 * shows a loading dialog, PNG-encodes the bitmap and uploads it with the app-wide upload manager.
 * The upload callback stores the returned key in allPath and posts a message to handler, and
 * handler then sends the create-post form. Every upload and HTTP callback reports back only
 * through handler messages, so dialog and toast work happens in handleMessage.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedZBImgCommunityActivity extends AppCompatActivity {
	@BindView(R.id.previewImage)
	ImageView previewImage;
	@BindView(R.id.fabu_community)
	ImageView fabu_community;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.preivewText)
	TextView previewText;
	@BindView(R.id.postTitle)
	EditText postTitle;
	@BindView(R.id.biaoqian)
	LinearLayout biaoqian;
	String path = "";
	int  REQUEST_IMAGE  = 59632 ;
	private Bitmap bitmap;
	private List<String> currentTag;
	private int currentPostion = 0;
	private List<String> uploadImgList;
	/**
	 * Message codes for handler: each callback picks one, and the switch in handleMessage maps it
	 * to the next step or to a toast. The values only need to differ from one another, and they
	 * all do.
	 */
	private final int UpLoadSuccess = 20178956;
	private final int TokenFailed = 201789578;
	private final int UpLoadFailed = 20178957;
	private final int TAGSUCCESS = 20178969;
	private final int CreatSUCCESS = 20178999;
	private final int CreatFaied = 201781239;
	private final int UploadThunbnailSuccess = 201781240;
	private final int UploadThunbnailFaied = 201781241;
	private final int UploadVideoSuccess = 201781242;
	private final int UploadVideoFaied = 201781243;
	private String videoKey;
	private String videoThumbnailKey;
	private String vidwoPath;
	/**
	 * Key of the uploaded image, sent as contentImg. The upload callback sets it before posting
	 * UpLoadSuccess, and it stays empty until an upload succeeds.
	 */
	private String allPath = "";
	/**
	 * Chooses which failure code upLoadImg posts when the upload fails for a reason other than
	 * status -5.
	 */
	private boolean isShareVideo = false;
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread even when the message comes from an upload or HTTP callback.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
				case UploadThunbnailSuccess:
					uploadVideo();
					break;
				case UploadThunbnailFaied:
					MyToast.showToastShort("分享失败,请稍后重试");
					break;
				case UploadVideoSuccess:
					// msg.obj carries the video key; the thumbnail key is read from the field
					// videoThumbnailKey.
					fabuVideoToCommunity((String) msg.obj,videoThumbnailKey);
					break;
				case UploadVideoFaied:
					MyToast.showToastShort("分享失败,请稍后重试");
					break;
				case UpLoadSuccess:
					Log.e("上传投的图片",allPath);
					// msg.obj is the image key from the upload response, the same value already
					// stored in allPath.
					fabuComment((String)msg.obj);
					break;
				case UpLoadFailed:
					DialogUtils.getInstace().closeLoadingDialog();
					MyToast.showToastShort("上传失败，请重试");
					break;
				case CreatSUCCESS:
					// Success is the only case that leaves the screen. The failure cases close the
					// dialog and keep the typed title, so publish can be tapped again.
					DialogUtils.getInstace().closeLoadingDialog();
                    finish();
					MyToast.showToastShort("发布成功");
					break;
				case CreatFaied:
					DialogUtils.getInstace().closeLoadingDialog();
					MyToast.showToastShort("发布失败,请重试");
					break;
				// Posted when an upload reports status -5; the callback has already called
				// getToken before sending it.
				case TokenFailed:
					DialogUtils.getInstace().closeLoadingDialog();
					MyToast.showToastShort("token失效,请重试");
					break;

			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_community);
		ButterKnife.bind(this);
		currentTag = new ArrayList<>();
		uploadImgList = new ArrayList<>();
		// If setting the shared bitmap throws, the preview image is hidden as well.
		try {
			previewImage.setImageBitmap(RuntimeVariableUtils.getInstace().CURRENTBITMAP);
		} catch (Exception e){
			biaoqian.setVisibility(View.GONE);
			previewImage.setVisibility(View.GONE);
		}
		// biaoqian is hidden on both paths, so only the preview image's visibility depends on the
		// try above.
		biaoqian.setVisibility(View.GONE);
		previewText.setText("预览图");
	}
	@OnClick({R.id.previewImage,R.id.fabu_community,R.id.back})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.previewImage:;
				break;
			case R.id.back:
				finish();
				break;
			case TokenFailed:
				DialogUtils.getInstace().closeLoadingDialog();
				MyToast.showToastShort("token失效,请重试");
				break;
			case R.id.fabu_community:
				// The title is trimmed first, so a title of only spaces counts as empty and
				// nothing is uploaded.
				if (postTitle.getText().toString().trim().length() == 0){
					MyToast.showToastShort("请输入标题");
				} else if (NetWorkUtil.isNetworkConnected(this)) {
					DialogUtils.getInstace().showLoadingDialog(this);
					// The bitmap is read again from the shared holder at tap time. If it is null,
					// the dialog opened just above is closed and no upload starts.
					Bitmap bitmap1 =  RuntimeVariableUtils.getInstace().CURRENTBITMAP;
						if (bitmap1 != null){
							upLoadImg(bitmap1);
						} else {
							DialogUtils.getInstace().closeLoadingDialog();
							MyToast.showToastShort("图片获取失败，请重试");

						}
				} else {
					MyToast.showToastShort("请检查网络后重试");
				}
				break;
		}

	}

	/**
	 * Builds an HTML video tag whose src and poster are ConfigSetting.HTTP followed by each key,
	 * and sends both keys as contentVideo in thumbnail-then-video order. Example: thumbnail key t1
	 * and video key v1 give contentVideo t1,v1.
	 */
	private void fabuVideoToCommunity(String videoUrl,String videoThumbnailUrl){
		// A null sex is replaced by an empty string before it goes into the form.
		String sex = LoginUtils.userLoginEntity.getSex() != null ?LoginUtils.userLoginEntity.getSex():"";
		String str = "<video src='"+ ConfigSetting.HTTP+videoUrl+"' controls='controls' poster='"+ConfigSetting.HTTP+videoThumbnailUrl+"'/>";
		FormBody.Builder builder = new FormBody.Builder()
				.add("userId", ""+ LoginUtils.userLoginEntity.getId())
				.add("action", "movement")
				.add("sex", sex)
				.add("objectType", "movement")
				.add("usrname", LoginUtils.userLoginEntity.getNickname())
				.add("headimg", LoginUtils.userLoginEntity.getHeader())
				.add("contentTxt", postTitle.getText().toString().trim())
				.add("htmlcontent", str)
				.add("kind", "VIDEOTEXT")
				.add("contentVideo", videoThumbnailUrl+","+videoUrl)
				.add("version", "NEWCOMMUNITY");
		NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, builder.build(), new RequestCallBack() {
			@Override
			public void success(String result) {
				// A reply that is not JSON or has no status field falls into the catch and is
				// treated like any status other than 200: CreatFaied.
				Message message = Message.obtain();
				try {
					JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
					int staus = jsonObject.get("status").getAsInt();
					if (staus == 200) {
						message.what = CreatSUCCESS;
					} else {
						message.what = CreatFaied;
					}
				} catch (Exception e) {
					message.what = CreatFaied;
				}
				handler.sendMessage(message);
			}

			@Override
			public void faile() {
				Message message = Message.obtain();
				message.what = CreatFaied;
				handler.sendMessage(message);
			}
		});
	}
	/**
	 * Sends the photo post. contentImg is the key in allPath, htmlcontent is an img tag that
	 * getEditData builds from the key passed in, and both text fields go through
	 * PublicFunction.getString.
	 */
	public void fabuComment(String key){
		Log.e("allPathfabu",allPath+"ss");
		FormBody formBody = new FormBody.Builder()
				.add("userId", ""+ LoginUtils.userLoginEntity.getId())
				.add("action", "movement")
				.add("objectType", "movement")
				.add("usrname", LoginUtils.userLoginEntity.getNickname())
				.add("headimg", LoginUtils.userLoginEntity.getHeader())
				.add("contentTxt", PublicFunction.getString(postTitle.getText().toString().trim()))
				.add("htmlcontent", PublicFunction.getString(getEditData(key)))
				.add("kind", "PHOTOTEXT")
				.add("contentImg", allPath)
				.add("version", "NEWCOMMUNITY")
				.build();
		NetWorkUtil.defalutHttpsRequest(Constant.actioncreate, formBody, new RequestCallBack() {
			@Override
			public void success(String result) {
				try{
					LoggerUtils.E("发布帖子",result);
					// A status other than 200, an unparsable reply and a network failure all end
					// in CreatFaied.
					JsonObject object = new JsonParser().parse(result).getAsJsonObject();
					int status = object.get("status").getAsInt();
					if (status == 200){
						Message  message = Message.obtain();
						message.what = CreatSUCCESS;
						handler.sendMessage(message);
					}else {
						Message  message = Message.obtain();
						message.what = CreatFaied;
						handler.sendMessage(message);
					}
				}catch (Exception e){
					Message message = Message.obtain();
					message.what = CreatFaied;
					handler.sendMessage(message);
				}
			}

			@Override
			public void faile() {
				Message  message = Message.obtain();
				message.what = CreatFaied;
				handler.sendMessage(message);
				}
		});
	}
	private String getEditData(String key) {
		// Example: with key abc the result is an img tag whose src is ConfigSetting.HTTP followed
		// by abc and whose alt is abc.
		StringBuffer content = new StringBuffer();
		content.append("<img src='").append(ConfigSetting.HTTP + key).append("' alt='" + key + "'/>");
		return content.toString();
	}

	//将位图转换成字节
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. The whole encoded image is held
		// in memory as one array before the upload.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	private void uploadVideo(){
		// No key is passed here, so the stored key is read back from the response instead of being
		// chosen by this code.
		MyApplication.uploadManager.put(new File(vidwoPath), null, ConfigSetting.token, new UpCompletionHandler() {
			public void complete(String key, ResponseInfo info, JSONObject response) {
				Message message = Message.obtain();
				try{
					if (info.isOK()) {
						videoKey = response.getString("key");
						message.obj = videoKey;
						message.what =UploadVideoSuccess;
					} else if (info.statusCode == -5) {
						PublicFunction.getIstance().getToken();
						message.what =TokenFailed;
					}else {
						PublicFunction.getIstance().getToken();
						message.what =UploadVideoFaied;
					}
				}catch (Exception e){
					// A response without a key field lands here and is reported as
					// UploadVideoFaied.
					message.what =UploadVideoFaied;
				}
				handler.sendMessage(message);
			}
		}, null);
	}

	private void upLoadImg(Bitmap bitmap) {
			// Uses the current ConfigSetting.token. Because allPath is written before the success
			// message is posted, fabuComment sees the new key.
			MyApplication.uploadManager.put(Bitmap2Bytes(bitmap), null, ConfigSetting.token, new UpCompletionHandler() {
				public void complete(String key, ResponseInfo info, JSONObject response)  {
					try {
						if (info.isOK()) {
							allPath = response.getString("key");
							Message message = Message.obtain();
							message.obj = response.getString("key");
							message.what =UpLoadSuccess ;
							handler.sendMessage(message);
						} else if (info.statusCode == -5) {
							// The -5 case asks for a new token and reports TokenFailed rather than
							// a general upload failure.
							PublicFunction.getIstance().getToken();
							Message message = Message.obtain();
							message.what = TokenFailed;
							handler.sendMessage(message);
						} else {
							// Any other failed status also calls getToken before reporting.
							PublicFunction.getIstance().getToken();
							Message message = Message.obtain();
							message.what = isShareVideo ? UploadThunbnailFaied : UpLoadFailed;
							handler.sendMessage(message);
						}
					} catch (JSONException e) {
						PublicFunction.getIstance().getToken();
						e.printStackTrace();
					}
				}
			}, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog in case the activity is destroyed while an upload or post
		// request is still running.
		DialogUtils.getInstace().closeLoadingDialog();
	}
}
