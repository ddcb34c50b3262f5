/*
 * Shows the stored word of the day and its meaning, read from SettingsSharedPref, and can speak
 * either one aloud with TextToSpeech. onCreate builds the views and loads the data. It then picks
 * the banner from the removeads preference and Constants.mbanner, and sets up an interstitial with
 * this activity as listener. Each speaker tap sets locale before calling TTS, and the engine's
 * init callback reads it to choose the voice. onDestroy shuts down the last engine.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.AppController;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;
import com.torrefen.spanishtranslatoranddictionary.helper.SettingsSharedPref;

import java.util.HashMap;
import java.util.Locale;

public class WordoftheDayActivity extends AppCompatActivity implements InterstitialAdListener {

    private ImageView speechBtnSpanish,speechBtnEnglish;
    private TextToSpeech textToSpeech;
    private AppController controller;
    private TextView txtWord,txtMeaning;
    private Toolbar toolbar;
    private String word, meaning;
    private int id;
    int f = 0;
    private AdView mAdView;
    private GoogleAds mGoogleAds;
    /**
     * Set by the speaker buttons just before TTS and read later in onInit, so it must be assigned
     * before each call.
     */
    private Locale locale = null;
    private String languageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordofthe_day);

        iniatwidget();
        iniatData();
        FrameLayout lay = findViewById(R.id.adView);
        View sep = findViewById(R.id.seprator);

        // The banner and its separator show only when ads are not removed and Constants.mbanner is
        // true; in both other cases they are hidden.
        if (SharedPref.getInstance().getBooleanPref("removeads", false)) {
            lay.setVisibility(View.GONE);
            sep.setVisibility(View.GONE);
        }
        else {
            if (Constants.mbanner == true) {
                AdaptiveAds adaptiveAds =new AdaptiveAds(this);
                adaptiveAds.showAdaptiveAds(lay);
            }
            else{
                lay.setVisibility(View.GONE);
                sep.setVisibility(View.GONE);
            }
        }


        // The interstitial is set up, but its three callbacks in this class are empty, so a
        // loaded, closed or failed ad changes nothing on this screen.
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        mGoogleAds.setInterstitialAdListener(this);
    }

    public void iniatData() {
        controller = (AppController) getApplicationContext();
        txtWord.setTypeface(AppController.robotoHeading);

        // Both branches read the same stored entry, so the NOTIFICATION and WOD extras do not
        // change what is shown.
        boolean notification = getIntent().getBooleanExtra("NOTIFICATION", false);
        boolean wotd = getIntent().getBooleanExtra("WOD", false);

        if (notification || wotd) {
            SettingsSharedPref settings = new SettingsSharedPref(WordoftheDayActivity.this);
            HashMap<String, String> wod = settings.getWOD();
            // Integer.parseInt throws NumberFormatException if the stored id is missing or not a
            // number, and that would stop onCreate.
            id = Integer.parseInt(wod.get("id"));
            word = wod.get("word");
            meaning = wod.get("meaning");
        } else {
            SettingsSharedPref settings = new SettingsSharedPref(WordoftheDayActivity.this);
            HashMap<String, String> wod = settings.getWOD();
            id = Integer.parseInt(wod.get("id"));
            word = wod.get("word");
            meaning = wod.get("meaning");
        }

        txtWord.setText(word);
        txtMeaning.setText(meaning);
    }

    private void iniatwidget() {
        txtWord = findViewById(R.id.txtWord);
        txtMeaning = findViewById(R.id.txtMeaning);
        toolbar = findViewById(R.id.toolbar);
        speechBtnSpanish = findViewById(R.id.speechBtnSpanish);
        speechBtnEnglish = findViewById(R.id.speechBtnEnglish);
        toolbar.setTitle("Word of the Day");
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass back handling.
                WordoftheDayActivity.super.onBackPressed();
            }
        });

        speechBtnSpanish.setOnClickListener(v -> {
            // This button speaks the meaning text with a Spain Spanish voice; the English button
            // below speaks the word with a British English voice.
            locale = new Locale("es", "ES");
            languageName = "Spanish";
            TTS(txtMeaning.getText().toString());


        });
        speechBtnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                locale = new Locale("en", "GB");
                languageName = "English";
                TTS(txtWord.getText().toString());


            }
        });

    }

    /*Make Method For Text To speech*/
    public void textSpeak(String s) {
        // QUEUE_FLUSH drops anything still being spoken, so the new text starts at once.
        textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void TTS(String input) {
        // A new engine is made for every tap, the previous one shut down first; speech can start
        // only inside onInit, once the engine is ready.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Speech is tried even when setup or the language check fails; those cases are
                // only logged.
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }

                textSpeak(input);
            }
        });
    }


    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

    }

    @Override
    public void AdFailed() {

    }

    @Override
    protected void onDestroy() {
        // Releases the engine from the last tap so that it does not outlive the activity.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }
}
