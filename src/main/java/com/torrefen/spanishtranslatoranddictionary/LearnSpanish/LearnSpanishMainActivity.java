/*
 * Entry screen for the learning section: on first launch it copies the word database into place,
 * then lists the main categories in a three-column grid. A stored integer preference remembers
 * that the database was already created, so later launches skip that step. Each launch also resets
 * the daily alarm and shows or hides the banner area based on the remove-ads preference and a
 * constant. It also prepares an interstitial ad whose callbacks do nothing.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;
import com.torrefen.spanishtranslatoranddictionary.alarms.AlarmCalss;

import java.util.ArrayList;

public class LearnSpanishMainActivity extends AppCompatActivity implements InterstitialAdListener {

    private ArrayList<String> maincate = new ArrayList<>();
    private LearnSpanishDbHelper learnSpanishDbHelper;
    private RecyclerView mainCategoryLst;
    private Toolbar toolbar;
    private FrameLayout adsLayout;
    private MainCategoryAdapter mainCategoryAdapter;
    SharedPreferences preferences;
    /**
     * Mirrors the stored "flag" preference: 0 means the database has not been created yet, and 1
     * means it has.
     */
    int flag = 0;
    private AdView mAdView;
    private GoogleAds mGoogleAds;
    private boolean isBreakAd=false;
    private boolean mOpenActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_spanish_main);

        mainCategoryLst = findViewById(R.id.mainCategoryLst);

        // Must run before the check below, so that flag holds the stored value rather than its
        // field default.
        getPreferences();
        learnSpanishDbHelper = new LearnSpanishDbHelper(this);
        try {
            // flag is set to 1 and saved only after createDataBase returns. If it throws, the
            // catch leaves the preference at 0 and the next launch tries again.
            if (flag == 0) {
                learnSpanishDbHelper.createDataBase();
                flag = 1;
                editPreferences();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels the alarm and then sets it again on every launch of this screen.
        rescheduleDailyAlarm();
        // Read after the creation step so the categories come from the copied database.
        maincate = learnSpanishDbHelper.getMainCategory();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        FrameLayout adContainerView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);

        // The banner shows only when ads are not removed and Constants.mbanner is true. In every
        // other case both the container and its separator are hidden.
        if (SharedPref.getInstance().getBooleanPref("removeads", false)) {
            adContainerView.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }else {
            if (Constants.mbanner)

                new AdaptiveAds(this).showAdaptiveAds(adContainerView);

            else {
                adContainerView.setVisibility(View.GONE);
                seprator.setVisibility(View.GONE);
            }
        }

        mainCategoryAdapter = new MainCategoryAdapter(this, maincate);
        mainCategoryLst.setLayoutManager(gridLayoutManager);
        mainCategoryLst.setAdapter(mainCategoryAdapter);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Learn Spanish");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));

        // This activity receives the interstitial callbacks, but all three are empty, so ad events
        // cause no action here.
        mGoogleAds.setInterstitialAdListener(this);

    }

    @Override
    public void adClosed() {

    }

    @Override
    public void AdFailed() {

    }

    @Override
    public void adLoaded() {

    }

    /**
     * Takes a View so it can serve as a layout click handler, and opens the favorites screen.
     */
    public void showFavorite(View view) {
        Intent intent = new Intent(LearnSpanishMainActivity.this, LearnSpanishFavoriteActivity.class);
        startActivity(intent);
    }
    public void wordofday(View view) {
        Intent intent = new Intent(LearnSpanishMainActivity.this, WordoftheDayActivity.class);
        startActivity(intent);
    }

    public void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        flag = preferences.getInt("flag", 0);
    }

    /**
     * Writes the current flag back under the same key that getPreferences reads.
     */
    public void editPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("flag", flag);
        editor.apply();
        editor.commit();
    }

    public void rescheduleDailyAlarm() {
        AlarmCalss.cancelAlarm(this);
        AlarmCalss.setAlarmTime(this);
    }
}
