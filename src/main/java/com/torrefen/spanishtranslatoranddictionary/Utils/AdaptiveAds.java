package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;

/**
 * Builds anchored adaptive banners sized to the full screen width.
 */
public class AdaptiveAds {

    Context context;
    public AdaptiveAds(Context context){
        this.context=context;
    }
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad API wants the width in dp: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
    public void showAdaptiveAds(FrameLayout lay){
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getResources().getString(R.string.bannerid));

        lay.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The parent is shown too, so the container's parent must be a View.
        lay.setVisibility(View.VISIBLE);
        ((View)lay.getParent()).setVisibility(View.VISIBLE);
    }
}
