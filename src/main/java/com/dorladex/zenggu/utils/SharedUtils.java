package com.dorladex.zenggu.utils;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.j;
import com.umeng.socialize.shareboard.e;
import com.umeng.socialize.utils.ShareBoardlistener;

public class SharedUtils {

    /**
     * The returned listener reads the share url, icon, title and description from
     * ScreenConfigSetting only when a platform is clicked, so values changed after this call are
     * still used. The share result goes to umShareListener.
     */
    public static ShareBoardlistener getShareBoardlistener(Activity activity, UMShareListener umShareListener){
        ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

                @Override
                public void onclick(e snsPlatform, SHARE_MEDIA share_media) {
                    UMImage image = new UMImage(activity,  ScreenConfigSetting.sharedIcon);
                    Log.e("分享",ScreenConfigSetting.sharedUrl);
                    j web = new j(ScreenConfigSetting.sharedUrl);
                    web.b(ScreenConfigSetting.sharedTitle);//标题
                    web.a(image);//缩略图
                    web.a(ScreenConfigSetting.sharedDescp);//描述
                    // The share goes to the platform picked on the board.
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
                }

        };
        return shareBoardlistener;
    }
}
