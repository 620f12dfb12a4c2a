/*
 * Shows a logout confirmation whose cancel and confirm_exit views forward to cancel and exit on
 * the ExitLoginListener given to the constructor. ButterKnife.bind attaches the views and click
 * handling in onCreate, after the layout is set.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.ExitLoginListener;

public class ExitLoginDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;


    @BindView(R.id.confirm_exit)
    TextView confirm_exit;



    ExitLoginListener exitLoginListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_login_dialog_layout);
        ButterKnife.bind(this);
    }

    public ExitLoginDialog(Context context, int theme, ExitLoginListener exitLoginListene) {
        super(context, theme);
        this.exitLoginListener = exitLoginListene;
    }

    @OnClick({R.id.cancel, R.id.confirm_exit})
    public void onClick(View view) {

        // Any exception from the listener, including one caused by a null listener, is logged and
        // swallowed, so a click cannot crash the dialog.
        try{

            // The dialog does not dismiss itself here, so closing it is up to the listener.
            switch (view.getId()) {
                case R.id.cancel:

                    exitLoginListener.cancel();
                    break;
                case R.id.confirm_exit:
                    exitLoginListener.exit();
                    break;

            }

        }catch (Exception ex){
            Log.e("ExitLoginDialog", "click handling failed", ex);
        }
    }


}
