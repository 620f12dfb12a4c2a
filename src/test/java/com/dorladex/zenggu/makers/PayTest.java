package com.dorladex.zenggu.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.CallbackActivity;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PayLockActivity;
import com.dorladex.zenggu.activity.PayVipLockActivity;
import com.dorladex.zenggu.activity.SharedVipActivity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The pay screens: billing answers unpaid, so locked items stay locked and the screens say so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle(300);
    }

    static Activity makeLockedTemplate(Activity creat) throws Exception {
        ((EditText) creat.findViewById(R.id.et1)).setText("a");
        ((EditText) creat.findViewById(R.id.et2)).setText("b");
        click(creat, R.id.creat_zhuangbi);
        Activity pay = AppDriver.next();
        AppDriver.settle(1500);
        return pay;
    }

    @Test
    public void lockedTemplateOpensThePayScreenAndStaysLockedWhenNoWalletPays() throws Exception {
        Activity creat = ImageMakerTest.template(ImageMakerTest.category(Makers.start(true), 3), 1);
        Activity pay = makeLockedTemplate(creat);
        assertTrue(pay instanceof PayLockActivity);
        assertEquals("2", pay.getIntent().getStringExtra("payItemId"));
        assertEquals("3元", ((TextView) pay.findViewById(R.id.unlock_one)).getText().toString());
        assertEquals("30元", ((TextView) pay.findViewById(R.id.open_vip)).getText().toString());
        AppDriver.screen(pay);

        // WeChat pay: the order is made, but no WeChat app takes it.
        click(pay, R.id.pay_one_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_wx_pay).performClick();
        Makers.untilToast("支付失败：无法调起微信");
        assertEquals("支付失败：无法调起微信", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConfigSetting.currentOrderNum);

        // QQ wallet: the server records the order; the wallet stand-in refuses it, and its answer is "unpaid".
        click(pay, R.id.pay_vip_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_qq_pay).performClick();
        Makers.until(() -> ConfigSetting.currentOrderNum.startsWith("O"));
        assertTrue(ConfigSetting.currentOrderNum.startsWith("O"));
        // QQ answers at the callback scheme the pay request handed it.
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("qwalletYOUR_QQ_APP_ID://openpay"));
        assertEquals(CallbackActivity.class.getName(), pay.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        Activity result = Robolectric.buildActivity(CallbackActivity.class, answer).setup().get();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.pay_result_shuoming)).getText().toString());
        assertEquals("", ConfigSetting.currentOrderNum);
        // A start that did not come from WeChat grants nothing either.
        Activity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertNotEquals("支付成功", ((TextView) wx.findViewById(R.id.pay_result_shuoming)).getText().toString());

        assertNotEquals("1", LoginUtils.userLoginEntity.getVip());
        assertFalse(PublicFunction.getIstance().isPayZHuangbi("2"));
        assertTrue(makeLockedTemplate(creat) instanceof PayLockActivity);
    }

    @Test
    public void vipPayScreenShowsThePriceAndLeadsToTheInvite() throws Exception {
        Makers.start(true);
        Activity vip = Robolectric.buildActivity(PayVipLockActivity.class, new Intent().putExtra("payItemId", "6")).setup().get();
        AppDriver.settle(1500);
        assertEquals("¥30", ((TextView) vip.findViewById(R.id.open_vip)).getText().toString());
        click(vip, R.id.open_vip_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_wx_pay).performClick();
        Makers.untilToast("支付失败：无法调起微信");
        assertEquals("支付失败：无法调起微信", ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", LoginUtils.userLoginEntity.getVip());
        click(vip, R.id.go_activity);
        assertTrue(AppDriver.next() instanceof SharedVipActivity);
    }
}
