package com.dorladex.zenggu.custormview;

import android.content.Context;

import com.dorladex.zenggu.interfaces.NoticesListenser;

/**
 * The notice before an effect set up on its settings page starts; it works as NoticeDialog.
 */
public class NoticeEditConfigDialog extends NoticeDialog {

    public NoticeEditConfigDialog(Context context, int themeResId, NoticesListenser noticesListenser) {
        super(context, themeResId, noticesListenser);
    }
}
