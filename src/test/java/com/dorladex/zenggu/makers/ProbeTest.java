package com.dorladex.zenggu.makers;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void probe() throws Exception {
        MainActivity main = Makers.start(true);
        AppDriver.screen(main);
        GridView grid = main.findViewById(R.id.grid_menu);
        System.out.println("grid items " + grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity cat = AppDriver.next();
        AppDriver.settle(3000);
        AppDriver.screen(cat);
        android.view.View zb = cat.findViewById(R.id.zhuangbi_container);
        System.out.println("zb " + zb);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) zb;
        System.out.println("zb items " + rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick(); AppDriver.settle(300);
        Activity creat = AppDriver.next();
        AppDriver.settle(2000);
        AppDriver.screen(creat);
        System.out.println("dbg " + com.dorladex.zenggu.utils.RuntimeVariableUtils.getInstace().currentZhuangbiEntity.getCanshu() + " " + creat.findViewById(R.id.et1).getVisibility() + creat.findViewById(R.id.et3).getVisibility() + creat.findViewById(R.id.controll_view).getVisibility());
        java.lang.reflect.Field cf = creat.getClass().getDeclaredField("canshu"); cf.setAccessible(true); System.out.println("canshu " + cf.get(creat));
        creat.findViewById(R.id.creat_zhuangbi).performClick(); AppDriver.settle(300);
        System.out.println("toast1 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) creat.findViewById(R.id.et1)).setText("Tom");
        ((android.widget.EditText) creat.findViewById(R.id.et2)).setText("Amy");
        java.lang.reflect.Field ef = creat.getClass().getDeclaredField("et1"); ef.setAccessible(true); System.out.println("et1 " + ((android.widget.EditText) ef.get(creat)).getText() + " same " + (ef.get(creat) == creat.findViewById(R.id.et1)));
        creat.findViewById(R.id.creat_zhuangbi).performClick(); AppDriver.settle(300);
        System.out.println("toastx " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + org.robolectric.shadows.ShadowToast.shownToastCount());
        AppDriver.settle(4000);
        System.out.println("toast2 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity prev = AppDriver.next();
        AppDriver.settle(1000);
        AppDriver.screen(prev);
        prev.findViewById(R.id.zhuangbi_yulantu2).performClick(); AppDriver.settle(300);
        Activity photo = AppDriver.next();
        AppDriver.screen(photo);
        prev.findViewById(R.id.save_local).performClick(); AppDriver.settle(300);
        System.out.println("toast3 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        prev.findViewById(R.id.shared_community).performClick(); AppDriver.settle(300);
        Activity share = AppDriver.next();
        AppDriver.screen(share);
        share.findViewById(R.id.fabu_community).performClick(); AppDriver.settle(300);
        System.out.println("toast4 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) share.findViewById(R.id.postTitle)).setText("我的结婚证");
        share.findViewById(R.id.fabu_community).performClick(); AppDriver.settle(300);
        AppDriver.settle(4000);
        System.out.println("toast5 " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " finishing " + share.isFinishing());
        prev.findViewById(R.id.shared_app).performClick(); AppDriver.settle(300);
        AppDriver.settle(500);
        System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        rv.findViewHolderForAdapterPosition(3).itemView.performClick(); AppDriver.settle(300);
        Activity img = AppDriver.next();
        AppDriver.settle(2000);
        AppDriver.screen(img);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); AppDriver.settle(300);
        Activity locked = AppDriver.next();
        AppDriver.settle(1000);
        ((android.widget.EditText) locked.findViewById(R.id.et1)).setText("a");
        ((android.widget.EditText) locked.findViewById(R.id.et2)).setText("b");
        locked.findViewById(R.id.creat_zhuangbi).performClick(); AppDriver.settle(300);
        Activity pay = AppDriver.next();
        AppDriver.settle(2000);
        AppDriver.screen(pay);
        ((ViewPager) cat.findViewById(R.id.main_effect_content)).setCurrentItem(0);
        AppDriver.settle(3000);
        AppDriver.screen(cat);
        ((ViewPager) cat.findViewById(R.id.main_effect_content)).setCurrentItem(2);
        AppDriver.settle(3000);
        AppDriver.screen(cat);
    }
}
