/*
 * Callback interface with three no-argument notifications for interstitial ad events.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

public interface InterstitialAdListener {
    void adLoaded();

    void AdFailed();

    void adClosed();
}
