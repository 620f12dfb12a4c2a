// Stand-in for SettingsCompat (ezy.assist.compat.SettingsCompat): whether the app may draw over
// other apps, and the system settings screen where the user grants it.
package ezy.assist.compat;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public final class SettingsCompat {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private SettingsCompat() {
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before 6.0 the grant is the app-op SYSTEM_ALERT_WINDOW, readable only through the
            // hidden checkOp(int, int, String).
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                Object mode = checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
                return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /** Opens the screen where the user allows the app to draw over other apps. */
    public static void manageDrawOverlays(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
