/*
 * Shows and dismisses the app's popup dialogs through one shared object. Each show method builds a
 * fresh dialog from the listener or text it is given, positions its window, sets whether the back
 * key may cancel it, shows it, and stores it in a field. The paired close method dismisses
 * whatever that field holds and clears it. Because the object is a process-wide singleton, every
 * caller shares those fields, so a close call acts on the latest dialog of that kind shown from
 * anywhere in the app. Calling a close method before its show method does nothing.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.AlertPermissDialog;
import com.dorladex.zenggu.custormview.CommunityNoticeDialog;
import com.dorladex.zenggu.custormview.DanMuConfigDialog;
import com.dorladex.zenggu.custormview.DeleteNoticeDialog;
import com.dorladex.zenggu.custormview.EditBaseInfoDialog;
import com.dorladex.zenggu.custormview.EditHeadIconDialog;
import com.dorladex.zenggu.custormview.ExitDefalutDialog;
import com.dorladex.zenggu.custormview.MenuDialog;
import com.dorladex.zenggu.custormview.NoticeDialog;
import com.dorladex.zenggu.custormview.NoticeEditConfigDialog;
import com.dorladex.zenggu.custormview.NoticeViewDialog;
import com.dorladex.zenggu.custormview.OpenCountersignDialog;
import com.dorladex.zenggu.custormview.PayMoneyDialog;
import com.dorladex.zenggu.custormview.PayUnlockDialog;
import com.dorladex.zenggu.custormview.PermissionCarmerDialog;
import com.dorladex.zenggu.custormview.PermissionImgDialog;
import com.dorladex.zenggu.customview.ScoreMarketDialog;
import com.dorladex.zenggu.customview.SelectPayWayDialog;
import com.dorladex.zenggu.custormview.SendGreetingCardDialog;
import com.dorladex.zenggu.custormview.SharedAPPDialog;
import com.dorladex.zenggu.custormview.SharedDialog;
import com.dorladex.zenggu.customview.UpdateAppDialog;
import com.dorladex.zenggu.custormview.UpdateSetDialog;
import com.dorladex.zenggu.interfaces.BaseListener;
import com.dorladex.zenggu.interfaces.EditBaseListener;
import com.dorladex.zenggu.interfaces.EditHeadListener;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.OnSelectPayWayListenser;
import com.dorladex.zenggu.interfaces.PayOrCommunityListenser;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.SendGreetingListener;
import com.dorladex.zenggu.interfaces.UpdateAppListener;
import com.dorladex.zenggu.interfaces.UpdateSettingListenser;
import com.dorladex.zenggu.interfaces.ZhuangBiUnLockListesner;
import com.dorladex.zenggu.interfaces.sharedListenser;

public class SpDialogUtils {
    /**
     * Marked volatile because getIstance uses double-checked locking; without it, another thread
     * could see a non-null reference before the constructor has finished.
     */
    private static volatile SpDialogUtils instance = null;

    /**
     * Private, so getIstance is the only way to obtain the object and every caller shares the same
     * dialog fields.
     */
    private SpDialogUtils() {

    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * while holding the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static SpDialogUtils getIstance() {
        if (instance == null) {
            synchronized (SpDialogUtils.class) {
                if (instance == null) {
                    instance = new SpDialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every show method here follows the same steps: it reads the window's attributes, changes the
     * gravity, and writes them back with setAttributes, because editing the returned params alone
     * does not relayout the window. This dialog is not cancelable, so the back key cannot close it
     * and it stays up until it is dismissed in code, for example through
     * closeOpenCountersignDialog.
     */
    public void showOpenCountersignDialog(Context context, String str, SendGreetingListener listenser) {
        openCountersignDialog = new OpenCountersignDialog(context, R.style.Dialog, str,listenser);
        WindowManager.LayoutParams params = openCountersignDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        openCountersignDialog.getWindow().setAttributes(params);
        openCountersignDialog.setCancelable(false);
        if (!openCountersignDialog.isShowing()) {
            openCountersignDialog.show();
        }
    }

    /**
     * Sets the field to null even when it was already null. If dismiss throws, the assignment is
     * skipped inside the try, so the field keeps the old dialog.
     */
    public void closeOpenCountersignDialog() {
        try {
            if (openCountersignDialog != null) {
                openCountersignDialog.dismiss();
            }
            openCountersignDialog=null;
        } catch (Exception e) {

        }
    }

    /**
     * Both listeners go straight to SendGreetingCardDialog unchanged. The dialog is cancelable, so
     * the back key can close it without closeSendGreetingCardDialog being called, and the field
     * keeps its reference until the next show or close.
     */
    public void showSendGreetingCardDialog(Context context, sharedListenser listenser, SendGreetingListener sendGreetingListener) {
        sendGreetingCardDialog = new SendGreetingCardDialog(context, R.style.Dialog, listenser, sendGreetingListener);
        WindowManager.LayoutParams params = sendGreetingCardDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        sendGreetingCardDialog.getWindow().setAttributes(params);
        sendGreetingCardDialog.setCancelable(true);
        sendGreetingCardDialog.show();
    }

    /**
     * Every close method uses this pattern: dismiss, then clear the field so a second close is a
     * no-op. Any exception from dismiss, such as the dialog's window no longer being attached, is
     * swallowed, and the field then stays set.
     */
    public void closeSendGreetingCardDialog() {
        try {
            if (sendGreetingCardDialog != null) {
                sendGreetingCardDialog.dismiss();
                sendGreetingCardDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * title, content, downloadUrl and the listener are handed to UpdateAppDialog without any check
     * here, so null or empty values reach that dialog as they are.
     */
    public void showUpdateAppDialog(Context context, String title, String content, String downloadUrl,UpdateAppListener silenTileUpdate) {
        updateAppDialog = new UpdateAppDialog(context, R.style.Dialog,title, content, downloadUrl, silenTileUpdate);
        WindowManager.LayoutParams params = updateAppDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        updateAppDialog.getWindow().setAttributes(params);
        updateAppDialog.setCancelable(true);
        updateAppDialog.show();
    }

    /**
     * Pairs with showUpdateAppDialog. A repeated call does nothing because the field is cleared
     * after the first dismiss.
     */
    public void closeUpdateAppDialog() {
        try {
            if (updateAppDialog != null) {
                updateAppDialog.dismiss();
                updateAppDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Its matching close method is closeDanMuConfigDialogt.
     */
    public void showDanMuConfigDialog(Context mContext,NoticesListenser listener) {
        danMuConfigDialog=new DanMuConfigDialog(mContext,R.style.Dialog,listener);
        WindowManager.LayoutParams params = danMuConfigDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        danMuConfigDialog.getWindow().setAttributes(params);
        danMuConfigDialog.setCancelable(true);
        danMuConfigDialog.show();

    }

    public void closeDanMuConfigDialogt(){
        try {
            if (danMuConfigDialog!=null){
                danMuConfigDialog.dismiss();
                danMuConfigDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * info and listener are passed through unchanged. Close it with closeExitDefalutDialog.
     */
    public void showExitDefalutDialog(Context mContext,String info,BaseListener listener) {
        exitDefalutDialog=new ExitDefalutDialog(mContext,R.style.Dialog,info,listener);
        WindowManager.LayoutParams params = exitDefalutDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        exitDefalutDialog.getWindow().setAttributes(params);
        exitDefalutDialog.setCancelable(true);
        exitDefalutDialog.show();
    }

    public void closeExitDefalutDialog(){
        try {
            if (exitDefalutDialog!=null){
                exitDefalutDialog.dismiss();
                exitDefalutDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * name and info are forwarded to EditBaseInfoDialog as given. Close it with
     * closeEditBaseInfoDialog.
     */
    public void showEditBaseInfoDialog(Context mContext,String name,String info,EditBaseListener listener) {
        editBaseInfoDialog=new EditBaseInfoDialog(mContext,R.style.Dialog,name,info,listener);
        WindowManager.LayoutParams params = editBaseInfoDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        editBaseInfoDialog.getWindow().setAttributes(params);
        editBaseInfoDialog.setCancelable(true);
        editBaseInfoDialog.show();
    }

    public void closeEditBaseInfoDialog(){
        try {
            if (editBaseInfoDialog!=null){
                editBaseInfoDialog.dismiss();
                editBaseInfoDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Close it with closeEditHeadIconDialog.
     */
    public void showEditHeadIconDialog(Context mContext, EditHeadListener listener) {
        editHeadIconDialog=new EditHeadIconDialog(mContext,R.style.Dialog,listener);
        WindowManager.LayoutParams params = editHeadIconDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        editHeadIconDialog.getWindow().setAttributes(params);
        editHeadIconDialog.setCancelable(true);
        editHeadIconDialog.show();
    }

    public void closeEditHeadIconDialog(){
        try {
            if (editHeadIconDialog!=null){
                editHeadIconDialog.dismiss();
                editHeadIconDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Not cancelable, like the counter-sign and notice-view dialogs, so the back key leaves it
     * open and it must be closed in code.
     */
    public void showSharedAPPDialog(Context mConttext,sharedListenser listner) {
        sharedAPPDialog=new SharedAPPDialog(mConttext,R.style.Dialog,listner);
        WindowManager.LayoutParams params = sharedAPPDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        sharedAPPDialog.getWindow().setAttributes(params);
        sharedAPPDialog.setCancelable(false);
        sharedAPPDialog.show();
    }

    public void closeSharedAPPDialog(){
        try {
            if (sharedAPPDialog!=null){
                sharedAPPDialog.dismiss();
                sharedAPPDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Not cancelable. closeNoticeViewDialog is the way to remove it from here.
     */
    public void showNoticeViewDialog(Context mContext,sharedListenser listner) {
        noticeViewDialog=new NoticeViewDialog(mContext,R.style.Dialog,listner);
        WindowManager.LayoutParams params = noticeViewDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        noticeViewDialog.getWindow().setAttributes(params);
        noticeViewDialog.setCancelable(false);
        noticeViewDialog.show();
    }

    public void closeNoticeViewDialog(){
        try {
            if (noticeViewDialog!=null){
                noticeViewDialog.dismiss();
                noticeViewDialog=null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Pairs with closePermissCarmerDialog, whose name differs from this method's.
     */
    public void showDialogCarmerPermiss(Context context, sharedListenser sharedLimitesner) {
        permissionCarmerDialog = new PermissionCarmerDialog(context, R.style.Dialog, sharedLimitesner);
        WindowManager.LayoutParams params = permissionCarmerDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        permissionCarmerDialog.getWindow().setAttributes(params);
        permissionCarmerDialog.setCancelable(true);
        permissionCarmerDialog.show();
    }

    public void closePermissCarmerDialog() {
        try {
            if (permissionCarmerDialog != null) {
                permissionCarmerDialog.dismiss();
                permissionCarmerDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pairs with closePayUnLockDialog.
     */
    public void showDialogPayUnLock(Context context, ZhuangBiUnLockListesner zhuangBiSharedListenser) {
        payUnlockDialog = new PayUnlockDialog(context, R.style.Dialog, zhuangBiSharedListenser);
        WindowManager.LayoutParams params = payUnlockDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        payUnlockDialog.getWindow().setAttributes(params);
        payUnlockDialog.setCancelable(true);
        payUnlockDialog.show();
    }

    public void closePayUnLockDialog() {
        try {
            if (payUnlockDialog != null) {
                payUnlockDialog.dismiss();
                payUnlockDialog = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * showDialogMenu and showDialogPay take the same listener type but keep separate fields, so
     * closing one never dismisses the other.
     */
    public void showDialogMenu(Context context, PayOrCommunityListenser listenser) {
        menuDialog = new MenuDialog(context, R.style.Dialog, listenser);
        WindowManager.LayoutParams params = menuDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        menuDialog.getWindow().setAttributes(params);
        menuDialog.setCancelable(true);
        menuDialog.show();
    }

    public void closeMenuDialog() {
        try {
            if (menuDialog != null) {
                menuDialog.dismiss();
                menuDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pairs with closePayWayDialog.
     */
    public void showDialogPayWay(Context context, OnSelectPayWayListenser selectPayWayListenser) {
        selectPayWayDialog = new SelectPayWayDialog(context, R.style.Dialog, selectPayWayListenser);
        WindowManager.LayoutParams params = selectPayWayDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        selectPayWayDialog.getWindow().setAttributes(params);
        selectPayWayDialog.setCancelable(true);
        selectPayWayDialog.show();
    }

    public void closePayWayDialog() {
        try {
            if (selectPayWayDialog != null) {
                selectPayWayDialog.dismiss();
                selectPayWayDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pairs with closePayDialog.
     */
    public void showDialogPay(Context context,PayOrCommunityListenser listenser) {
        payMoneyDialog = new PayMoneyDialog(context, R.style.Dialog, listenser);
        WindowManager.LayoutParams params = payMoneyDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        payMoneyDialog.getWindow().setAttributes(params);
        payMoneyDialog.setCancelable(true);
        payMoneyDialog.show();
    }

    public void closePayDialog() {
        try {
            if (payMoneyDialog != null) {
                payMoneyDialog.dismiss();
                payMoneyDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stored in noticeDialog, which is separate from noticeViewDialog and noticeEditConfigDialog,
     * so each has its own close method.
     */
    public void showDialogNotice(Context context, NoticesListenser listener) {
        noticeDialog = new NoticeDialog(context, R.style.Dialog,listener);
        WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        noticeDialog.getWindow().setAttributes(params);
        noticeDialog.setCancelable(true);
        noticeDialog.show();

    }

    public void closeNoticeDialog() {
        try {
            if (noticeDialog != null) {
                noticeDialog.dismiss();
                noticeDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Declared beside its methods rather than with the fields at the end of the class.
     */
    AlertPermissDialog alertPermissDialog;
    public void showDialogPermiss(Context context, PermissionListener permissionListener) {
         alertPermissDialog = new AlertPermissDialog(context, R.style.Dialog, permissionListener);
        WindowManager.LayoutParams params = alertPermissDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        alertPermissDialog.getWindow().setAttributes(params);
        alertPermissDialog.setCancelable(true);
        alertPermissDialog.show();
    }

    /**
     * Unlike the other close methods, this one also clears the field when dismiss throws, so a
     * failed dismiss does not leave a stale reference.
     */
    public void closePermissDialog() {
        try {
            if (alertPermissDialog != null) {
                alertPermissDialog.dismiss();
                alertPermissDialog = null;
            }
        } catch (Exception e) {
            alertPermissDialog=null;
        }
    }

    PermissionImgDialog permissionImgDialog;
    /**
     * The only method that uses R.style.Dialog2. It takes no listener, so the caller gets no
     * callback from this dialog.
     */
    public void showPermissionImgDialog(Context context) {
         permissionImgDialog = new PermissionImgDialog(context, R.style.Dialog2);
        WindowManager.LayoutParams params = permissionImgDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        permissionImgDialog.getWindow().setAttributes(params);
        permissionImgDialog.setCancelable(true);
        permissionImgDialog.show();
    }

    public void closePermissionImgDialog() {
        try {
            if (permissionImgDialog != null) {
                permissionImgDialog.dismiss();
                permissionImgDialog = null;
            }
        } catch (Exception e) {

        }
    }

    CommunityNoticeDialog communityNoticeDialog;
    /**
     * Its matching close method is closeDeleteCommunityNoticeDialog. It is stored apart from
     * deleteNoticeDialog, so closeDeleteDialog does not affect it.
     */
    public void showDialogCommunityNoticeDialog(Context context,String handler) {
        communityNoticeDialog = new CommunityNoticeDialog(context, R.style.Dialog,handler);
        WindowManager.LayoutParams params = communityNoticeDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        communityNoticeDialog.getWindow().setAttributes(params);
        communityNoticeDialog.setCancelable(true);
        communityNoticeDialog.show();
    }

    public void closeDeleteCommunityNoticeDialog() {
        try {
            if (communityNoticeDialog != null) {
                communityNoticeDialog.dismiss();
                communityNoticeDialog = null;
            }
        } catch (Exception e) {

        }
    }


    private DeleteNoticeDialog deleteNoticeDialog;
    /**
     * handler and listener are forwarded unchanged. Close it with closeDeleteDialog.
     */
    public void showDialogDelete(Context context,String handler, sharedListenser listener) {
        deleteNoticeDialog = new DeleteNoticeDialog(context, R.style.Dialog, handler,listener);
        WindowManager.LayoutParams params = deleteNoticeDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        deleteNoticeDialog.getWindow().setAttributes(params);
        deleteNoticeDialog.setCancelable(true);
        deleteNoticeDialog.show();

    }

    public void closeDeleteDialog() {
        try {
            if (deleteNoticeDialog != null) {
                deleteNoticeDialog.dismiss();
                deleteNoticeDialog = null;
            }
        } catch (Exception e) {

        }
    }

    private NoticeEditConfigDialog noticeEditConfigDialog;
    /**
     * Pairs with closeNoticeDialogSet.
     */
    public void showDialogNoticeSet(Context context, NoticesListenser editNoticeLietesner) {
        noticeEditConfigDialog = new NoticeEditConfigDialog(context, R.style.Dialog, editNoticeLietesner);
        WindowManager.LayoutParams params = noticeEditConfigDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        noticeEditConfigDialog.getWindow().setAttributes(params);
        noticeEditConfigDialog.setCancelable(true);
        noticeEditConfigDialog.show();
    }

    public void closeNoticeDialogSet() {
        try {
            if (noticeEditConfigDialog != null) {
                noticeEditConfigDialog.dismiss();
                noticeEditConfigDialog = null;
            }
        } catch (Exception e) {

        }
    }


    private UpdateSetDialog updateSetDialog;
    /**
     * UpdateSetDialog takes title before the style argument, unlike the other constructors here.
     * handler, filePath, type and info are passed through unchanged. Close it with
     * closeUpdateDialog.
     */
    public void showDialogUpdate(Context context, String title, String handler, String filePath,int type,String info, UpdateSettingListenser listener) {
        updateSetDialog = new UpdateSetDialog(context,title, R.style.Dialog, handler,filePath,type,info,listener);
        WindowManager.LayoutParams params = updateSetDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        updateSetDialog.getWindow().setAttributes(params);
        updateSetDialog.setCancelable(true);
        updateSetDialog.show();

    }

    public void closeUpdateDialog() {
        try {
            if (updateSetDialog != null) {
                updateSetDialog.dismiss();
                updateSetDialog = null;
            }
        } catch (Exception e) {

        }
    }

    private SharedDialog sharedDialog;
    /**
     * Here the dialog is shown first and its window edited afterwards. It is docked to the bottom
     * and stretched to full width, overriding the theme's width; setAttributes on an attached
     * window updates its layout in place. Close it with closeUpdateShared.
     */
    public void showDialogShared(Context context, sharedListenser listener) {
        sharedDialog = new SharedDialog(context, R.style.Dialog, listener);
        sharedDialog.show();
        Window window = sharedDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        sharedDialog.setCancelable(true);

    }

    public void closeUpdateShared() {
        try {
            if (sharedDialog != null) {
                sharedDialog.dismiss();
                sharedDialog = null;
            }
        } catch (Exception e) {

        }
    }

    private ScoreMarketDialog scoreMarketDialog;

    /**
     * Not cancelable and has no listener, so only closescoreMarketDialog or code inside the dialog
     * can remove it.
     */
    public void showscoreMarketDialog(Context context) {
         scoreMarketDialog = new ScoreMarketDialog(context, R.style.Dialog);
        WindowManager.LayoutParams params = scoreMarketDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        scoreMarketDialog.getWindow().setAttributes(params);
        scoreMarketDialog.setCancelable(false);
        scoreMarketDialog.show();
    }

    /**
     * Dismisses and clears only when the dialog is showing. If it is already hidden, the field
     * keeps the reference until the next showscoreMarketDialog replaces it.
     */
    public void closescoreMarketDialog() {
        try {
            if (scoreMarketDialog != null) {
                if (scoreMarketDialog.isShowing()){
                    scoreMarketDialog.dismiss();
                    scoreMarketDialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each field holds the dialog most recently created by its show method, or null after its
     * close method. A second show overwrites the field, so an earlier dialog of the same kind can
     * no longer be reached by close. The fields have no locking, and Android dialogs must be
     * created and shown on a thread with a Looper, normally the main thread.
     */
    OpenCountersignDialog openCountersignDialog;
    private AlertPermissDialog permissionDialog;
    SharedAPPDialog sharedAPPDialog;
    NoticeViewDialog noticeViewDialog;
    EditBaseInfoDialog editBaseInfoDialog;
    EditHeadIconDialog editHeadIconDialog;
    ExitDefalutDialog exitDefalutDialog;
    DanMuConfigDialog danMuConfigDialog;
    UpdateAppDialog updateAppDialog;
    SendGreetingCardDialog sendGreetingCardDialog;
    PermissionCarmerDialog permissionCarmerDialog;
    PayUnlockDialog payUnlockDialog;
    private NoticeDialog noticeDialog;
    MenuDialog menuDialog;
    SelectPayWayDialog selectPayWayDialog;
    PayMoneyDialog payMoneyDialog;

}
