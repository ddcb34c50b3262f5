/*
 * Shows the words stored as favorites in a list and reacts to the per-row buttons the adapter
 * reports through onclick. Speak taps check for a network connection, pick a locale and language,
 * and hand the text to TTS, which builds a fresh TextToSpeech engine and speaks once it is ready.
 * Share and copy send the Spanish text of the tapped row to a chooser or to the clipboard. The
 * engine is the one piece of state that outlives a tap, and onDestroy shuts it down.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Interface.TransalatorAdapterInterface;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;

import java.util.ArrayList;
import java.util.Locale;

public class LearnSpanishFavoriteActivity extends AppCompatActivity implements TransalatorAdapterInterface {

    private Context mContext;
    private LearnSpanishDbHelper learnSpanishDbHelper;
    private int pos=0;
    private int tappedPos=0;
    private RecyclerView detailCateLst;
    private SpanishDetailAdapter spanishDetailAdapter;
    private Toolbar toolbar;
    private String title;
    private int intertialflag2=0;
    private TextToSpeech textToSpeech;
    /**
     * Holds the favorite rows as loaded in iniatwidget. The same list object is handed to the
     * adapter, so adapter positions index straight into it.
     */
    private ArrayList<LearnSpanishModel> learnSpanishModelArrayList = new ArrayList<>();
    int flag = 0;
    /**
     * Set on each speak tap before TTS is called, and read later inside the engine's init
     * callback, so it must be assigned first. It is null until the first speak tap.
     */
    private Locale locale = null;
    private String languageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_spanish);
        mContext = this;

        iniatwidget();

    }

    private void iniatwidget() {
        detailCateLst = findViewById(R.id.lst_favorite_spnish);
        learnSpanishDbHelper = new LearnSpanishDbHelper(this);
        // Loads the favorite rows from the database helper once. Nothing in this screen reloads
        // them while it stays open.
        learnSpanishModelArrayList = learnSpanishDbHelper.getFavortieData(1);
        spanishDetailAdapter = new SpanishDetailAdapter(this, learnSpanishModelArrayList, true, -1);
        detailCateLst.setAdapter(spanishDetailAdapter);
        spanishDetailAdapter.setClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        // The back arrow goes through the superclass back handling, which closes this screen.
        toolbar.setNavigationOnClickListener(view -> { LearnSpanishFavoriteActivity.super.onBackPressed();});
        toolbar.setTitle("Favorite");
        toolbar.setTitleTextColor(Color.WHITE);

    }


    @Override
    public void onclick(View view, int position, String tag) {
        // The adapter position is kept in tappedPos and used for every lookup below, so it must be a
        // valid index into learnSpanishModelArrayList.
        tappedPos = position;
        switch (tag) {
            case "speakS":
                intertialflag2++;

                // Speaking is refused without a connection: a toast is shown and no engine is
                // created.
                if (!Constants.isInternetIsConnected(mContext)) {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The size check guards against an empty favorites list. When rows are
                    // present, tappedPos still has to be in range.
                    if (learnSpanishModelArrayList.size() > 0) {
                        locale = new Locale("es", "ES");
                        languageName = "Spanish";
                        TTS(learnSpanishModelArrayList.get(tappedPos).getSpanish());
                    }
                }
                break;
            case "speakF":
                intertialflag2++;

                if (!Constants.isInternetIsConnected(mContext)) {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    if (learnSpanishModelArrayList.size() > 0) {
                        locale = new Locale("en", "GB");
                        languageName = "English";
                        TTS(learnSpanishModelArrayList.get(tappedPos).getEnglish());
                    }
                }
                break;
            // Share and copy have no size check and read the entry at tappedPos directly.
            case "shareS":
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,"Translator Text");
                intent.putExtra(Intent.EXTRA_TEXT,learnSpanishModelArrayList.get(tappedPos).getSpanish());
                startActivity(Intent.createChooser(intent, "Share Text"));
                break;
            case "copyS":
                ClipboardManager clipboard = (ClipboardManager)  getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(learnSpanishModelArrayList.get(tappedPos).getSpanish());
                Toast.makeText(this,"Texed Copied",Toast.LENGTH_SHORT).show();
                break;

        }
    }
    /**
     * Called from the init callback. QUEUE_FLUSH drops any speech still queued, so the new text
     * starts at once.
     */
    public void textSpeak(String str) {
        textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Builds a new TextToSpeech engine on every call, shutting the previous one down first, and
     * the text is spoken from the init callback once the engine is ready.
     */
    public void TTS(String str) {
        // Shutting the old engine down first means only one engine is alive, even when speak
        // buttons are tapped in quick succession.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language comes from the locale field at init time. A missing or
                    // unsupported language is only logged.
                    int results = textToSpeech.setLanguage(locale);
                    if (results == TextToSpeech.LANG_MISSING_DATA || results == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
                // Runs whatever the init status was, so the text is always handed to speak after
                // any logging.
                textSpeak(str);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the engine left from the last speak tap, if there is one, before the activity
        // goes away.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }
}
