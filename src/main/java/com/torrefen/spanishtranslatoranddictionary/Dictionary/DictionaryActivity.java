/*
 * Drives the dictionary search screen. onCreate copies the bundled database once, guarded by the
 * preference flag "f", then rebuilds the recent-lookups list from two string sets in the default
 * preferences. Typing replaces dictionaryData with a prefix query shown through ExampleAdapter in
 * place of the recent list, and clearing the field brings the recent list back. Tapping a result
 * adds it to the shared recent sets, saves them, and opens WordDetailActivity with the word's
 * fields, finishing this screen.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel;
import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Ui.NavigationalDrawerActivity;
import com.torrefen.spanishtranslatoranddictionary.Utils.AdaptiveAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.Constants;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.databinding.WordsCellBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DictionaryActivity extends AppCompatActivity {

    DbHelperDictionary dbManager;
    EditText searchEdt;
    ImageButton backBtn;
    Context context;

    ExampleAdapter exampleAdapter;
    RecyclerView exampleRV;
    RecyclerView recentWordsRV;
    List<String> savedwords = new ArrayList<>();
    List<String> savedmeanings = new ArrayList<>();
    AdView mAdView;
    GoogleAds mGoogleAds;
    /**
     * ExampleAdapter reads this field at each call rather than keeping a copy, so the text watcher
     * can swap in a new list and just notify the adapter.
     */
    List<DictionaryViewModel> dictionaryData = new ArrayList<>();
    List<DictionaryViewModel> filterData = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences preferences1;
    private InterstitialAd mInterstitialAd;
    Typeface montserratSemiBold;
    /**
     * Mirrors preference "f". Once it is true, onCreate no longer calls createDataBase.
     */
    Boolean databaseCopyTried = false;

    String words[] = {"quizeck", "asotori", "metabolism", "qurectallina", "polimorphism"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        context = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Must run before the copy step below, which reads databaseCopyTried.
        getPreferences();

        FrameLayout  adContainerView = findViewById(R.id.adView);
        View seprator =  findViewById(R.id.seprator);

        // When Constants.mbanner is false, the ad container and its separator are hidden instead
        // of being filled.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(this);
            adaptiveAds.showAdaptiveAds(adContainerView);
        } else {
            adContainerView. setVisibility(View.GONE);
            seprator. setVisibility(View.GONE);
        }
        mGoogleAds = new GoogleAds(this);

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        dbManager = new DbHelperDictionary(this);

        try {
            // createDataBase logs copy failures instead of throwing, so the flag is set and saved
            // even after a failed copy, and later launches do not try again.
            if (databaseCopyTried == false) {
                dbManager.createDataBase();
                databaseCopyTried = true;
                editPreferences();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dictionaryData.size() > 0) {
            dictionaryData.clear();
        }
        searchEdt = findViewById(R.id.searchEdt);
        backBtn = findViewById(R.id.backBtn);
        exampleRV = findViewById(R.id.exampleRV);
        recentWordsRV = findViewById(R.id.recentWordsRV);
        LinearLayoutManager exampleLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(this);

        exampleRV.setLayoutManager(exampleLayoutManager);
        recentWordsRV.setLayoutManager(recentLayoutManager);

        exampleRV.setNestedScrollingEnabled(false);
        recentWordsRV.setNestedScrollingEnabled(false);

        // One adapter instance serves every search. It is attached to exampleRV only once the user
        // types.
        exampleAdapter = new ExampleAdapter(this);

        try {
            // getStringSet returns null before any word has been saved, and addAll(null) throws
            // NullPointerException. The catch below then skips the rest of this block, so on a
            // first run recentWordsRV gets no adapter and the shared sets start empty. A Set also
            // promises no iteration order, so the recent list is not sorted by time.
            savedwords.addAll(preferences.getStringSet("recentWordsList", null));
            // Each saved meaning is kept as its word, a tab and the meaning, so savedmeanings
            // follows the order of savedwords; an entry saved without its word pairs with none.
            Set<String> pairs = preferences.getStringSet("recentMeaningsList", null);
            // For word "casa", "casa\thouse" yields "house", while "casas\thouses" is skipped
            // because the tab must follow "casa" directly. If one word was saved with two
            // meanings, both are added, and savedmeanings grows longer than savedwords.
            for (String w : savedwords) for (String p : pairs) if (p.startsWith(w + "\t")) savedmeanings.add(p.substring(w.length() + 1));
            // Lookups add to the shared sets, which are saved whole, so they start from these.
            DictionarySharedData.words.addAll(savedwords);
            DictionarySharedData.meanings.addAll(pairs);
            RecentWordsAdapter recentWordsAdapter = new RecentWordsAdapter(this, savedwords, savedmeanings);
            recentWordsRV.setAdapter(recentWordsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back starts the drawer activity and finishes this one instead of relying
                // on the back stack.
                startActivity(new Intent(getApplicationContext(), NavigationalDrawerActivity.class));
                finish();
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (dictionaryData.size() > 0) {
                    dictionaryData.clear();
                }
                // An empty field shows the recent list and empties the results. Any other text
                // runs a new database query on every keystroke, on the main thread.
                if (searchEdt.getText().toString().equals("")) {
                    recentWordsRV.setVisibility(View.VISIBLE);
                    exampleRV.setVisibility(View.GONE);
                    dictionaryData.clear();
                    exampleAdapter.notifyDataSetChanged();
                } else {
                    recentWordsRV.setVisibility(View.GONE);
                    exampleRV.setVisibility(View.VISIBLE);
                    // Replaces the list object itself. The adapter reads the field, so the notify
                    // below shows the new rows.
                    dictionaryData = dbManager.filterWordsMeanings(searchEdt.getText().toString());

                    exampleRV.setAdapter(exampleAdapter);
                    exampleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.MyAdapter> {

        private LayoutInflater inflater;
        Context context;


        public ExampleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The inflater is created on first use from the parent's context and reused for later
            // rows.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());

            WordsCellBinding wordsCellBinding = WordsCellBinding.inflate(inflater, parent, false);

            return new MyAdapter(wordsCellBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter holder, int position) {

            holder.bind(dictionaryData.get(position));

        }

        @Override
        public int getItemCount() {
            return dictionaryData.size();
        }

        public class MyAdapter extends RecyclerView.ViewHolder {

            private WordsCellBinding wordsCellBinding;

            public MyAdapter(WordsCellBinding wordsCellBinding) {
                super(wordsCellBinding.getRoot());
                this.wordsCellBinding = wordsCellBinding;

                //set click listener
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // These are sets, since they are saved with putStringSet, so a word looked
                        // up twice is stored only once. A meaning is stored with its word in front.
                        DictionarySharedData.words.add(dictionaryData.get(getAdapterPosition()).word);
                        // "casa" with meaning "house" is stored as "casa\thouse", the form
                        // onCreate splits at the tab when pairing meanings back to words.
                        DictionarySharedData.meanings.add(dictionaryData.get(getAdapterPosition()).word + "\t" + dictionaryData.get(getAdapterPosition()).meaning);

                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putStringSet("recentWordsList", DictionarySharedData.words);
                        editor.putStringSet("recentMeaningsList", DictionarySharedData.meanings);
                        editor.apply();
                        editor.commit();

                        Intent i = new Intent(getApplicationContext(), WordDetailActivity.class);
                        i.putExtra("word", dictionaryData.get(getAdapterPosition()).word);
                        i.putExtra("meaning", dictionaryData.get(getAdapterPosition()).meaning);
                        i.putExtra("Id", dictionaryData.get(getAdapterPosition()).Id);
                        i.putExtra("is_favorite", dictionaryData.get(getAdapterPosition()).is_favorite);
                        startActivity(i);
                        // Finishing removes the search screen from the back stack once the detail
                        // screen has been started.
                        finish();

                    }
                });

            }

            public void bind(DictionaryViewModel dictionaryViewModel) {
                wordsCellBinding.setDictionaryViewModel(dictionaryViewModel);
            }

            public WordsCellBinding getWordsCellBinding() {
                return wordsCellBinding;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Rebuilds dictionaryData from filterData by substring match. Only the stored word is
     * lowercased, so charText must already be lowercase: "ca" matches "Casa" but "Ca" matches
     * nothing, and an empty charText matches every entry. The copies carry only word and meaning,
     * not Id or favourite flag.
     */
    public void filter(String charText) {

        dictionaryData.clear();
        if (charText.length() == 0) {
            dictionaryData.clear();
        }

        for (int i = 0; i < filterData.size(); i++) {

            if (filterData.get(i).word.toLowerCase().contains(charText)) {

                DictionaryViewModel dictionaryViewModel = new DictionaryViewModel();

                dictionaryViewModel.word = filterData.get(i).word;
                dictionaryViewModel.meaning = filterData.get(i).meaning;

                if (!dictionaryData.contains(dictionaryViewModel.word)) {

                    dictionaryData.add(dictionaryViewModel);

                }
            }
            exampleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the favourites screen without finishing this one, so going back returns here.
     */
    public void seeDicFavrt(View view) {
        Intent i = new Intent(this, DictionaryFavrtActivity.class);
        startActivity(i);
    }

    /**
     * Reads "f" with false as the default, so a fresh install attempts the copy.
     */
    public void getPreferences() {
        preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        databaseCopyTried = preferences1.getBoolean("f", false);
    }

    /**
     * Saves "f" as true so that later launches skip the copy step.
     */
    public void editPreferences() {
        preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences1.edit();
        editor.putBoolean("f", true);
        editor.apply();
        editor.commit();
    }
}
