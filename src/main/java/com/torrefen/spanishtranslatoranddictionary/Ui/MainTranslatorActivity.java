/*
 * Runs the translator screen: onCreate loads the languages from QueryUtils into both spinners, and
 * the public methods taking a View do the rest. translateText builds a URL from the cached
 * template and fetches it on a worker thread. showTranslation, back on the UI thread, stores the
 * answer in DBManager and keeps it in current, which the star, copy, share and speak methods all
 * read. Speech goes through one TextToSpeech engine created on first use, with streamed
 * MediaPlayer audio as the fallback.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.Model.LanguagesModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.TranslatorApi.FileIOUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.QueryUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedClass;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Translates typed text between the two chosen languages through the online provider, shows the
 * result and keeps it in DBManager's recent history; the result can be spoken, copied, shared and
 * starred into the favourites.
 */
public class MainTranslatorActivity extends AppCompatActivity {

    /**
     * Same object as this; used inside anonymous listeners, where this would mean the listener.
     */
    private Context mContext;
    private Toolbar toolbar;
    private Spinner spinnerFirstLang, spinnerSecondLang;
    private EditText edtInput;
    private LinearLayout layoutResult;
    private TextView txtResult;
    private ImageView btnStarResult;
    /**
     * Positions here match spinner positions and SharedClass.locale_list, which showTranslation
     * indexes with the same numbers.
     */
    private ArrayList<LanguagesModel> languages_list = new ArrayList<>();
    private DBManager dbManager;
    // The translation on show, as it was stored in the recent history
    private FavrouitModel current;
    /**
     * Created on the first speak tap and then reused; set back to null if its startup fails.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * Only the latest player is kept; getAudio releases the previous one before making a new one.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_translator);
        mContext = MainTranslatorActivity.this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setTitle(getString(R.string.tr_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout bottom_layout = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);
        // The banner shows only when the removeads preference is false and the banner switch is
        // on; otherwise the slot and its separator are hidden.
        if (!SharedPref.getInstance().getBooleanPref("removeads", false) && Constants.mbanner) {
            new AdaptiveAds(this).showAdaptiveAds(bottom_layout);
        } else {
            bottom_layout.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }

        spinnerFirstLang = findViewById(R.id.spinnerFirstLang);
        spinnerSecondLang = findViewById(R.id.spinnerSecondLang);
        edtInput = findViewById(R.id.edtInput);
        layoutResult = findViewById(R.id.layoutResult);
        txtResult = findViewById(R.id.txtResult);
        btnStarResult = findViewById(R.id.btnStarResult);

        // This screen opens its own DBManager rather than the shared getInstance one; both use the
        // same translator.db name.
        dbManager = new DBManager(mContext);
        dbManager.open();

        // Defaults: English to the language at SharedClass.DEFAULT_LANG_POS (Spanish)
        languages_list = QueryUtils.getJsonLanguagesFile(mContext);
        ArrayList<String> names = new ArrayList<>();
        int english = 0;
        // If no language has code "en", english stays 0 and the first entry is picked; if several
        // do, the last one wins.
        for (int i = 0; i < languages_list.size(); i++) {
            names.add(languages_list.get(i).getLanguage());
            if (languages_list.get(i).getLanguage_code().equals("en")) {
                english = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFirstLang.setAdapter(adapter);
        // Both spinners share one adapter, so a position means the same language in either.
        spinnerSecondLang.setAdapter(adapter);
        spinnerFirstLang.setSelection(english);
        spinnerSecondLang.setSelection(SharedClass.DEFAULT_LANG_POS);
    }

    public void swapLanguages(View view) {
        // The first position is saved before it is overwritten so that the two selections trade
        // places; swapping does not translate again.
        int first = spinnerFirstLang.getSelectedItemPosition();
        spinnerFirstLang.setSelection(spinnerSecondLang.getSelectedItemPosition());
        spinnerSecondLang.setSelection(first);
    }

    /**
     * Empty text or no connection only toasts. Otherwise the request goes to the provider's
     * translation template off the main thread, and the answer comes back to showTranslation.
     */
    public void translateText(View view) {
        // The trimmed text is what is both sent and stored, so leading and trailing spaces never
        // reach the history.
        final String text = edtInput.getText().toString().trim();
        if (text.isEmpty()) {
            SharedClass.showToast(mContext, getString(R.string.tr_empty_text));
            return;
        }
        if (!SharedClass.isOnline(mContext)) {
            SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
            return;
        }
        // Positions are read on the UI thread before the worker starts, so changing a spinner
        // during a request does not change the languages stored with its answer.
        final int fpos = spinnerFirstLang.getSelectedItemPosition();
        final int spos = spinnerSecondLang.getSelectedItemPosition();
        // Loaded once and kept in SharedClass, as the audio template is kept in QueryUtils
        if (SharedClass.dataProvider.equals("")) {
            SharedClass.dataProvider = FileIOUtils.getData(mContext);
        }
        // Codes go in now and the text later, after URL encoding. For a template such as
        // "?sl=@@&tl=**&q=##", English to Spanish with "hi there" becomes
        // "?sl=en&tl=es&q=hi+there".
        final String url = SharedClass.dataProvider.replace("@@", languages_list.get(fpos).getLanguage_code())
                .replace("**", languages_list.get(spos).getLanguage_code());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String translated = null;
                try {
                    // Encoding the text first keeps spaces, & and similar characters from breaking
                    // the query; UTF-8 is also the charset the body is read with.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.replace("##", URLEncoder.encode(text, "UTF-8"))).openConnection();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A newline goes only between lines, so a one-line body is returned
                        // unchanged and a longer body keeps its breaks with no trailing newline.
                        builder.append(builder.length() > 0 ? "\n" : "").append(line);
                    }
                    reader.close();
                    translated = builder.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The inner Runnable cannot capture translated because it is assigned twice, so it
                // gets a final copy.
                final String result = translated;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sent to the UI thread because showTranslation changes views.
                        showTranslation(text, result, fpos, spos);
                    }
                });
            }
        }).start();
    }

    /**
     * A null result is a provider error. Otherwise the translation is shown and added to the
     * recent history with both languages' names, codes, locales and flags.
     */
    private void showTranslation(String text, String result, int fpos, int spos) {
        // Only null counts as failure; an empty string is shown and stored like any other answer.
        if (result == null) {
            SharedClass.showToast(mContext, getString(R.string.tr_failed));
            return;
        }
        LanguagesModel first = languages_list.get(fpos);
        LanguagesModel second = languages_list.get(spos);
        current = new FavrouitModel();
        current.setFlang(first.getLanguage());
        current.setSlng(second.getLanguage());
        current.setWord(text);
        current.setMeaning(result);
        current.setFcode(first.getLanguage_code());
        current.setScode(second.getLanguage_code());
        // Indexes locale_list by spinner position, so that list must stay parallel to
        // languages_list.
        current.setFlocale(SharedClass.locale_list.get(fpos));
        current.setSlocale(SharedClass.locale_list.get(spos));
        current.setFimg(first.getFlag());
        current.setSimg(second.getFlag());
        // The new row id becomes current's id, which starText later passes to isFavouriteWord and
        // to insertFvrt as recent_id; a failed insert gives -1.
        current.setId((int) dbManager.insertRecent(current.getFlang(), current.getSlng(), text, result, current.getFcode(),
                current.getScode(), current.getFlocale(), current.getSlocale(), current.getFimg(), current.getSimg()));
        txtResult.setText(result);
        // A history row that was just added has no favourite yet, so the star always starts empty.
        btnStarResult.setImageResource(R.drawable.star_empty_white);
        layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the shown translation's favourite, as the star in HistoryActivity does.
     */
    public void starText(View view) {
        // Reads current without a check, so it needs showTranslation to have run first, which is
        // also what makes the result panel visible.
        if (dbManager.isFavouriteWord(current.getId())) {
            // Deletes by meaning text, so every favourite with the same translation is removed,
            // not only this one.
            dbManager.deleteFvrt(current.getMeaning());
            btnStarResult.setImageResource(R.drawable.star_empty_white);
        } else {
            // insertFvrt shows its own toast when the row is added.
            dbManager.insertFvrt(current.getFlang(), current.getSlng(), current.getWord(), current.getMeaning(), current.getFcode(),
                    current.getScode(), current.getFlocale(), current.getSlocale(), current.getId(), current.getFimg(), current.getSimg());
            btnStarResult.setImageResource(R.drawable.ic_star_white);
        }
    }

    public void copyText(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the translation, not the typed text, as plain text.
        cm.setText(current.getMeaning());
        SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
    }

    public void shareText(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
        // Only the translation is shared; the subject line is fixed.
        shareIntent.putExtra(Intent.EXTRA_TEXT, current.getMeaning());
        startActivity(Intent.createChooser(shareIntent, "Share Text"));
    }

    public void openHistory(View view) {
        startActivity(new Intent(mContext, HistoryActivity.class));
    }

    /**
     * Speaks the translation as HistoryActivity does: the engine is made on the first tap and
     * speaks once it is ready; a language it lacks plays the provider's online audio instead.
     */
    public void speakText(View view) {
        // The connection check runs before either path, so offline even the on-device engine is
        // not tried.
        if (!SharedClass.isOnline(mContext)) {
            SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
            return;
        }
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // Calling back into speakText with a null View, which it never reads,
                        // makes the first tap speak once the engine is ready.
                        speakText(null);
                    } else {
                        // Clearing the field lets the next tap try to create an engine again.
                        mTextToSpeech = null;
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Nothing is spoken before startup finishes; the callback above does that.
            return;
        }
        // The whole stored slocale string becomes the language part of the Locale.
        int result = mTextToSpeech.setLanguage(new Locale(current.getSlocale()));
        // LANG_AVAILABLE means the language is known but not its country, so it also goes to
        // online audio; only country-level or variant-level matches are spoken on the device.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
            getAudio(current.getMeaning(), current.getScode());
        } else {
            // QUEUE_FLUSH cuts off anything still playing; the activity's hash code serves as the
            // utterance id.
            mTextToSpeech.speak(current.getMeaning(), TextToSpeech.QUEUE_FLUSH, null, this.hashCode() + "");
        }
    }

    /**
     * Streams the provider's audio for the text. prepareAsync keeps the UI thread free, and
     * playback starts in onPrepared.
     */
    private void getAudio(String text, String langCode) {
        try {
            // The template is loaded once into the static QueryUtils.oProvider field and reused
            // afterwards.
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(mContext);
            }
            // For a template such as "?tl=**&q=##", code "es" and text "hola amigo" give
            // "?tl=es&q=hola+amigo".
            String url = QueryUtils.oProvider.replace("**", langCode).replace("##", URLEncoder.encode(text, "UTF-8"));
            if (mMediaPlayer != null) {
                // The old player is released before it is replaced, so only one player holds audio
                // resources.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(mContext, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the player does not go on to
                    // report completion.
                    return true;
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures while setting up, such as a bad data source, are only printed; the user
            // sees no message.
            e.printStackTrace();
        }
    }
}
