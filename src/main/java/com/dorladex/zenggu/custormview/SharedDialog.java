package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Bottom share sheet. Sharing to WeChat moments closes it and then calls friendShare; cancel only
 * closes it. SharedAPPDialog and PermissionCarmerDialog are the same dialog with their own layout
 * and confirm button.
 */
public class SharedDialog extends Dialog implements View.OnClickListener {
    private final int layoutId;
    private final int confirmId;
    sharedListenser sharedListensers;

    public SharedDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        this(context, themeResId, sharedListensers, R.layout.shared_dialog, R.id.shared_wx_friends);
    }

    protected SharedDialog(Context context, int themeResId, sharedListenser sharedListensers, int layoutId, int confirmId) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
        this.layoutId = layoutId;
        this.confirmId = confirmId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        findViewById(confirmId).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == confirmId) {
            sharedListensers.friendShare();
        }
    }
}
