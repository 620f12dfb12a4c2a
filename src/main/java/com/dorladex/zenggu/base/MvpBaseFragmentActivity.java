package com.dorladex.zenggu.base;

import android.support.v7.app.AppCompatActivity;

import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.MyToast;

/**
 * Host activity of MvpBaseFragment pages: shows the loading dialog, tips and the share dialog
 * the pages ask for. Subclasses register their own broadcast receivers and share the app.
 */
public abstract class MvpBaseFragmentActivity extends AppCompatActivity {

    public abstract void registerBoradcastReceiver();

    /**
     * Opens the share dialog of the app.
     */
    public abstract void sharedApp();

    public void showLoading(String msg) {
        DialogUtils.getInstace().showLoadingDialog(this);
    }

    public void hideLoading() {
        DialogUtils.getInstace().closeLoadingDialog();
    }

    public void showData(String data) {
        MyToast.showToast(this, data);
    }

    public void showMessageTips(String message) {
        MyToast.showToast(this, message);
    }

    public void showErrorTips(String error) {
        MyToast.showToast(this, error);
    }

    public void showShareDialog() {
        sharedApp();
    }

    public void hideShareDialog() {
        DialogUtils.getInstace().closesharedAppDialog();
    }
}
