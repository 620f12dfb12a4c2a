/*
 * Builds a share-board listener that, once the user picks a platform, shares a web link to that
 * platform. The link, title, description and thumbnail are read from the static fields of
 * ScreenConfigSetting when the platform is clicked, not when the listener is built, so values
 * changed later still take effect. The caller's UMShareListener receives the share result.
 */
package com.dorladex.zenggu.utils;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class SharedUtils {

    public static ShareBoardlistener getShareBoardlistener(Activity activity, UMShareListener umShareListener){
        ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    UMImage image = new UMImage(activity,  ScreenConfigSetting.sharedIcon);
                    Log.e("分享",ScreenConfigSetting.sharedUrl);
                    UMWeb web = new UMWeb(ScreenConfigSetting.sharedUrl);
                    web.setTitle(ScreenConfigSetting.sharedTitle);//标题
                    web.setThumb(image);//缩略图
                    web.setDescription(ScreenConfigSetting.sharedDescp);//描述
                    // The platform picked on the board becomes the share target.
                    new ShareAction(activity).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
                }

        };
        return shareBoardlistener;
    }
}
