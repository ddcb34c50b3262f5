/*
 * Holds app-wide static values: option labels, distances, share and store texts, notification
 * channel and alarm identifiers, and request codes. It also holds mutable ad flags, which
 * SplashActivity fills from Remote Config and which the splash timer and AppOpenManager read. Two
 * helpers show a centred short toast and report whether a Wi-Fi or mobile network is active.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

public class Constants {
    public static String[] viewOptions = {"Normal", "Hybrid", "Satellite"};
    /**
     * Paired by index with distanceOptions: index 2 holds 6000 and the label "6 Km", so both
     * arrays must keep the same length and order.
     */
    public static int distance[] = {2000, 4000, 6000, 8000, 10000, 15000};
    public static String[] distanceOptions = {"2 Km", "4 Km", "6 Km", "8 Km", "10 Km", "15 Km"};

    public static String SOLARPANNEL = "Solar Pannel";

    public static String shareSubject = "Gas Bill";
    public static String shareMessage = "PAK Gas Bill\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.billcheckeronline.gasbill.pakistangasbillchecker";
    public static String marketLink1 = "market://details?id=com.billcheckeronline.gasbill.pakistangasbillchecker";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=com.billcheckeronline.gasbill.pakistangasbillchecker";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    public static String privacyPolicyLink = "https://privacy-policy.example/privacy-policy.html";

    public static String pDataProvider = "";
    public static String bDataProvider = "";
    public static String bvalue = "BVALUE_PLACEHOLDER";
    public static String pvalue = "PVALUE_PLACEHOLDER";

    // Channel details
    public static final String CHANNEL_ID = "pak_gas_bill_channel";
    public static final String CHANNEL_NAME = "PAK Gas Bill Alarm";
    public static final String CHANNEL_DESCRIPTION = "PAK Gas Bill Alarm";
    public static final String ALARM_ACTION = "pak_gas_bill_alarm";
    public static final String ALARM_ID = "alarm_id";

    /**
     * Each request code has a different value so results can be matched to the request that
     * produced them.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    public static final int REQUEST_CHECK_LOC_SETTINGS = 1010;
    public static final int PERMISSIONS_REQUEST_LOCATION = 1011;


    public static int Alarm_Id = 1010;
    public static int Notif_Id = 1213;
    public static String INTENT_TYPE = "type";
    public static String TIPS = "tips";
    public static String METHODS = "methods";
    public static String trackerLabel = "Weekly Notification";
    public static String trackerEvent = "Gas Bill Notification";
    public static String NotifMessage = "Check Word of Day";
    public static String notifDialogTitle = "Gas Bill Notification";
    public static final String MAIN_FOLDER = "Gas Bill";
    /**
     * The four ad flags start false. SplashActivity turns mbanner on at launch, then the Remote
     * Config callback overwrites all four.
     */
    public static boolean mbanner = false;
    public static boolean mnative = false;
    public static boolean mappopen = false;
    public static boolean msplash = false;


    public static void showToast(Context context,String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Centres the toast on screen instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isInternetIsConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection, so the method falls through to false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            // Only Wi-Fi and mobile types count; an active network of any other type, such as
            // Ethernet, returns false.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return true;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }


}
