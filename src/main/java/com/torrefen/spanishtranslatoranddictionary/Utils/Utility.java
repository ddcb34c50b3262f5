/*
 * Groups Android helpers behind one lazily created instance: opening a store listing, toasts and
 * snackbars, plain-text sharing, a connectivity check, month-name extraction from a timestamp and
 * an installed-package check. Most methods take the Context or Activity they need on each call and
 * return early, or return false, when it is null. The instance holds no other state.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.torrefen.spanishtranslatoranddictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {
    private static Utility sUtility;

    /**
     * Returns the singleton instance of this class
     *
     * @return the singleton instance.
     */
    public static Utility getInstance() {
        // Created on the first call; every later call returns that same object.
        if (sUtility == null) {
            sUtility = new Utility();
        }
        return sUtility;
    }

    /**
     * private constructor
     */
    private Utility() {
    }

    public void openStore(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return;
        // Web listing, used only when no app can handle the market: scheme.
        final String appPackagePage = "http://play.google.com/store/apps/details?id=" + packageName;
        try {

            // The market: URI is tried first; startActivity throws ActivityNotFoundException when
            // no installed app resolves it, which sends control to the web URL below.
            context.startActivity(
                    new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(appPackagePage)));
        }
    }

    public void showToast(Context context, String message){
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

    public void sharePlainText(Context context, String subject, String content) {
        // Only content is required; a null or empty subject is still put as the extra.
        if (context == null || TextUtils.isEmpty(content)) return;

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        // Wraps the send intent in a chooser titled SHARE via, so the user picks the target app
        // each time.
        context.startActivity(Intent.createChooser(sharingIntent, "SHARE via"));
    }

    public void showGenericErrorSnakeBar(Activity activity, String message){
        // Unlike showToast, an empty message is allowed here; only null is rejected.
        if (activity == null || message == null) return;
        // Anchored to the root of the window's decor view, so it needs an Activity with a window
        // rather than a plain Context.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().getRootView(),message,Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
        // snackbar_text is the Material Snackbar's message TextView; setTextSize(13) is in sp.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(13);
        snackbar.show();
    }

    public void showGenericInfoSnakeBar(Activity activity, String message){
        // Same accent background, text size and duration as showGenericErrorSnakeBar.
        if (activity == null || message == null) return;
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().getRootView(),message,Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(13);
        snackbar.show();
    }

    public boolean isNetworkConnected(Context ctx) {
        if (ctx == null) return false;
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which yields false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected();
    }

    public String getMonthFromDate(String strDate){
        String monthName = "";
        try {
            Date date;
            // Locale.US keeps parsing independent of the device language; parse reads from the
            // start and may ignore trailing text such as fractional seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            date = sdf.parse(strDate);

            // MMMM gives the full English month name, so an input whose MM part is 03 yields
            // March.
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.US);
            monthName = month_date.format(date);

            return monthName;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so a failed parse returns the empty string.
        return monthName;
    }

    public boolean appInstalledOrNot(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        PackageManager pm = context.getPackageManager();
        try {
            // Used only as an existence probe: a missing package throws NameNotFoundException and
            // the method returns false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Calendar setAlarmTime(){
        // Builds today's 20:30 (hour 8 with PM) with seconds and millis zeroed; if that moment has
        // passed it moves one day ahead, e.g. a call at 21:00 returns tomorrow at 20:30.
        Calendar updateTime = Calendar.getInstance();
        updateTime.set(Calendar.HOUR,8);
        updateTime.set(Calendar.MINUTE,30);
        updateTime.set(Calendar.SECOND,0);
        updateTime.set(Calendar.MILLISECOND, 0);
        updateTime.set(Calendar.AM_PM,Calendar.PM);
        if (System.currentTimeMillis() > updateTime.getTimeInMillis()) {
            updateTime.setTimeInMillis(updateTime.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);
        }
        return updateTime;
    }

    public void setWeeklyAlarm(Context context){
    }

}
