/*
 * Renders each FavrouitModel of a list shared with its screen into a mainlst_custom_cell row, and
 * sends every button tap back through SelectLangInterface as a string tag with the row position.
 * The screen builds it with the list and a mode, then sets the listener. The mode decides which
 * buttons stay visible and which delete tag is sent. In history mode each bind asks DBManager's
 * shared instance whether the row is a favourite, to draw the star filled or empty.
 */
package com.torrefen.spanishtranslatoranddictionary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Database.DBManager;
import com.torrefen.spanishtranslatoranddictionary.Interface.SelectLangInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;

import java.util.ArrayList;

/**
 * Binds saved translations, both languages' names and texts, and passes each tap on to the screen
 * as a tag with the row's position. Mode 0 (history) shows the star; mode 1 (favourites) shows the
 * first side's speak, copy and share.
 */
public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.Holder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so after changing it the screen has to
     * call the adapter's notify methods before the next layout.
     */
    ArrayList<FavrouitModel> list;
    Context context;
    /**
     * Only 0 is tested; every other value gets the favourites treatment.
     */
    int mode;
    /**
     * Null until setClickListener; passOn checks it on each tap, so the listener may be set after
     * rows are bound.
     */
    SelectLangInterface clickListener;

    /**
     * The list reference is kept as passed, so removals the screen makes show up here.
     */
    public MainlstAdapter(ArrayList<FavrouitModel> list, Context context, int mode) {
        this.list = list;
        this.context = context;
        this.mode = mode;
    }

    public void setClickListener(SelectLangInterface listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mainlst_custom_cell, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FavrouitModel model = list.get(position);
        holder.txt_first_language.setText(model.getFlang());
        holder.txt_word.setText(model.getWord());
        holder.second_language.setText(model.getSlng());
        holder.txt_meaning.setText(model.getMeaning());
        // The mode is fixed for the adapter's life, so every recycled row hides the same views and
        // nothing needs making visible again.
        if (mode == 0) {
            holder.firstButtons.setVisibility(View.GONE);
            // The row's id here is its recent-table id, which is what insertFvrt stores as
            // recent_id, so the lookup matches favourites made from this history row.
            holder.btnStarSecond.setImageResource(DBManager.getInstance(context).isFavouriteWord(model.getId())
                    ? R.drawable.ic_star_white : R.drawable.star_empty_white);
        } else {
            holder.btnStarSecond.setVisibility(View.GONE);
        }
        // Listeners are set even on hidden buttons and replaced on every bind, so a recycled row
        // reports the position it was last bound to.
        passOn(holder.btnStarSecond, "StarS", position);
        passOn(holder.btnSpeakFirst, "speakF", position);
        passOn(holder.btnCopyFirst, "copyF", position);
        passOn(holder.btnShareFirst, "shareF", position);
        passOn(holder.speechBtnSecond, "speakS", position);
        passOn(holder.btnCopy, "copyS", position);
        passOn(holder.btnShare, "shareS", position);
        // History shows its empty view on DeleteS; favourites rebuild their list on either.
        passOn(holder.btnDelete, mode == 0 ? "DeleteS" : "DeleteF", position);
        // A tap on the row outside any button arrives as Scroll.
        passOn(holder.itemView, "Scroll", position);
    }

    /**
     * A tap does nothing until setClickListener has been called.
     */
    private void passOn(View view, final String tag, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The same position is passed as both pos and arrayIndex.
                    clickListener.onclick(v, position, tag, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks each child view up once per inflated row, so binding only sets text, images and
     * listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView txt_first_language, txt_word, second_language, txt_meaning;
        View firstButtons, btnSpeakFirst, btnCopyFirst, btnShareFirst, speechBtnSecond, btnCopy, btnShare, btnDelete;
        ImageView btnStarSecond;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txt_first_language = itemView.findViewById(R.id.txt_first_language);
            txt_word = itemView.findViewById(R.id.txt_word);
            second_language = itemView.findViewById(R.id.second_language);
            txt_meaning = itemView.findViewById(R.id.txt_meaning);
            firstButtons = itemView.findViewById(R.id.firstButtons);
            btnSpeakFirst = itemView.findViewById(R.id.btnSpeakFirst);
            btnCopyFirst = itemView.findViewById(R.id.btnCopyFirst);
            btnShareFirst = itemView.findViewById(R.id.btnShareFirst);
            speechBtnSecond = itemView.findViewById(R.id.speechBtnSecond);
            btnCopy = itemView.findViewById(R.id.btnCopy);
            btnShare = itemView.findViewById(R.id.btnShare);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnStarSecond = itemView.findViewById(R.id.btnStarSecond);
        }
    }
}
