package com.dorladex.zenggu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The non-VIP chat-room limit: one entry a day, plus one more on a day the user has shared the app.
 * Entries and the share are stored per day in the preferences, so a new day starts from zero.
 * VIP users are let in by the callers without asking here.
 */
public class ChatRoomNoVipCheckUtils {

    /** Free entries a non-VIP user has each day. */
    private static final int DAY_ENTER_COUNT = 1;

    private static final String ENTER_DAY = "CHATROOM_ENTER_DAY";
    private static final String ENTER_COUNT = "CHATROOM_ENTER_COUNT";
    private static final String SHARED_DAY = "CHATROOM_SHARED_DAY";

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Whether today's entries are not used up yet.
     */
    public static boolean isCanEnterRoom() {
        resetCount();
        int allowed = DAY_ENTER_COUNT + (getsavedayIsShared() ? 1 : 0);
        return SharedPrefencesUtils.getIstance().getConfigSetting(ENTER_COUNT, 0) < allowed;
    }

    /**
     * Counts one entry into a chat room today.
     */
    public static void saveEnterTime() {
        resetCount();
        int count = SharedPrefencesUtils.getIstance().getConfigSetting(ENTER_COUNT, 0);
        SharedPrefencesUtils.getIstance().saveConfigSetting(ENTER_COUNT, count + 1);
    }

    /**
     * Starts the count again when the stored entries are from an earlier day.
     */
    public static void resetCount() {
        String day = today();
        if (!day.equals(SharedPrefencesUtils.getIstance().getStringValue(ENTER_DAY, ""))) {
            SharedPrefencesUtils.getIstance().saveStringData(ENTER_DAY, day);
            SharedPrefencesUtils.getIstance().saveConfigSetting(ENTER_COUNT, 0);
        }
    }

    /**
     * Whether the app was shared today.
     */
    public static boolean getsavedayIsShared() {
        return today().equals(SharedPrefencesUtils.getIstance().getStringValue(SHARED_DAY, ""));
    }

    /**
     * Notes that the app was shared today, which gives one more entry today.
     */
    public static void savedayIsShared() {
        SharedPrefencesUtils.getIstance().saveStringData(SHARED_DAY, today());
    }
}
