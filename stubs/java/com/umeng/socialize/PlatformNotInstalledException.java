// Part of the UMeng share stand-in: the reason every share and sign-in fails here (no platform app installed).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

class PlatformNotInstalledException extends Exception {
    PlatformNotInstalledException(SHARE_MEDIA platform) {
        super("没有安装" + (platform == null ? "" : platform.getShowWord()) + "客户端");
    }
}
