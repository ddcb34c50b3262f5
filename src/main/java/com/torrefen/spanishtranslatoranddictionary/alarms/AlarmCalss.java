/*
 * Schedules and cancels broadcasts to AlarmReceiver2 through AlarmManager: a daily repeating alarm
 * at 15:00 keyed by alarmId, and a one-shot alarm keyed by notifID. A PendingIntent is identified
 * by its request code plus an intent to the same receiver class. cancelAlarm therefore rebuilds it
 * with alarmId to reach the alarm that setAlarmEveryDay registered.
 */
package com.torrefen.spanishtranslatoranddictionary.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Calendar;

public class AlarmCalss{

    static int alarmId = 1212;
    static int notifID = 1234;
    public static void setAlarmTime(Context context){
        Calendar updateTime = Calendar.getInstance();
        // Hour 3 with AM_PM set to PM gives 15:00 today; if now is past that, the start moves one
        // day ahead, e.g. at 16:10 the first alarm fires tomorrow at 15:00.
        updateTime.set(Calendar.HOUR,3);
        updateTime.set(Calendar.MINUTE,00);
        updateTime.set(Calendar.SECOND,0);
        updateTime.set(Calendar.MILLISECOND,0);
        updateTime.set(Calendar.AM_PM,Calendar.PM);


        if (System.currentTimeMillis() > updateTime.getTimeInMillis()) {
            updateTime.setTimeInMillis(updateTime.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);
        }

        setAlarmEveryDay(context,updateTime);

    }



    private static void setAlarmEveryDay(Context context, Calendar updateTime){
        Intent myIntent = new Intent(context, AlarmReceiver2.class);
        myIntent.putExtra("ID", String.valueOf(alarmId));
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, and
        // setRepeating with the same PendingIntent replaces the earlier alarm, so calling
        // setAlarmTime again does not add a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time; INTERVAL_DAY repeats every 24 hours
        // from that start.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    public static void cancelAlarm(Context context){
        Intent myIntent = new Intent(context, AlarmReceiver2.class);
        myIntent.putExtra("ID", String.valueOf(alarmId));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent,
                PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Removes the scheduled alarm, then cancels the PendingIntent itself so it can no longer
        // be sent.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();

    }

    /**
     * One-shot alarm five minutes from now (5*60*1000 = 300000 ms); it uses notifID so cancelAlarm
     * does not affect it.
     */
    public static void setAlarmForNewApp(Context context){
        Calendar updateTime = Calendar.getInstance();
        Intent myIntent = new Intent(context, AlarmReceiver2.class);
        myIntent.putExtra("ID",String.valueOf(notifID));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifID, myIntent,
                PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long fiveMinutesInMillis = 5*60 * 1000;
        long triggerTime = updateTime.getTimeInMillis() + fiveMinutesInMillis;

        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);

    }

}
