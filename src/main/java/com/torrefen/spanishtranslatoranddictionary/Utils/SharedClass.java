/*
 * Holds app-wide static state and small helpers: language-code and locale lists filled by
 * QueryUtils, a default language position, a counter, and helpers that show a short toast or check
 * network connectivity.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.widget.Toast;

import java.util.ArrayList;

public class SharedClass {
    //Language codes
    public static ArrayList<String> LANGUAGE_CODES = new ArrayList<>();
    /**
     * QueryUtils appends one entry here and one to LANGUAGE_CODES per parsed language, in the same
     * order, so index i refers to the same language in both lists.
     */
    public static ArrayList<String> locale_list = new ArrayList<>();

    public static int DEFAULT_LANG_POS = 21;
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id= Modern+School";
    public static ArrayList<Integer> indexlst = new ArrayList<>();

    public static int counter;

    public static void showToast(Context context, String message, LayoutInflater inflater) {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception, such as a failed service lookup or cast, yields false.
     */
    public static Boolean isOnline(final Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

    public static String subjectD = "$DiC$ti@rY&";
    public static String subjectO = "gO3dOi*qYr$";
    public static String dataProvider = "";
}
