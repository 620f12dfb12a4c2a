package com.dorladex.zenggu.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.MainEffectclassifyActivity;
import com.dorladex.zenggu.activity.SharedZBImgCommunityActivity;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.activity.ZhuangBiImgCreatActivity;
import com.dorladex.zenggu.activity.ZhuangBiPhotoActivity;
import com.dorladex.zenggu.activity.ZhuangBiPreviewActivity;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.fragment.ZhuangBiListFragment;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** Category screen and the image makers, from the effects home as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMakerTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Taps a home category, lands on the category screen, and returns it. */
    static MainEffectclassifyActivity category(MainActivity main, int index) throws Exception {
        GridView grid = main.findViewById(R.id.grid_menu);
        grid.performItemClick(grid.getChildAt(index), index, index);
        Activity a = AppDriver.next();
        AppDriver.settle(3000);
        return (MainEffectclassifyActivity) a;
    }

    static View page(AppCompatActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            String t = f instanceof ZhuangBiListFragment ? "ZHUANGBI" : f.getArguments() == null ? "" : f.getArguments().getString("type");
            if (type.equals(t)) {
                return f.getView();
            }
        }
        return null;
    }

    static Activity template(MainEffectclassifyActivity cat, int position) throws Exception {
        RecyclerView list = page(cat, "ZHUANGBI").findViewById(R.id.zhuangbi_container);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity a = AppDriver.next();
        AppDriver.settle(1500);
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle(300);
    }

    @Test
    public void categoryScreenShowsEachKindAndKeepsTheShareLock() throws Exception {
        MainEffectclassifyActivity cat = category(Makers.start(false), 0);
        AppDriver.screen(cat);
        assertTrue(((GridView) page(cat, "SCREEN").findViewById(R.id.effect_container)).getCount() > 0);
        ((ViewPager) cat.findViewById(R.id.main_effect_content)).setCurrentItem(4);
        AppDriver.settle(3000);
        GridView rooms = page(cat, "CHATROOM").findViewById(R.id.effect_container);
        assertEquals("欢乐聊天室", ((EffectBean) rooms.getAdapter().getItem(0)).getTitle());
        View danmu = page(cat, "DANMU");
        assertEquals(View.VISIBLE, danmu.findViewById(R.id.lock_container).getVisibility());
        danmu.findViewById(R.id.go_market).performClick();
        AppDriver.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin).performClick();
        AppDriver.settle(500);
        // No platform app answers the share: the category stays locked.
        assertFalse(SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.IS_SHARED, false));
        assertEquals(View.VISIBLE, danmu.findViewById(R.id.lock_container).getVisibility());
    }

    @Test
    public void textTemplateIsMadeByTheServerThenSavedViewedAndPosted() throws Exception {
        MainEffectclassifyActivity cat = category(Makers.start(true), 3);
        Activity creat = template(cat, 0);
        assertTrue(creat instanceof ZhuangBiCreatActivity);
        AppDriver.screen(creat);
        ((EditText) creat.findViewById(R.id.et1)).setText("张伟");
        click(creat, R.id.creat_zhuangbi);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) creat.findViewById(R.id.et2)).setText("李娜");
        click(creat, R.id.creat_zhuangbi);
        Makers.untilToast("图片生成成功");
        Activity preview = AppDriver.next();
        assertTrue(preview instanceof ZhuangBiPreviewActivity);
        Bitmap made = RuntimeVariableUtils.getInstace().CURRENTBITMAP;
        assertTrue(made.getWidth() > 100);
        AppDriver.screen(preview);

        click(preview, R.id.zhuangbi_yulantu2);
        assertTrue(AppDriver.next() instanceof ZhuangBiPhotoActivity);
        click(preview, R.id.save_local);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "屏幕碎了").list().length);

        click(preview, R.id.shared_community);
        Activity post = AppDriver.next();
        assertTrue(post instanceof SharedZBImgCommunityActivity);
        click(post, R.id.fabu_community);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.postTitle)).setText("我们的结婚证");
        click(post, R.id.fabu_community);
        Makers.untilToast("发布成功");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
    }

    @Test
    public void photoTemplateIsCompositedOnThePhone() throws Exception {
        MainEffectclassifyActivity cat = category(Makers.start(false), 3);
        final Activity img = template(cat, 3);
        assertTrue(img instanceof ZhuangBiImgCreatActivity);
        ((EditText) img.findViewById(R.id.et1)).setText("你好");
        click(img, R.id.creat_zhuangbi);
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());

        click(img, R.id.select_photo1);
        Intent picker = Makers.nextIntent();
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File f = new File(img.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(img).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Makers.until(() -> ((ImageView) img.findViewById(R.id.preview_photo1)).getDrawable() != null);
        click(img, R.id.creat_zhuangbi);
        Makers.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity preview = AppDriver.next();
        assertNotNull(preview);
        AppDriver.screen(preview);
        // The picked photo sits at the template's slot (left 150, top 150, 300x300, rounded corners).
        Bitmap made = RuntimeVariableUtils.getInstace().CURRENTBITMAP;
        assertEquals(Color.BLUE, made.getPixel(300, 300));
        assertTrue(made.getPixel(100, 100) != Color.BLUE);
    }
}
