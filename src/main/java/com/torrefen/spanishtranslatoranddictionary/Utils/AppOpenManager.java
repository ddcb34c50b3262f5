/*
 * Shows an app open ad when the whole app comes to the foreground. One instance, created by
 * AppController, listens to activity callbacks to track the activity to show on, and observes
 * process lifecycle. On process start, outside the splash and when Constants.mappopen is on,
 * showAdIfAvailable shows a cached ad if it is under four hours old, or otherwise starts a load.
 * Dismissing an ad clears it and preloads the next one. The static isShowingAd blocks a second
 * show and freezes currentActivity while an ad is on screen.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Arrays;
import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final AppController myApplication;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private static boolean isShowingAd = false;

    /**
     * Stays 0 until an ad loads; with no ad, isAdAvailable is false regardless of this value.
     */
    private long loadTime = 0;


    public AppOpenManager(AppController myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // The process ON_START fires when the app as a whole enters the foreground, not on each
        // activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // An ad loaded three hours ago counts as available; one loaded five hours ago does not, so
        // fetchAd loads a replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void fetchAd() {

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()

                        .setTestDeviceIds(Arrays.asList("9B432219BC355F072E40AF90012D2815", "F53968E92731E67B92B645D0FEB256D1"))
                        .build();
        // The listed device ids are registered as test devices before every load request.
        MobileAds.setRequestConfiguration(configuration);

        // Keeps one ad at a time; a loaded ad is replaced only once it is four hours old.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd null, so the next showAdIfAvailable call starts another
        // load.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        // Loads in portrait with the application context; the result arrives in loadCallback.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Elapsed milliseconds since the last load. For four hours the limit is 4 times 3,600,000,
        // which is 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        return (dateDifference < (DateUtils.HOUR_IN_MILLIS * numHours));
    }

    public void showAdIfAvailable() {
        // If an ad is already on screen or none is fresh, the else branch starts a load instead of
        // showing.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing before fetchAd lets the fresh-ad check fail, so a new ad is
                            // actually requested.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show clears the ad without refetching; the next foreground
                            // event loads one through the else branch.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows on whichever activity the lifecycle callbacks last recorded.
            appOpenAd.show(currentActivity);

        } else {
            fetchAd();

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // getLocalClassName is relative to the app package, so this skips the splash screen, which
        // handles its own interstitial.
        if (!this.currentActivity.getLocalClassName().equals("Ui.SplashActivity") && Constants.mappopen ) {
            showAdIfAvailable();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, newly started activities do not replace currentActivity.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unlike onActivityStarted, this updates currentActivity even while an ad is showing.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity being destroyed clears the reference, whichever activity it was.
        currentActivity = null;
    }
}
