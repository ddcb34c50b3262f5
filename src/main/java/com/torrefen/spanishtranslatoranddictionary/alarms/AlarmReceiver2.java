/*
 * Handles the alarm broadcasts. An AsyncTask loads every record into AppController.allRecords in
 * the background, then one record is picked at random and saved through SettingsSharedPref. A Word
 * of the Day notification is then posted that opens AlarmNotification. onReceive stores the
 * Context and prefs in fields that the task reads later. It holds the broadcast open with goAsync
 * until onPostExecute has notified and called finish.
 */
package com.torrefen.spanishtranslatoranddictionary.alarms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishDbHelper;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AppController;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.helper.AlarmNotification;
import com.torrefen.spanishtranslatoranddictionary.helper.LifecycleHandler;
import com.torrefen.spanishtranslatoranddictionary.helper.SettingsSharedPref;

import java.util.Random;

public class AlarmReceiver2 extends BroadcastReceiver {
    /**
     * Set in each onReceive and used by getAllRecords and showNotification after onReceive has
     * returned.
     */
    Context context;


    SettingsSharedPref prefs;

    // Keeps the broadcast alive until the background load has posted the notification.
    PendingResult pendingResult;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        prefs = new SettingsSharedPref(context);

        // goAsync must be called before onReceive returns; without it the broadcast could be
        // treated as finished before the task posts the notification.
        pendingResult = goAsync();
        GetRecordsTask getRecordsTask = new GetRecordsTask();
        getRecordsTask.execute("");
        if (LifecycleHandler.isAppRunning()) {

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only on API 26 and higher when LifecycleHandler reports the app is not
            // running. It runs synchronously on the main thread, and onPostExecute is later posted
            // to that same thread, so the channel exists before notify.
            createChannel(context);
        }
    }

    private void showNotification() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Random r = new Random();
        // Draws an index from 0 to 1159, so allRecords must hold at least 1160 entries for get to
        // succeed.
        int recordIndex = r.nextInt(1160);
        // The chosen word is stored in prefs, where the home screen and WordoftheDayActivity read
        // it through getWOD.
        prefs.saveWord(""+AppController.allRecords.get(recordIndex).getId(),AppController.allRecords.get(recordIndex).getEnglish(),AppController.allRecords.get(recordIndex).getSpanish());



        Intent intent = new Intent(context, AlarmNotification.class);
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("NOTIFICATION", true);
        // Constants.Notif_Id is both the request code and the notification id, so each alarm
        // replaces the previous notification and updates its intent; FLAG_ONE_SHOT lets the tap
        // fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.Notif_Id,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            Notification notification = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                    .setContentTitle("Word of the Day")
                    .setContentText(Constants.NotifMessage)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(sound)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.notify(Constants.Notif_Id, notification);
            }




    }



    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context) {
        // create android channel
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = "PAK Gas Bill Alarm";
        String Description = "PAK Gas Bill Alarm";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Creating a channel with an id that already exists keeps the user's settings; a repeat
        // call can only update the name and description.
        NotificationChannel mChannel = new NotificationChannel(Constants.CHANNEL_ID, name, importance);
        mChannel.setDescription(Description);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void getAllRecords(){

        // Cleared first so repeated alarms do not append duplicates to the shared list.
        AppController.allRecords.clear();

        LearnSpanishDbHelper learnSpanishDbHelper = new LearnSpanishDbHelper(context);
        // The helper is opened before the query and closed as soon as its rows are copied into
        // allRecords.
        learnSpanishDbHelper.open();
        AppController.allRecords.addAll(learnSpanishDbHelper.getAllData());
        learnSpanishDbHelper.close();

    }





    private class GetRecordsTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs getAllRecords off the main thread so the database read does not block onReceive.
         */
        protected String doInBackground(String... params) {
            getAllRecords();


            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            showNotification();
            // finish comes after showNotification, so the process stays alive until the
            // notification has been posted.
            pendingResult.finish();

        }

    }



}
