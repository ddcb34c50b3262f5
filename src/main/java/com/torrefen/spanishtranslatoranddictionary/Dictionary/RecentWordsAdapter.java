/*
 * Lists recent words and, for each row, looks up the word's dictionary entries in
 * DBManagerDictionary so that tapping the word opens WordDetailActivity with one entry's word,
 * meaning, id and favourite flag. The lookup runs synchronously during every bind, so scrolling
 * costs one open, query and close per bound row.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel;
import com.torrefen.spanishtranslatoranddictionary.R;

import java.util.ArrayList;
import java.util.List;

public class RecentWordsAdapter extends RecyclerView.Adapter<RecentWordsAdapter.MyAdapter> {
    Context context;
    List<String> meanings;
    List<String> words;
    private LayoutInflater inflater;
    /**
     * Index into each row's filtered entries; it starts at 0 and nothing in this class changes it,
     * so a click sends the first matching entry.
     */
    int pos=0;
    DBManagerDictionary dbManager;

    List<DictionaryViewModel> dictionaryData = new ArrayList<>();

    public RecentWordsAdapter(Context context, List<String> words, List<String> meanings ) {
        this.context = context;
        this.words = words;
        this.meanings = meanings;

    }

    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent it sees and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.recent_words_cell, parent, false);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter holder, final int position) {
        holder.wordsTxt.setText(words.get(position));
        // A new DBManagerDictionary is opened on every bind and closed once the row's data is read.
        dbManager = new DBManagerDictionary(context);
        dbManager.open();
        // filterWordsMeanings returns the entries matching this row's word; if the result is
        // empty, the click's get(0) throws IndexOutOfBoundsException.
        dictionaryData = dbManager.filterWordsMeanings(words.get(position));
        dbManager.close();
        // keep this row's data; the field is overwritten by later binds
        final List<DictionaryViewModel> wordData = dictionaryData;

        holder.wordsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four extras carry the chosen entry under the keys word, meaning, Id and
                // is_favorite.
                Intent intent = new Intent(context, WordDetailActivity.class);
                intent.putExtra("word", wordData.get(pos).word);
                intent.putExtra("meaning", wordData.get(pos).meaning);
                intent.putExtra("Id", wordData.get(pos).Id);
                intent.putExtra("is_favorite", wordData.get(pos).is_favorite);
                context.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return words.size();
    }
    public class MyAdapter extends RecyclerView.ViewHolder {
        TextView wordsTxt;
        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            wordsTxt = itemView.findViewById(R.id.wordsTxt);
        }
    }
}
