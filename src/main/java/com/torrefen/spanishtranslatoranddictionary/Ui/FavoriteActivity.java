/*
 * Shows the user's saved favourite translations from the local database in a list and acts on taps
 * from each row: delete one or all, share, copy, or speak either side aloud. onCreate opens the
 * database, sets up the banner depending on the "removeads" preference and Constants.mbanner,
 * loads the favourites into modelList and builds the list through setAdapter. Row taps come back
 * through onclick, whose type string picks the action; the F variants act on the word side and the
 * S variants on the meaning side. Speech goes from speakData through initilizemedia, which uses
 * the TextToSpeech engine when the locale is well covered and otherwise streams audio from a URL
 * into mMediaPlayer.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.Adapter.MainlstAdapter;
import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.Interface.SelectLangInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.TranslatorApi.FileIOUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.QueryUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedClass;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FavoriteActivity extends AppCompatActivity implements SelectLangInterface, InterstitialAdListener {
    private RecyclerView favrt_recycler;
    /**
     * In-memory copy of the favourites; adapter positions index straight into it, so every removal
     * must also rebuild the adapter through setAdapter or clear it.
     */
    ArrayList<FavrouitModel> modelList = new ArrayList<>();
    private int tappedPos = 0;
    private int adflag = 0;
    private int adflag2 = 0;
    private DBManager dbManager;
    private Context mContext;
    FrameLayout bottom_layout;
    View seprator;
    private Toolbar toolbar;
    private LinearLayout linearNoData;
    private ImageView btnDeleteFvrt;
    private TextToSpeech mTextToSpeech;
    /**
     * Locale and row of the last meaning-side speak request, kept so adClosed and AdFailed can
     * replay that same request.
     */
    private Locale savedLocale = null;
    private int savedPos = 0;
    private boolean isBreakAd = false;
    /**
     * Only when this is true do the ad callbacks replay the saved speak request; each callback
     * then clears it so the replay runs at most once.
     */
    private boolean mOpenActivity = false;

    private GoogleAds mGoogleAds;

    private MediaPlayer mMediaPlayer;
    private AdView mAdView;
    private FrameLayout adContainerView;
    private FrameLayout adsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);


        toolbar = findViewById(R.id.toolbar);
        linearNoData = findViewById(R.id.linearNoData);
        btnDeleteFvrt = findViewById(R.id.btnDeleteFvrt);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        // super.onBackPressed is called explicitly because inside the anonymous listener a bare
        // call would not resolve to the activity's method.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteActivity.super.onBackPressed();
            }
        });
        toolbar.setTitle("Favorite");
        toolbar.setTitleTextColor(Color.WHITE);

        mContext = FavoriteActivity.this;
        favrt_recycler = findViewById(R.id.favrt_recycler);

        dbManager = new DBManager(this);
        bottom_layout = findViewById(R.id.adView);
        seprator = findViewById(R.id.seprator);

        // When ads are removed the banner and separator are hidden and mGoogleAds stays null;
        // otherwise the banner is shown only if Constants.mbanner is set.
        if (SharedPref.getInstance().getBooleanPref("removeads", false)) {
            bottom_layout.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        } else {
            if (Constants.mbanner) {
                new AdaptiveAds(this).showAdaptiveAds(bottom_layout);
            } else {
                bottom_layout.setVisibility(View.GONE);
                seprator.setVisibility(View.GONE);
            }
            mGoogleAds = new GoogleAds(mContext);
        }

        // The database is opened before createDataBase runs; a failure there is only logged, and
        // getFavrts still runs on whatever the database holds.
        dbManager.open();
        try {
            dbManager.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        modelList = dbManager.getFavrts();
        setAdapter();
    }

    /**
     * Rebuilds a fresh adapter over the current modelList on every call. The final argument 1 is
     * passed to MainlstAdapter as a mode flag, and the click listener is attached after the
     * adapter is set.
     */
    private void setAdapter() {
        if (modelList.size() > 0) {
            // The banner is re-shown only when banners are on and ads are not removed, the same
            // condition onCreate uses to show it.
            if (Constants.mbanner && !SharedPref.getInstance().getBooleanPref("removeads", false)) {
                bottom_layout.setVisibility(View.VISIBLE);
                seprator.setVisibility(View.VISIBLE);
            }
            MainlstAdapter adapter = new MainlstAdapter(modelList, FavoriteActivity.this, 1);
            favrt_recycler.setAdapter(adapter);
            adapter.setClickListener(FavoriteActivity.this);
        } else {
            // The old adapter is taken away with its rows, so none of them is left to tap.
            favrt_recycler.setAdapter(null);
            linearNoData.setVisibility(View.VISIBLE);
            btnDeleteFvrt.setVisibility(View.GONE);

            if (Constants.mbanner && !SharedPref.getInstance().getBooleanPref("removeads", false)) {
                // INVISIBLE rather than GONE keeps the banner's space in the layout while nothing
                // is drawn there.
                bottom_layout.setVisibility(View.INVISIBLE);
                seprator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSeletecLanguage(View view, int pos, String type, String param) {

    }

    @Override
    public void onclick(View view, int position, String type, int index) {
        tappedPos = position;
        switch (type) {
            // Rows are deleted in the database by their meaning text, so any other favourites that
            // share that meaning are deleted with them.
            case "DeleteF":
                dbManager.deleteFvrt(modelList.get(tappedPos).getMeaning());
                modelList.remove(tappedPos);
                setAdapter();
                break;
            case "DeleteS":
                // Unlike DeleteF, this branch first checks that the list is non-empty before
                // indexing into it.
                if (modelList.size() > 0) {
                    dbManager.deleteFvrt(modelList.get(tappedPos).getMeaning());
                    modelList.remove(tappedPos);
                    setAdapter();
                }
                break;
            case "shareF":
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSubF = "Translator Text";
                String shareBodyF = modelList.get(position).getWord();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubF);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyF);
                startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                break;
            case "shareS":
                Intent sharingIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent1.setType("text/plain");
                String shareSubS = "Translator Text";
                String shareBodyS = modelList.get(position).getMeaning();
                sharingIntent1.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubS);
                sharingIntent1.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyS);
                startActivity(Intent.createChooser(sharingIntent1, "Share Text"));
                break;
            case "speakF":
                // The counter is bumped before the network check, so taps made while offline are
                // counted too.
                adflag++;
                if (!SharedClass.isOnline(mContext)) {
                    SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
                    return;
                }
                String fLocale = modelList.get(position).getFlocale();
                String fcode = modelList.get(position).getFcode();

                // Word-side speech uses the row's flocale tag and fcode; for example, a tag "es"
                // gives Locale.forLanguageTag("es") and the code is later passed to the audio URL.
                speakData(Locale.forLanguageTag(fLocale), fcode, modelList.get(position).getWord());
                break;
            case "speakS":
                adflag2++;
                if (!SharedClass.isOnline(mContext)) {
                    SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
                    return;
                }
                String sLocale = modelList.get(position).getSlocale();
                Locale locale = Locale.forLanguageTag(sLocale);
                // Only the meaning side records savedLocale and savedPos, so the ad callbacks can
                // replay meaning-side speech only.
                savedLocale = Locale.forLanguageTag(sLocale);
                savedPos = position;
                speakData(locale, modelList.get(position).getScode(), modelList.get(position).getMeaning());
                break;
            case "copyF":
                // This is the legacy android.text.ClipboardManager, which takes plain text through
                // setText.
                ClipboardManager clipboardF = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardF.setText(modelList.get(position).getWord());
                SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
                break;
            case "copyS":
                ClipboardManager clipboardS = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardS.setText(modelList.get(position).getMeaning());
                SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
                break;
        }
    }

    /**
     * Clears every favourite in the database first, then empties the in-memory list. Removing
     * index 0 size times leaves the list empty, and the list's rows go with the adapter.
     */
    public void DelFavrt(View view) {
        dbManager.deleteFavrtAll();
        int size = modelList.size();

        if (size > 0) {
            // Each pass removes index 0, so after size passes the list is empty whatever it held.
            for (int i = 0; i < size; i++) {
                modelList.remove(0);
            }
        }
        // The banner and separator are left as they were here, unlike the empty branch of
        // setAdapter, which makes them invisible.
        favrt_recycler.setAdapter(null);
        btnDeleteFvrt.setVisibility(View.GONE);
        linearNoData.setVisibility(View.VISIBLE);
    }

    private void speakData(Locale locale, String scode, String meaning) {
        // Each call releases the previous player, so an earlier sound stops, then builds a new
        // MediaPlayer and goes through initilizemedia, which picks either the speech engine or
        // online audio.
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        // Both branches end in initilizemedia with the same arguments, so the request always
        // reaches the engine-or-audio choice.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, scode, meaning);
        } else {
            initilizemedia(locale, scode, meaning);
        }
    }

    /**
     * The engine starts asynchronously. On SUCCESS, onInit calls speakData again with the same
     * request; by then mTextToSpeech is set, so initilizemedia takes its second branch instead of
     * starting another engine.
     */
    private void initializeTts(final Locale locale, String scode, String meaning) {
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        // A null locale skips the retry, so the engine stays ready but nothing is
                        // spoken for this request.
                        speakData(locale, scode, meaning);
                    }
                } else {
                    // Clearing the field makes the next speak request try to start a new engine.
                    mTextToSpeech = null;
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void initilizemedia(Locale locale, String scode, String meaning) {
        // The first request only starts the engine; later requests choose between engine speech
        // and online audio.
        if (mTextToSpeech == null) {
            initializeTts(locale, scode, meaning);
        } else {
            // setLanguage returns a code; for example, LANG_COUNTRY_AVAILABLE passes all three
            // checks and is spoken by the engine, while plain LANG_AVAILABLE is sent to getAudio.
            int result = mTextToSpeech.setLanguage(locale);
            // Falls back to online audio unless the engine reports a country-level match
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsGreater21(meaning);
            } else {
                getAudio(meaning, scode);
            }
        }
    }

    private void getAudio(final String meaning, String scode) {
        try {

            String baseUrl;
            // The URL template is loaded once into the static QueryUtils.oProvider and reused by
            // later calls while that field holds it.
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(mContext);
            }
            baseUrl = QueryUtils.oProvider;

            String sentence = meaning;
            // URLEncoder uses form encoding, so for example "hola mundo" becomes "hola+mundo" and
            // non-ASCII letters become %XX UTF-8 byte escapes.
            sentence = URLEncoder.encode(sentence, "UTF-8");

            // "**" is replaced by the language code, "##" by the encoded text
            baseUrl = baseUrl.replace("**", scode);
            // With code "es" and text "hola mundo", every "**" in the template becomes "es" and
            // every "##" becomes "hola+mundo".
            baseUrl = baseUrl.replace("##", sentence);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(baseUrl);
            // Preparation is asynchronous; playback starts only in onPrepared, not here.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(mContext, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener for it.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The finished player is released, not a newer one held in the field. The next
                    // speakData call creates a new instance instead of reusing this one.
                    mp.stop();
                    mp.release();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (mTextToSpeech != null) {
            // The id comes from this activity's hash code, so every utterance from one activity
            // instance shares the same id; QUEUE_FLUSH cuts off any speech still playing.
            String utteranceId = this.hashCode() + "";
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @Override
    public void adClosed() {
        if (mOpenActivity == true) {
            speakData(savedLocale, modelList.get(savedPos).getScode(), modelList.get(savedPos).getMeaning());
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // Same replay as adClosed, so the speech still plays when the ad fails to show.
        if (mOpenActivity == true) {
            speakData(savedLocale, modelList.get(savedPos).getScode(), modelList.get(savedPos).getMeaning());
            mOpenActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is shut down and the player released before the database closes; each is
        // null-checked because either may never have been created.
        if (mTextToSpeech != null) mTextToSpeech.shutdown();
        if (mMediaPlayer != null) mMediaPlayer.release();
        dbManager.close();
    }
}
