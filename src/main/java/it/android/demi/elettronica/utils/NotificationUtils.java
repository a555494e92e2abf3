/*
 * Reports whether notifications are enabled, asking NotificationManager on API 26 (O) and later,
 * where a missing manager counts as disabled, and returning true on earlier versions.
 */
package it.android.demi.elettronica.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                return notificationManager.areNotificationsEnabled();
            } else {
                return false;
            }
        }
        return true;
    }
}
