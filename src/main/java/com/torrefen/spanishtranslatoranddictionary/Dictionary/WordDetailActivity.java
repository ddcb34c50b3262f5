/*
 * Displays one dictionary entry passed in the launching intent, lets the user flip its favourite
 * flag through DbHelperDictionary, and speaks either side with TextToSpeech. onCreate wires the
 * toolbar, the banner slot, the texts and three buttons. The two speech buttons set the shared
 * locale and languageName fields and then call TTS, whose init callback reads locale. The engine
 * in textToSpeech is replaced on each speech tap and shut down in onDestroy.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;

import java.util.Locale;

/**
 * Shows one dictionary word and its meaning, sent as the extras word, meaning and Id. The star
 * shows, sets or clears the word's is_favorite flag in the Dictionary table.
 */
public class WordDetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView txtWord, txtMeaning;
    private ImageView btnFav, speechBtnEnglish, speechBtnSpanish;
    private DbHelperDictionary dbHelper;
    private TextToSpeech textToSpeech;
    /**
     * Null until a speech button is tapped; each button sets it just before calling TTS, and
     * onInit reads it once the engine is ready.
     */
    private Locale locale = null;
    private String languageName = "";
    /**
     * Dictionary row id from the Id extra; 0 when the extra is missing.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        toolbar = findViewById(R.id.toolbar);
        txtWord = findViewById(R.id.txtWord);
        txtMeaning = findViewById(R.id.txtMeaning);
        btnFav = findViewById(R.id.btnFav);
        speechBtnEnglish = findViewById(R.id.speechBtnEnglish);
        speechBtnSpanish = findViewById(R.id.speechBtnSpanish);

        toolbar.setTitle("Dictionary");
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FrameLayout adContainerView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);
        // Only Constants.mbanner decides; when it is off, both the ad container and its separator
        // are hidden so no empty strip remains.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(this);
            adaptiveAds.showAdaptiveAds(adContainerView);
        } else {
            adContainerView.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }

        dbHelper = new DbHelperDictionary(this);
        id = getIntent().getIntExtra("Id", 0);
        txtWord.setText(getIntent().getStringExtra("word"));
        txtMeaning.setText(getIntent().getStringExtra("meaning"));
        // The star's first state comes from the stored flag, not from any extra.
        setStar(dbHelper.isFavouriteWord(id));

        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag decides, so each tap turns the favourite the other way.
                if (dbHelper.isFavouriteWord(id)) {
                    dbHelper.deleteFvrt(id);
                    setStar(false);
                } else {
                    dbHelper.updateFvrt(id);
                    setStar(true);
                }
            }
        });
        // The word is English and its meaning Spanish.
        speechBtnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word is spoken with a British English locale, the meaning below with Spain's
                // Spanish.
                locale = new Locale("en", "GB");
                languageName = "English";
                TTS(txtWord.getText().toString());
            }
        });
        speechBtnSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locale = new Locale("es", "ES");
                languageName = "Spanish";
                TTS(txtMeaning.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the last engine; the engines of earlier taps were already shut down in TTS.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }

    private void setStar(boolean favourite) {
        btnFav.setImageResource(favourite ? R.drawable.ic_star_white : R.drawable.star_empty_white);
    }

    public void textSpeak(String text) {
        // QUEUE_FLUSH drops anything still being spoken. It uses the engine in the field, which
        // TTS has assigned by the time onInit calls this.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * A new engine is made for every tap, after the previous one is shut down; the text is spoken
     * from onInit, once the engine is ready.
     */
    public void TTS(final String input) {
        // Shutting down first keeps one engine alive at a time; a tap before the previous engine
        // finished starting discards that engine.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // An unsupported or missing language is only logged; the text is still
                        // spoken in whatever language the engine is set to.
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
                // Runs whatever the status, so the logged cases above still lead to a speak call.
                textSpeak(input);
            }
        });
    }
}
