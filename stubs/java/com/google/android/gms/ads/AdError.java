/* Stand-in for the Google Mobile Ads SDK (no served version has the calls this app makes): loads never fill. */
package com.google.android.gms.ads;

public class AdError {
}
