// Stands in for cn.jzvd.JZVideoCommunityPlayerStandard, the community posts' video player that the
// app placed beside JiaoZiVideoPlayer 6.2.12 (not part of the served library): the standard
// list player (thumbnail, setUp(url, screen, title), play controls) under the name the community
// layouts and views use.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoCommunityPlayerStandard extends JZVideoPlayerStandard {
    public JZVideoCommunityPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoCommunityPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
