/*
 * Stores the Application instance in a static field during onCreate, so globalContext returns it
 * afterwards and null before.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.app.Application;

public class Global extends Application {
    private static Global sInstance;


    public static Global globalContext() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }


}
