/* Stand-in for the Google Mobile Ads SDK (no served version has the calls this app makes): loads never fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /**
     * Sets nothing up, unlike the SDK.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Every load ends here: its failure callback runs on the main thread, as the real SDK's does. */
    public static void failLater(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
