/*
 * Thin static wrappers around NotificationChannel construction and Activity.requestPermissions,
 * with a NavigationalDrawerActivity as the caller for the permission request.
 */
package com.torrefen.spanishtranslatoranddictionary.alarms;

import android.app.NotificationChannel;

import com.torrefen.spanishtranslatoranddictionary.Ui.NavigationalDrawerActivity;

public final class ChannelApiHelper  {


    public static NotificationChannel newNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }


    public static void requestPermissions(NavigationalDrawerActivity navigationalDrawerActivity,
                                          String[] permissions,
                                          int requestCode) {
        // The result arrives in that activity's onRequestPermissionsResult with the same
        // requestCode.
        navigationalDrawerActivity.requestPermissions(permissions, requestCode);
    }


}
