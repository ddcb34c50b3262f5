/*
 * Keeps two process-wide counters that only the resume and pause callbacks change; every other
 * lifecycle callback is left empty, and isAppRunning compares the two counters.
 */
package com.torrefen.spanishtranslatoranddictionary.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's resumed and paused activities, so that isAppRunning tells whether one of them
 * is in the foreground.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every registered instance adds to the same pair of counts, which last as long as
     * the loaded class; neither is ever decremented.
     */
    private static int resumed;
    private static int paused;

    /**
     * An activity pauses after it resumes, so the difference is the number of activities resumed
     * and not yet paused; for example, 3 resumes and 2 pauses give true.
     */
    public static boolean isAppRunning() {
        return resumed > paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
