package com.dorladex.zenggu.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Callback that receives the SHARE_MEDIA target chosen for sharing the app.
 */
public interface Shared_dialog_listener {
    void   sharedApp(SHARE_MEDIA share_media);
}
