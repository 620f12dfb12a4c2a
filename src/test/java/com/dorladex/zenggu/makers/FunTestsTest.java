package com.dorladex.zenggu.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorladex.zenggu.AppDriver;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AnswersBookActivity;
import com.dorladex.zenggu.activity.CeHuangTestActivity;
import com.dorladex.zenggu.activity.QuWeiTestActivity;
import com.dorladex.zenggu.utils.AnswerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.BackendServer;

/** The fun tests hub from the effects home: book of answers, the locked lie detector, the detector itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunTestsTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void bookOfAnswersOpensAndTheLockedDetectorWaitsForAnAd() throws Exception {
        Activity main = Makers.start(true);
        main.findViewById(R.id.shenmiceshi).performClick();
        Activity hub = AppDriver.next();
        AppDriver.settle(2000);
        assertTrue(hub instanceof QuWeiTestActivity);
        ListView list = hub.findViewById(R.id.quwei_list);
        assertEquals(2, list.getCount());

        // The detector is locked (suo 1) behind a rewarded video; the ad stand-in serves none.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.settle(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("视频加载失败"));
        assertNull(AppDriver.next());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity book = AppDriver.next();
        assertTrue(book instanceof AnswersBookActivity);
        ((EditText) book.findViewById(R.id.answer_edit)).setText("明天会下雨吗");
        book.findViewById(R.id.get_result).performClick();
        AppDriver.settle(2000);
        String answer = ((TextView) book.findViewById(R.id.your_daan)).getText().toString();
        assertTrue(Arrays.asList(AnswerUtils.answerList).contains(answer));
        assertEquals(View.VISIBLE, book.findViewById(R.id.result_continaer).getVisibility());
        AppDriver.screen(book);
        book.findViewById(R.id.again_test).performClick();
        AppDriver.settle(2000);
        assertEquals("", ((EditText) book.findViewById(R.id.answer_edit)).getText().toString());
        assertEquals(View.VISIBLE, book.findViewById(R.id.answer_layout).getVisibility());
    }

    @Test
    public void lieDetectorJudgesAHeldFingerAndCancelsAShortTouch() throws Exception {
        AppDriver.startServer();
        Activity lie = Robolectric.buildActivity(CeHuangTestActivity.class).setup().get();
        View finger = lie.findViewById(R.id.scnner_finger);
        final TextView result = lie.findViewById(R.id.jiance_result);
        finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.settle(300);
        assertEquals("你取消了检测", ShadowToast.getTextOfLatestToast());
        assertEquals("取消", result.getText().toString());

        finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Makers.until(() -> result.getText().toString().startsWith("你说"));
        assertTrue(result.getText().toString(), Arrays.asList("你说假话", "你说真话").contains(result.getText().toString()));
        AppDriver.screen(lie);
    }
}
