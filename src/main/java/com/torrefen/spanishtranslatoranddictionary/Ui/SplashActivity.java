/*
 * Runs the splash screen while the app gets ready. It starts text to speech, begins loading an
 * interstitial ad, fetches Firebase Remote Config ad flags and moves a progress bar to 100% from a
 * background thread. A main-thread timer is started in onResume and cancelled in onPause, and it
 * checks once per second until four seconds have been counted. It then opens
 * NavigationalDrawerActivity directly, or, when online with Constants.msplash on, shows the
 * interstitial and opens the main screen from adClosed. The config callback writes its flags to
 * SharedPref and Constants, so the timer uses whatever has been fetched by the time it fires.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;
import com.torrefen.spanishtranslatoranddictionary.helper.TextToSpeechHelper;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {

    /**
     * Milliseconds counted by splashTimer. It starts at 1000 because the first post in onResume
     * already waits one second. It is not reset on pause, so a later resume posts with the
     * accumulated value as its delay.
     */
    private long mTimePassed = 1000;

    private int mAdFailCount = 0;
    private boolean mAdInitialize = false;
    /**
     * Set only just before the splash interstitial is shown, so adClosed navigates only for that
     * ad.
     */
    private boolean openMainOnAdClose = false;
    private boolean mDbOptComplete = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    TextView tv_app_name_label;
    private TextView txtLearn, txt_dict,txt_translator,
            txtpercentage, txtspanish;
    private int mAlarmId;
    long mAdValue = 0;

    @Override
    protected int getLayoutResource() {

        // Hides the status bar for the splash window at the point where the splash layout is
        // chosen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        TextToSpeechHelper.getInstance().initialize(getApplicationContext());

        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getResources().getString(R.string.intertialid));
        mGoogleAds.setInterstitialAdListener(this);

        final ProgressBar progressbar = findViewById(R.id.pb2);
        // MULTIPLY tints the indeterminate spinner drawable with the given colour.
        progressbar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#80DAEB"), PorterDuff.Mode.MULTIPLY);

        // The banner flag starts on here and stays on only until the Remote Config callback
        // overwrites it with the fetched value.
        Constants.mbanner = true;
        FirebaseApp.initializeApp(mContext);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero minimum fetch interval makes every launch ask the server instead of reusing
        // cached values inside a throttle window.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .setFetchTimeoutInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Asynchronous: the result lands in the completion listener, possibly after the splash
        // timer has already made its choice.
        FetchConfigValue();

        txtspanish = findViewById(R.id.txtspanish);
        txt_dict = findViewById(R.id.txt_dict);
        txtLearn = findViewById(R.id.txtLearn);
        txtpercentage =  findViewById(R.id.txtpercentage);
        txt_translator = findViewById(R.id.txt_translator);



        Spannable wordtoSpan1 = new SpannableString("Learn");
        // A span from 0 to 1 with exclusive bounds colours only the first letter red, e.g. the L
        // of Learn; the same pattern repeats for each label below.
        wordtoSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtLearn.setText(wordtoSpan1);
        Spannable wordtoSpan2 = new SpannableString("Spanish");
        wordtoSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtspanish.setText(wordtoSpan2);
        Spannable wordtoSpan3 = new SpannableString("Dictionary,");
        wordtoSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_dict.setText(wordtoSpan3);
        Spannable wordtoSpan4 = new SpannableString("Translator");
        wordtoSpan4.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_translator.setText(wordtoSpan4);

        // Resets a finished count so the loop below can run again if views are set up a second
        // time on this instance.
        if (progressStatus == 100)
            progressStatus = 0;


        new Thread(new Runnable() {
            @Override
            public void run() {
                // This thread runs in the background and does a continuous loop
                while (progressStatus < 100) {
                    // One percent per pass with a 20 ms sleep, so reaching 100 takes about two
                    // seconds, inside the four-second splash timer.
                    progressStatus += 1;

                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Update the progress bar
                    progressHandler.post(new Runnable() {
                        public void run() {
                            // Runs on the main thread through progressHandler, because views may
                            // only be touched there. It reads progressStatus when it runs, so the
                            // value shown can be ahead of the step that posted it.
                            progressbar.setProgress(progressStatus);
                            txtpercentage.setText(progressStatus + "%");
                        }
                    });
                }
            }
        }).start();
    }

    private int progressStatus = 0;
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper.
     */
    private Handler progressHandler = new Handler();

    private void startMainActivity() {

        startActivity(NavigationalDrawerActivity.class);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    /**
     * The empty body skips super, so Back does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    private void FetchConfigValue() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();

                        }
                        // Values are read whether or not the fetch succeeded, so a failed fetch
                        // yields the previously activated values or the Remote Config defaults.
                        mAdValue = mFirebaseRemoteConfig.getLong("intofflinespanish");
                        boolean mban = mFirebaseRemoteConfig.getBoolean("bannerofflinespanish");
                        boolean mnat = mFirebaseRemoteConfig.getBoolean("nativespanishoffline");
                        boolean appopen = mFirebaseRemoteConfig.getBoolean("appopenspanishnew");
                        boolean splash = mFirebaseRemoteConfig.getBoolean("splashspanishoffline");


                        // getLong gives 0 for a key with no value, so a missing or zero count
                        // becomes 2. A fetched 5 stays 5, and an absent key becomes 2.
                        if (mAdValue == 0)
                            mAdValue = 2;
                        SharedPref.getInstance().savePref("madcount", mAdValue);
                        SharedPref.getInstance().savePref("mban", mban);
                        SharedPref.getInstance().savePref("mnat", mnat);
                        SharedPref.getInstance().savePref("appopen", appopen);
                        SharedPref.getInstance().savePref("splash", splash);

                        // The flags are read back from the saved prefs with false as the fallback,
                        // so splashTimer and other code see the stored values.
                        Constants.mbanner = SharedPref.getInstance().getBooleanPref("mban", false);
                        Constants.mnative = SharedPref.getInstance().getBooleanPref("mnat", false);
                        Constants.mappopen = SharedPref.getInstance().getBooleanPref("appopen", false);
                        Constants.msplash = SharedPref.getInstance().getBooleanPref("splash", false);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // mContext is the context splashTimer passes to the connectivity check.
        mContext = this;
    }

    @Override
    public void adLoaded() {
        mAdInitialize = true;

    }

    @Override
    public void AdFailed() {
    }

    /**
     * Opens the main screen only when the splash timer itself showed the ad; openMainOnAdClose is
     * reset so a second close does nothing.
     */
    @Override
    public void adClosed() {
        if (openMainOnAdClose) {
            startMainActivity();
            openMainOnAdClose = false;
        }
    }

    /**
     * Main-thread handler that owns splashTimer; onResume and onPause add and remove its
     * callbacks.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onResume() {
        // Removing first keeps a single pending timer even if onResume runs twice without an
        // onPause in between.
        handler.removeCallbacks(splashTimer);
        handler.postDelayed(splashTimer, mTimePassed);
        // Requests an interstitial only when none is loaded, so resuming does not replace an ad
        // that is ready.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Cancelling here stops the splash from navigating or showing an ad while it is in the
        // background; mTimePassed keeps its count.
        handler.removeCallbacks(splashTimer);
        super.onPause();
    }

    private Runnable splashTimer = new Runnable() {
        public void run() {
            // Trace from a fresh start: it runs at 1 s (1000 to 2000), at 2 s (to 3000) and at 3 s
            // (to 4000), then at 4 s it sees 4000 and decides.
            if (mTimePassed >= 4000) {
                // With no network no ad can be shown, so the main screen opens at once.
                if (!Constants.isInternetIsConnected(mContext)) {
                    startMainActivity();
                    return;
                }
                if (Constants.msplash) {
                    // The flag is set before showing so that adClosed, not this runnable, opens
                    // the main screen once the ad goes away.
                    openMainOnAdClose = true;
                    mGoogleAds.showInterstitialAds(false);

                } else {
                    startMainActivity();
                }
            } else {
                mTimePassed += 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };
}
