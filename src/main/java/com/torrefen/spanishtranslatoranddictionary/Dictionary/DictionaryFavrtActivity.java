/*
 * Shows the dictionary favourites stored by DBManagerDictionary in a RecyclerView, with a banner
 * area and a no-data panel chosen by whether the list is empty. onCreate opens the database and
 * loads modelList once. FavrtAdapter displays that same list and passes each row button back to
 * onclick with a row position and a tag string. The tags route to text-to-speech, share, clipboard
 * copy or delete, and delete removes the row from the database, then modelList, then the adapter,
 * so all three stay aligned. The database stays open until onDestroy, which also shuts down any
 * speech engine.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.torrefen.spanishtranslatoranddictionary.Interface.TransalatorAdapterInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;

import java.util.ArrayList;
import java.util.Locale;

public class DictionaryFavrtActivity extends AppCompatActivity implements TransalatorAdapterInterface {
    RecyclerView favrt_recycler;
    ArrayList<FavrouitModel> modelList = new ArrayList<>();
    FavrtAdapter dictionaryFavrtAdapter;
    DBManagerDictionary dbManager;
    /**
     * Index of the row last clicked; every branch of onclick reads its item through this field.
     */
    int pos;
    TextToSpeech textToSpeech;
    Boolean isOpen = false;
    int adflag = 0;
    /**
     * Chosen in onclick and read later by the TTS init callback to set the speech language.
     */
    private Locale locale = null;
    private String languageName = "";
    private Toolbar toolbar;
    AdView mAdView;
    GoogleAds mGoogleAds;
    LinearLayout linearDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_favrt);
        favrt_recycler = findViewById(R.id.favrt_recycler);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Dictionary Favorite");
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
        // Constants.mbanner decides whether an adaptive banner is loaded; when it is off, the ad
        // container and its separator are hidden for the life of the screen.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(this);
            adaptiveAds.showAdaptiveAds(adContainerView);
        } else {
            adContainerView.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }
        mGoogleAds = new GoogleAds(this);
        dbManager = new DBManagerDictionary(this);
        // open must come before showRecordFavrouitDictionary, and the connection is kept until
        // onDestroy because the delete actions reuse it.
        dbManager.open();
        // The list loaded here replaces the empty initial list and is handed to the adapter by
        // reference, so later removals from it must be followed by adapter notify calls.
        modelList = dbManager.showRecordFavrouitDictionary();
        // With rows, the ad area is shown again only if banners are enabled and the delete-all
        // button appears; with none, the ad area is hidden and the no-data panel shown, and no
        // adapter is created.
        if (modelList.size() > 0) {
            if (Constants.mbanner) {
                adContainerView.setVisibility(View.VISIBLE);
                seprator.setVisibility(View.VISIBLE);
            }
            ImageView btnDel = findViewById(R.id.btnDel);
            btnDel.setVisibility(View.VISIBLE);
            favrt_recycler.setLayoutManager(new LinearLayoutManager(this));
            dictionaryFavrtAdapter = new FavrtAdapter(modelList, this, R.layout.dict_favrt_custom_cell);
            favrt_recycler.setAdapter(dictionaryFavrtAdapter);
            // Registers this activity so row button taps reach onclick.
            dictionaryFavrtAdapter.setClickListener(this);
        } else {
            if (Constants.mbanner) {
                adContainerView.setVisibility(View.GONE);
                seprator.setVisibility(View.GONE);
            }

            LinearLayout linearNoData = findViewById(R.id.linearNoData);
            linearNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine first; the database is closed afterwards, before the
        // superclass call.
        if (textToSpeech != null) textToSpeech.shutdown();
        dbManager.close();
        super.onDestroy();
    }

    @Override
    public void onclick(View view, int position, String tag) {
        // position is the value captured when the row was bound, so after an earlier delete it can
        // differ from the row's current index; notifyItemRangeChanged below makes the shifted rows
        // rebind with new positions.
        pos = position;
        adflag = adflag + 1;
        // Tags come from FavrtAdapter: speakF reads the word in British English, speakS reads the
        // meaning in Spanish, share and copy use the meaning, and delete removes the row.
        switch (tag) {
            case "speakF":
                // Speech is only attempted when isOnline reports a connected network; otherwise a
                // toast is shown and nothing is spoken.
                if (isOnline()) {
                    // locale is a field read later inside the TTS init callback,
                    // so it has to be set before TTS is called.
                    locale = new Locale("en", "GB");
                    languageName = "English";
                    TTS(modelList.get(pos).getWord());
                } else {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case "speakS":
                if (isOnline()) {
                    locale = new Locale("es", "ES");
                    languageName = "Spanish";
                    TTS(modelList.get(pos).getMeaning());
                } else {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case "share":
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, modelList.get(pos).getMeaning());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
                break;

            case "copy":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(modelList.get(pos).getMeaning());
                Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            case "delete":
                // Order matters: the database row goes by id, then the list entry, then the
                // notification. With three rows, deleting index 1 removes it, notifyItemRemoved(1)
                // takes it off screen, and notifyItemRangeChanged rebinds the rows from index 1
                // onward so their listeners capture the new positions.
                dbManager.deleteFvrt(modelList.get(pos).getId());
                modelList.remove(pos);
                dictionaryFavrtAdapter.notifyItemRemoved(pos);
                dictionaryFavrtAdapter.notifyItemRangeChanged(pos, modelList.size());
                // When the last row is removed, the no-data panel is shown in place of the empty
                // list.
                if (modelList.size() <= 0) {
                    LinearLayout linearNoData = findViewById(R.id.linearNoData);
                    linearNoData.setVisibility(View.VISIBLE);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when an active network exists, is available and is connected; no active
     * network, or any exception during the lookup, gives false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("log", e.getMessage());
        }
        return false;
    }

    /**
     * Asks for confirmation first; setCancelable(false) means back or an outside tap cannot close
     * the dialog, so one of the two buttons must be pressed.
     */
    public void deleteAll(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to Delete Favuorite").setCancelable(false)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinearLayout linearNoData = findViewById(R.id.linearNoData);
                        linearNoData.setVisibility(View.VISIBLE);
                        ImageView btnDel = findViewById(R.id.btnDel);
                        btnDel.setVisibility(View.GONE);
                        // All favourites are deleted from the database; the in-memory list is then
                        // emptied by removing index 0 once per original item, which leaves it
                        // empty.
                        dbManager.deleteAllFavoriteDict();
                        dictionaryFavrtAdapter.notifyDataSetChanged();
                        int size = modelList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                modelList.remove(0);
                            }
                        }

                    }
                });
        builder.show();
    }


    /**
     * Needs textToSpeech already built; it is called from the TTS init callback, and QUEUE_FLUSH
     * drops anything still being spoken.
     */
    public void textSpeak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    /**
     * A new TextToSpeech engine is built on every call and the field now points to it; the
     * previous engine is shut down first.
     */
    public void TTS(final String input) {
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The text is spoken whatever the init status or language result; failures are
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
}
