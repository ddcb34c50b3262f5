package com.torrefen.spanishtranslatoranddictionary.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Ui.NavigationalDrawerActivity;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        ActivityController<NavigationalDrawerActivity> controller = Robolectric.buildActivity(NavigationalDrawerActivity.class).setup();
        NavigationalDrawerActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.my_template).getVisibility());

        // The app-open ad is asked for again when the app comes back; it never fills, so the
        // screen simply carries on.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
