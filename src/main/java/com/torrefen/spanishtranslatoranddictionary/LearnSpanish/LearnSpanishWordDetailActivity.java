/*
 * Shows the words of one category, chosen by the "value" extra, and colors the toolbar and status
 * bar with that category's color. Row button taps come back through onclick: speak taps go to the
 * shared TextToSpeechHelper through speakData, the star toggles the word's favorite state in the
 * database, and share and copy send the Spanish text out. speakData initializes the helper on
 * first use and speaks from its callback, or speaks directly once it is ready. A per-activity
 * TextToSpeech path through TTS also exists, and onDestroy stops or releases both speech sources.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.Interface.TransalatorAdapterInterface;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;
import com.torrefen.spanishtranslatoranddictionary.helper.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

public class LearnSpanishWordDetailActivity extends AppCompatActivity implements TransalatorAdapterInterface, InterstitialAdListener {

    private LearnSpanishDbHelper learnSpanishDbHelper;
    private int pos = 0;
    private int tappedPos = 0;
    public int[] colors = new int[]{
            R.color.firstcard,
            R.color.secondcard,
            R.color.thirdcard,
            R.color.fourthcard,
            R.color.fifthcard,
            R.color.sixthcard,
            R.color.mainCardBg,
            R.color.present,
            R.color.md_deep_orange_A700,
            R.color.present,
            R.color.future,
            R.color.md_deep_orange_A700,
            R.color.mainCardBg,
            R.color.present,
            R.color.pink,
            R.color.future,
            R.color.present,
            R.color.future,
            R.color.past,
            R.color.present,
    };
    private RecyclerView detailCateLst;
    private SpanishDetailAdapter spanishDetailAdapter;
    private Toolbar toolbar;
    private String title;
    private int intertialflag2 = 0;
    private TextToSpeech textToSpeech;
    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private int color_pos;
    private ArrayList<LearnSpanishModel> learnSpanishModelArrayList = new ArrayList<>();

    int flag = 0;

    private Locale locale = null;
    private String languageName = "";

    private AdView mAdView;
    private GoogleAds mGoogleAds;
    private TextToSpeech mTextToSpeech;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_spanish_word_detail);
        detailCateLst = findViewById(R.id.detailCateLst);
        mContext = this;

        // Category data and the adapter are set up only when an intent is present. Without one,
        // the list has no adapter.
        Intent intent = getIntent();
        if (intent != null) {
            // The "value" extra defaults to 0. It serves both as the category passed to
            // getAlphabetsData and as the base for the color index.
            pos = intent.getIntExtra("value", 0);
            title = intent.getStringExtra("name");
            // The adapter gets the category number itself, while the toolbar below uses it minus
            // one.
            color_pos = pos;
            learnSpanishDbHelper = new LearnSpanishDbHelper(this);
            learnSpanishModelArrayList = learnSpanishDbHelper.getAlphabetsData(pos);
            spanishDetailAdapter = new SpanishDetailAdapter(this, learnSpanishModelArrayList, false, color_pos);
            detailCateLst.setAdapter(spanishDetailAdapter);
            spanishDetailAdapter.setClickListener(this);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setNavigationOnClickListener(view -> {
            LearnSpanishWordDetailActivity.super.onBackPressed();
        });
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        // savecolorlst is indexed from zero while the category number is not: value 3 reads entry
        // 2. So the extra must be at least 1 and no larger than that array's length.
        color_pos = pos - 1;
        toolbar.setBackgroundColor(MainCategoryAdapter.savecolorlst[color_pos]);

        Window window = getWindow();
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(MainCategoryAdapter.savecolorlst[color_pos]);


        FrameLayout adContainerView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);

        // Same banner rule as the main screen: hidden when ads are removed or Constants.mbanner is
        // false, otherwise loaded into the container.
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
        // Only constructed here; no interstitial is initialized or listened to on this screen.
        mGoogleAds = new GoogleAds(this);

    }

    @Override
    public void onclick(View view, int position, String tag) {
        tappedPos = position;
        switch (tag) {
            case "speakS":
                intertialflag2++;
                // Speech here goes through the shared helper via speakData, not through the
                // per-activity engine built by TTS.
                if (learnSpanishModelArrayList.size() > 0) {
                    locale = new Locale("es", "ES");
                    languageName = "Spanish";
                    speakData(locale, learnSpanishModelArrayList.get(tappedPos).getSpanish());
                }
                break;
            case "speakF":
                intertialflag2++;
                if (learnSpanishModelArrayList.size() > 0) {
                    locale = new Locale("en", "GB");
                    languageName = "English";
                    speakData(locale, learnSpanishModelArrayList.get(tappedPos).getEnglish());
                }
                break;
            // Favorite state is read from the database by the row's id rather than from the row
            // model, then flipped. A favorite word is deleted and gets the empty star; any other
            // word is stored and gets the filled star.
            case "StarS":
                // The tapped view is taken to be the star ImageView. Its icon is swapped directly,
                // so the row updates without reloading the list.
                ImageView imageView = (ImageView) view;
                Boolean isFavourite = learnSpanishDbHelper.isFavouriteWord(learnSpanishModelArrayList.get(position).getId());
                if (isFavourite) {
                    if (learnSpanishModelArrayList.size() > 0) {
                        imageView.setImageResource(R.drawable.star_empty_white);
                        learnSpanishDbHelper.deleteFvrt(learnSpanishModelArrayList.get(position).getId());
                    }
                } else {
                    learnSpanishDbHelper.updateFvrt(learnSpanishModelArrayList.get(position).getId());
                    imageView.setImageResource(R.drawable.ic_star_white);
                }
                break;
            // Share and copy index with position, the same value just stored in tappedPos.
            case "shareS":
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                intent.putExtra(Intent.EXTRA_TEXT, learnSpanishModelArrayList.get(position).getSpanish());
                startActivity(Intent.createChooser(intent, "Share Text"));
                break;
            case "copyS":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(learnSpanishModelArrayList.get(position).getSpanish());
                Toast.makeText(this, "Texed Copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        flag = preferences.getInt("flag", 0);
    }

    public void editPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("flag", flag);
        editor.apply();
        editor.commit();
    }


    /**
     * A rate of 0.7 is slower than the normal 1.0. It is set on each call because TTS makes a new
     * engine every time.
     */
    public void textSpeak(String str) {
        textToSpeech.setSpeechRate(0.7f);
        textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Same engine-per-call pattern as the favorites screen: the old engine is shut down, a new one
     * is built, and the text is spoken from its init callback using the locale field.
     */
    public void TTS(String str) {
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int results = textToSpeech.setLanguage(locale);
                    if (results == TextToSpeech.LANG_MISSING_DATA || results == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
                textSpeak(str);

            }
        });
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
     * Starts the shared helper and, once it reports readiness, calls speakData again with the same
     * locale and sentence. An initialization error is silently ignored, and an exception from the
     * call shows as a long toast.
     */
    private void initializeTts(Locale lang, String SpeakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {

                @Override
                public void onInitialized() {
                    if (SpeakingSentence != null) {
                        speakData(lang, SpeakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Current speech is stopped first so a new tap replaces it. On first use the sentence waits
     * for initialization; once the helper is ready, the locale is set and the sentence is spoken
     * at once.
     */
    private void speakData(Locale lang, String sentence) {
        TextToSpeechHelper.getInstance().stopSpeech();
        //check already initialized or we have to initialize for the first time
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(lang, sentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelper.getInstance().setLocale(lang, true, false);
            TextToSpeechHelper.getInstance().speakData(sentence);
        }
    }

    @Override
    protected void onDestroy() {
        // Speech from the shared helper is stopped so it does not continue after the screen
        // closes. The per-activity engine, if TTS ever built one, is shut down.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (textToSpeech != null) textToSpeech.shutdown();

        super.onDestroy();
    }
}
