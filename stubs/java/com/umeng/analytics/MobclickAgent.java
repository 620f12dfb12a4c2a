// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent): no analytics service here, so page,
// session and event calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Session start of an activity: nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** Session end of an activity: nothing is recorded. */
    public static void onPause(Context context) {
    }

    /** Page (fragment) start: nothing is recorded. */
    public static void onPageStart(String pageName) {
    }

    /** Page (fragment) end: nothing is recorded. */
    public static void onPageEnd(String pageName) {
    }

    /** Counted event: nothing is recorded. */
    public static void onEvent(Context context, String eventId) {
    }
}
