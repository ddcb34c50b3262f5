/*
 * Lists the saved recent translations and handles the actions on each row. The list views are
 * bound in onCreate, and setAdapter rebuilds the list from DBManager whenever the screen resumes
 * or the history is cleared. Row taps arrive in onclick with a type string that picks the action:
 * toggle a favourite, speak, share, copy, delete or scroll. Speaking goes through speakData and
 * initilizemedia. These either start the TextToSpeech engine, whose init callback comes back into
 * speakData, or, depending on the engine's language support, stream audio through MediaPlayer or
 * speak with the engine. The player and engine fields are shared across taps and released in
 * onDestroy.
 */
package com.torrefen.spanishtranslatoranddictionary.Ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Adapter.MainlstAdapter;
import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.Interface.ConversationInterface;
import com.torrefen.spanishtranslatoranddictionary.Interface.SelectLangInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.TranslatorApi.FileIOUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.QueryUtils;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedClass;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity implements SelectLangInterface, InterstitialAdListener {

    private Context mContext;
    private ArrayList<FavrouitModel> historylist = new ArrayList<>();
    private ConversationInterface conversationInterface;
    /**
     * Static, so it holds the view of the most recently created instance; it is assigned in
     * onCreate.
     */
    public static RecyclerView historylst_view;
    private DBManager dbManager;
    /**
     * Set on each onclick call and used as the row index by most of its branches.
     */
    private int tappedPos = 0;
    private TextToSpeech mTextToSpeech;
    private MediaPlayer mMediaPlayer;
    private View rootView;
    public static LinearLayout noHistoryFound;
    private MainlstAdapter historyAdapter;
    /**
     * Reset to 0 in onCreate and increased on each speak tap, whether or not the device is online.
     */
    private int intertialflag2;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HistoryActivity.this;
        intertialflag2 = 0;
        setContentView(R.layout.activity_history);
        // Both static views must be bound before setAdapter runs, because setAdapter changes their
        // visibility straight away.
        historylst_view = findViewById(R.id.historylst_view);
        noHistoryFound = findViewById(R.id.noHistoryFound);
        widgets();
        setAdapter();
    }


    private void widgets() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow_white);

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Recent History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the list is built twice on first launch; later resumes pick
        // up database changes made while the screen was hidden.
        setAdapter();
    }

    public void clrHistory(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The "No" button is set as the positive button and only dismisses the dialog; "Yes" is
        // set as the negative button and does the delete. Cancel is disabled, so one of the two
        // must be tapped.
        builder.setMessage("Are you want to Delete History").setCancelable(false).
                setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        DBManager.getInstance(HistoryActivity.this).deleteRecentAll();
                        // Rebuilding after the wipe finds an empty list and shows the no-history
                        // view.
                        setAdapter();
                    }
                });
        builder.show();
    }

    /**
     * Shows the list and hides the placeholder first, then flips both if the query comes back
     * empty. A new adapter and list replace the old ones on every call, so later row positions
     * index into the fresh list.
     */
    private void setAdapter() {
        historylst_view.setVisibility(View.VISIBLE);
        noHistoryFound.setVisibility(View.GONE);
        historylist = DBManager.getInstance(HistoryActivity.this).showRecentData();
        // The rows appear in the reverse of the order showRecentData returns them.
        Collections.reverse(historylist);
        if (historylist.size() > 0) {
            historylst_view.setLayoutManager(new LinearLayoutManager(HistoryActivity.this));
            historyAdapter = new MainlstAdapter(historylist, mContext, 0);
            historylst_view.setAdapter(historyAdapter);
            // Scrolls to the last index, for example index 4 when there are 5 rows.
            historylst_view.smoothScrollToPosition(historylst_view.getAdapter().getItemCount() - 1);
            historyAdapter.setClickListener(this);
            noHistoryFound.setVisibility(View.GONE);
        } else {
            historylst_view.setVisibility(View.GONE);
            noHistoryFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onclick(View view, int pos, String type, int arrayIndex) {
        // The tapped position is kept in tappedPos. Every branch except share and copy reads the row
        // through it.
        tappedPos = pos;
        switch (type) {
            case "StarS":
                ImageView star = (ImageView) view;
                // The favourite check uses the row id, but the removal below matches on the
                // meaning text, and the insert copies every field of the row.
                if (DBManager.getInstance(HistoryActivity.this).isFavouriteWord((historylist.get(tappedPos).getId()))) {
                    if (historylist.size() > 0) {
                        star.setImageResource(R.drawable.star_empty_white);
                        DBManager.getInstance(HistoryActivity.this).deleteFvrt((historylist.get(tappedPos).getMeaning()));
                    }
                } else {
                    DBManager.getInstance(HistoryActivity.this).insertFvrt(historylist.get(tappedPos).getFlang(),
                            historylist.get(tappedPos).getSlng(), historylist.get(tappedPos).getWord(), historylist.get(tappedPos).getMeaning(),
                            historylist.get(tappedPos).getFcode(), historylist.get(tappedPos).getScode(), historylist.get(tappedPos).getFlocale(),
                            historylist.get(tappedPos).getSlocale(), historylist.get(tappedPos).getId(), historylist.get(tappedPos).getFimg(),
                            historylist.get(tappedPos).getSimg());
                    star.setImageResource(R.drawable.ic_star_white);
                    noHistoryFound.setVisibility(View.GONE);
                }
                break;
            case "speakS":
                intertialflag2++;
                if (!SharedClass.isOnline(mContext)) {
                    SharedClass.showToast(mContext, getResources().getString(R.string.nonet));
                } else {
                    if (historylist.size() > 0) {
                        // Speaks the translated text using the second language's locale and code.
                        speakData(Locale.forLanguageTag(historylist.get(tappedPos).getSlocale()), historylist.get(tappedPos).getScode(), historylist.get(tappedPos).getMeaning());
                    }
                }
                break;
            case "shareS":
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntent.putExtra(Intent.EXTRA_TEXT, (historylist.get(pos).getMeaning()));
                startActivity(Intent.createChooser(shareIntent, "Share Text"));
                break;
            case "copyS":
                // The cast holds because the system clipboard object,
                // android.content.ClipboardManager, extends this older text-only class.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(historylist.get(pos).getMeaning());
                SharedClass.showToast(mContext, getResources().getString(R.string.txtcopy));
                break;
            case "DeleteS":
                if (historylist.size() > 0) {
                    // The database row is matched by its meaning text, and the in-memory row is
                    // then dropped at the same index. notifyItemRangeChanged rebinds the rows that
                    // shifted. For example, deleting index 1 of 4 rows calls notifyItemRemoved(1),
                    // then notifyItemRangeChanged(1, 3).
                    DBManager.getInstance(HistoryActivity.this).deleteRecent(historylist.get(tappedPos).getMeaning());
                    historylist.remove(tappedPos);
                    historyAdapter.notifyItemRemoved(tappedPos);
                    historyAdapter.notifyItemRangeChanged(tappedPos, historylist.size());
                    // Only the placeholder is toggled; the RecyclerView stays visible even when it
                    // is empty.
                    if (historylist.size() == 0) {
                        noHistoryFound.setVisibility(View.VISIBLE);
                    } else {
                        noHistoryFound.setVisibility(View.GONE);
                    }
                }
                break;
            case "Scroll":
                // When the last row reports, the list scrolls to one past its last index, for
                // example position 5 for 5 rows.
                if (pos == historylst_view.getAdapter().getItemCount() - 1) {
                    historylst_view.smoothScrollToPosition(historylst_view.getAdapter().getItemCount());
                }
                break;
            // Same removal as DeleteS, but the no-history view is left as it is.
            case "DeleteF":
                if (historylist.size() > 0) {
                    DBManager.getInstance(HistoryActivity.this).deleteRecent(historylist.get(tappedPos).getMeaning());
                    historylist.remove(tappedPos);
                    historyAdapter.notifyItemRemoved(tappedPos);
                    historyAdapter.notifyItemRangeChanged(tappedPos, historylist.size());
                }
                break;
        }
    }

    /**
     * This callback and the three ad callbacks below do nothing here and exist only to satisfy the
     * implemented interfaces.
     */
    @Override
    public void onSeletecLanguage(View view, int pos, String type, String param) {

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

    /**
     * The engine starts asynchronously. On success, onInit calls speakData again, which now finds
     * mTextToSpeech set and goes on to setLanguage. On failure the field is nulled, so the next
     * tap tries to create the engine again.
     */
    private void initializeTts(Locale locale, String scode, String meaning1) {
        mTextToSpeech = new TextToSpeech(HistoryActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, scode, meaning1);
                    }
                } else {
                    mTextToSpeech = null;
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void speakData(Locale locale, String scode, String meaning1) {
        // The previous player is released first, so an earlier sound stops and its player is
        // not left behind.
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, scode, meaning1);
        } else {
            initilizemedia(locale, scode, meaning1);
        }
    }

    public void initilizemedia(Locale locale, String scode, String meaning1) {
        if (mTextToSpeech == null) {
            initializeTts(locale, scode, meaning1);
        } else {
            // LANG_AVAILABLE means the language is supported but not the country. For es-ES, a
            // result of LANG_COUNTRY_AVAILABLE or LANG_COUNTRY_VAR_AVAILABLE goes to the engine,
            // while LANG_AVAILABLE streams audio.
            int result = mTextToSpeech.setLanguage(locale);
            // These results play the online audio, any other uses the TTS engine
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
                getAudio(meaning1, scode);

            } else {
                ttsGreater21(meaning1);

            }
        }
    }

    /**
     * The URL template is cached in QueryUtils.oProvider and loaded through FileIOUtils only while
     * it is empty. "**" is replaced with the language code and "##" with the form-encoded text, so
     * "hola mundo" is inserted as "hola+mundo".
     */
    private void getAudio(String text, String langCode) {
        String url = "";
        try {
            if (QueryUtils.oProvider.equals("")) {
                QueryUtils.oProvider = FileIOUtils.getOData(mContext);
            }
            url = QueryUtils.oProvider;
            String encodedText = URLEncoder.encode(text, "UTF-8");
            url = url.replace("**", langCode).replace("##", encodedText);

            // Releases whatever player is held, including the one speakData just created, before a
            // new one is built for this URL.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } else {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Checks the shared field rather than the callback's player argument.
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    Toast.makeText(mContext, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The player is released here, but the field still refers to it.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });


        } catch (IOException e) {
            // Failures from setDataSource and from anything else in the setup all end in the same
            // toast.
            e.printStackTrace();
            Toast.makeText(mContext, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Audio Comming Soon", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the older speak overload that takes a HashMap of parameters, with a fixed utterance id.
     */
    private void ttsUnder20(String text) {
        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    private void ttsGreater21(String text ) {
        if (mTextToSpeech != null) {
            // The id comes from the activity's hash code, so every utterance from this instance
            // shares it. QUEUE_FLUSH drops any speech still queued.
            String utteranceId = this.hashCode() + "";
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down frees the engine's connection to the speech service; the player is
        // released alongside it.
        if (mTextToSpeech != null) mTextToSpeech.shutdown();
        if (mMediaPlayer != null) mMediaPlayer.release();
    }

}
