package com.dorladex.zenggu.custormview;

import android.content.Context;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Asks for the camera permission. Confirm closes the dialog and then calls friendShare, which
 * goes on to the request; cancel only closes it.
 */
public class PermissionCarmerDialog extends SharedDialog {

    public PermissionCarmerDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId, sharedListensers, R.layout.permission_carmer_dialog, R.id.confirm);
    }
}
