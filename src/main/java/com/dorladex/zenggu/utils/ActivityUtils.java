package com.dorladex.zenggu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorladex.zenggu.activity.PayLockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens, and keeps the screens that are finished together by clearACitity.
 */
public class ActivityUtils {

    public static List<Activity> allActivity = new ArrayList<>();

    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Opens the pay screen for one item with its price.
     */
    public static void openPayActivity(Context context, String payItemId, String money) {
        Intent intent = new Intent(context, PayLockActivity.class);
        intent.putExtra("payItemId", payItemId);
        intent.putExtra("currentItemMoney", money);
        context.startActivity(intent);
    }

    /**
     * Opens an effect screen of the given type ("NEWYEAR", "CRACKSCREEN", ...).
     */
    public static void openActionActivity(Context context, Class<?> cls, String type) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Finishes every kept screen and empties the list.
     */
    public static void clearACitity() {
        for (Activity activity : allActivity) {
            if (activity != null) {
                activity.finish();
            }
        }
        allActivity.clear();
    }
}
