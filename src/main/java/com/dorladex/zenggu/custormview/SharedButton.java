package com.dorladex.zenggu.custormview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享按钮：点击（或调用 showShared）弹出分享面板，选中的平台交给 setData 传入的 ShareBoardlistener。
 */
public class SharedButton extends AppCompatTextView implements View.OnClickListener {
    private Activity activity;
    private ShareBoardlistener shareBoardlistener;
    /** 按钮所在页面：1 特效页，2 装逼列表 */
    private int type;

    public SharedButton(Context context) {
        this(context, null);
    }

    public SharedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) {
            setText("分享");
        }
        setOnClickListener(this);
    }

    public void setData(Activity activity, ShareBoardlistener shareBoardlistener, int type) {
        this.activity = activity;
        this.shareBoardlistener = shareBoardlistener;
        this.type = type;
    }

    public void showShared() {
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            showShared();
        }
    }
}
