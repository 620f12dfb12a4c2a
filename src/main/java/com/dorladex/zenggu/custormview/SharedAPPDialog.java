package com.dorladex.zenggu.custormview;

import android.content.Context;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Asks to share the app to unlock an effect. Share closes it and then calls friendShare; cancel
 * only closes it.
 */
public class SharedAPPDialog extends SharedDialog {

    public SharedAPPDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId, sharedListensers, R.layout.shared_app_notice_dialog, R.id.go_shared);
    }
}
