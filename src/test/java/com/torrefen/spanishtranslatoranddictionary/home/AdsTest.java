/*
 * Turns the banner, native and app-open ad switches on and checks that the home screen keeps
 * working when no ad is delivered. The banner container holds an AdView, the exit dialog's native
 * template stays hidden, and an app-open request leaves nothing to show. The switches are static,
 * so they are turned off after the test to keep other tests in the same sandbox unaffected.
 */
package com.torrefen.spanishtranslatoranddictionary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Ui.NavigationalDrawerActivity;
import com.torrefen.spanishtranslatoranddictionary.Utils.AppController;
import com.torrefen.spanishtranslatoranddictionary.Utils.AppOpenManager;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void switchAdsOff() {
        Constants.mbanner = Constants.mnative = Constants.mappopen = false;
    }

    @Test
    public void withEveryAdSwitchOnTheUnfilledAdsLeaveTheHomeScreenWorking() {
        Constants.mbanner = Constants.mnative = Constants.mappopen = true;

        NavigationalDrawerActivity home = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The AdView is the container's first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // No native ad arrives, so the template inside the exit dialog stays gone.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.my_template).getVisibility());

        // The app coming to the foreground asks for an app-open ad; it never fills, so there is
        // none to show and the screen carries on.
        AppOpenManager appOpen = new AppOpenManager(AppController.getInstance());
        // The activity start is reported before onStart, the order in which the app comes to the
        // foreground.
        appOpen.onActivityStarted(home);
        appOpen.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appOpen.isAdAvailable());
        // The exit dialog opened earlier is still showing, so no ad covered or closed it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
