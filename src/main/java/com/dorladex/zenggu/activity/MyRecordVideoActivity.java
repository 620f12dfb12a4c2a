/*
 * Lists the video files found under a folder on external storage in a grid; a tap opens one and a
 * long press deletes it after confirmation. onCreate sets up an empty adapter, shows a loading
 * dialog and starts QueryAnsyTask, which replaces videoBeanList with the scan result off the main
 * thread. On completion the task posts UPDATE_DATA, and the handler then closes the dialog,
 * refreshes the adapter and installs the grid's item listeners. videoBeanList is shared by the
 * task, the handler and both listeners, and the listeners index it by grid position.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.RecordVideoAdapter;
import com.dorladex.zenggu.entity.VideoBean;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.FileUtils;
import com.dorladex.zenggu.utils.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyRecordVideoActivity extends AppCompatActivity {

    @BindView(R.id.my_record_video_continar)
    GridView my_record_video_continar;
    RecordVideoAdapter recordVideoAdapter;
    private List<VideoBean> videoBeanList;
    /**
     * The only message code the handler acts on.
     */
    private final int UPDATE_DATA = 1193046;
    /**
     * doInBackground assigns the activity's videoBeanList directly, so the empty list given to the
     * adapter in onCreate is replaced rather than filled.
     */
    class QueryAnsyTask extends AsyncTask<Void, Integer, List<VideoBean>> {
        //主线程
        Handler mHandler ;
        public QueryAnsyTask(Handler handler){
            mHandler = handler ;
        }
        @Override
        protected List<VideoBean> doInBackground(Void... params) {
            // The scan starts from a fixed folder under the external storage root.
            String path =Environment.getExternalStorageDirectory().getAbsolutePath()+"/zhenggumaster/";
            File file = new File(path);
            videoBeanList  = FileUtils.simpleScanning(file);
            return videoBeanList;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.i("onProgressUpdate","onProgressUpdate");
        }
        @Override
        protected void onPostExecute(List<VideoBean> videoBeenList) {
            super.onPostExecute(videoBeenList);
            Message msg = new Message();
            msg.what = UPDATE_DATA;
            // The handler is the step that closes the loading dialog, so this message must be sent
            // even when the scan finds nothing.
            handler.sendMessage(msg);
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_DATA:{
                    DialogUtils.getInstace().closeLoadingDialog();
                    // A null scan result leaves the grid empty; taps then fail inside the try
                    // blocks below and are ignored.
                    if (videoBeanList!=null){
                        recordVideoAdapter.reflash(videoBeanList);
                    }
                    // The listeners are installed only after the scan finishes, so taps during the
                    // scan do nothing.
                    my_record_video_continar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Intent intent=new Intent();
                                // The player receives the file path in the PATH extra.
                                intent.putExtra("PATH",videoBeanList.get(position).getPath());
                                intent.setClass(MyRecordVideoActivity.this,PlayVideoActivity.class);
                                startActivity(intent);
                            }catch (Exception e){}
                        }
                    });
                    my_record_video_continar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            // The delete itself runs in the friendShare callback handed to
                            // showDialogDelete.
                            DialogUtils.getInstace().showDialogDelete(MyRecordVideoActivity.this, "是否删除这个视频？", new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    try {
                                        File file=new File(videoBeanList.get(position).getPath());
                                        // The entry is dropped from the list and grid only when
                                        // the file existed and was deleted.
                                        if (file.exists()){
                                            if (file.delete()){
                                                // The position is used both for the file and for the
                                                // list entry, so both refer to the same row the user
                                                // pressed.
                                                videoBeanList.remove(position);
                                                recordVideoAdapter.reflash(videoBeanList);
                                            }else {
                                                MyToast.showToastShort("视频删除失败");
                                            }
                                        }
                                    }catch (Exception e){
                                        MyToast.showToastShort("视频删除失败");
                                    }
                                }
                            });
                            // Returning true consumes the long press, so a tap is not also
                            // delivered.
                            return true;
                        }
                    });
                }break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record_video);
        ButterKnife.bind(this);
        videoBeanList = new ArrayList<>();
        // Three columns with six 10dp gaps; for example, a 1080px screen at density 3 gives (1080
        // - 6 * 30) / 3 = 300px per cell.
        int width=(ConfigSetting.SCREENWIDTH-(DensityUtil.dip2px(10.0F)*6))/3;
        recordVideoAdapter = new RecordVideoAdapter(this, videoBeanList,width);
        my_record_video_continar.setAdapter(recordVideoAdapter);
        // Closed by the handler once the scan completes.
        DialogUtils.getInstace().showLoadingDialog(this);
        new QueryAnsyTask(handler).execute();
    }

    /**
     * 按钮响应事件
     *
     * @param view
     */
    @OnClick({R.id.back_close})
    public void OnClick(View view) {
        // back_close is the only bound id, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
        }
    }

    /**
     * umeng设置
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be reported in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
