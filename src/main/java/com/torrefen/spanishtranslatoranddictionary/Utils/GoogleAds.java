package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows one interstitial at a time and reports its events to an InterstitialAdListener.
 */
public class GoogleAds {

    private final Context mContext;
    private String mAdUnitId;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;

    public GoogleAds(Context context) {
        this.mContext = context;
    }

    public void initializeInterstitialAd(String adUnitId) {
        this.mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.mListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    /**
     * Requests an interstitial; a failed load leaves none loaded, so a later show reports AdFailed.
     */
    public void callInterstitialAds(boolean isBreakAd) {
        // Without an ad unit id no request is made and isInterstitialAdLoaded stays false.
        if (mAdUnitId == null) return;
        // The isBreakAd flag does not change the request; every call asks for a fresh interstitial
        // with a default AdRequest.
        InterstitialAd.load(mContext, mAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (mListener != null) mListener.adLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load also drops any ad loaded earlier, so showInterstitialAds then
                // reports AdFailed.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial and reports adClosed once it is dismissed; with none to show,
     * or when it fails to show, reports AdFailed at once.
     */
    public void showInterstitialAds(boolean isBreakAd) {
        // Showing needs an Activity, so a non-Activity context is reported as AdFailed, the same
        // as having no ad.
        if (mInterstitialAd == null || !(mContext instanceof Activity)) {
            if (mListener != null) mListener.AdFailed();
            return;
        }
        // The callback is set before show() so that dismissal and show failures both reach the
        // listener.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is dropped once dismissed, so each load is shown at most once and a new
                // callInterstitialAds is needed before the next show.
                mInterstitialAd = null;
                if (mListener != null) mListener.adClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                if (mListener != null) mListener.AdFailed();
            }
        });
        mInterstitialAd.show((Activity) mContext);
    }
}
