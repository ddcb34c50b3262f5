/*
 * Lists Spanish and English phrase pairs from LearnSpanishModel and tints each row with the
 * category colour saved by MainCategoryAdapter. It marks each star from LearnSpanishDbHelper's
 * favourite lookup. Taps on the two speaker icons and the star are not handled here. They are
 * passed to the TransalatorAdapterInterface given through setClickListener, together with the row
 * position and a tag naming the control.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Interface.TransalatorAdapterInterface;
import com.torrefen.spanishtranslatoranddictionary.R;

import java.util.ArrayList;

public class SpanishDetailAdapter extends RecyclerView.Adapter<SpanishDetailAdapter.ViewHolder> {

    private Context context;
    private ArrayList<LearnSpanishModel> spanishModelArrayList;
    private LearnSpanishDbHelper learnSpanishDbHelper;
    /**
     * 1-based category number, since savecolorlst is read at colorpos - 1; negative values skip
     * the tinting.
     */
    private int colorpos;
    /**
     * When true, the star button is hidden on every row.
     */
    private Boolean isFavorite;
    private TransalatorAdapterInterface clickListener;

    public SpanishDetailAdapter(Context context, ArrayList<LearnSpanishModel> spanishModelArrayList, Boolean isFaviourite, int colorpos) {
        this.context = context;
        this.spanishModelArrayList = spanishModelArrayList;
        learnSpanishDbHelper = new LearnSpanishDbHelper(context);
        this.colorpos = colorpos;
        this.isFavorite = isFaviourite;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_spanish_detail_custom_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtSpanish.setText(spanishModelArrayList.get(position).getSpanish());
        holder.txtEnglish.setText(spanishModelArrayList.get(position).getEnglish());

        // For example, with colorpos 3 the colour stored for category row 2 fills the Spanish
        // background and draws the 2-pixel English border. It also colours the English text, the
        // English speaker icon and the star.
        if (colorpos > -1) {
            GradientDrawable bgShape = (GradientDrawable) holder.spanishlayout.getBackground().mutate();
            bgShape.setColor(MainCategoryAdapter.savecolorlst[colorpos - 1]);

            GradientDrawable englishBgShape = (GradientDrawable) holder.englishlayout.getBackground().mutate();
            englishBgShape.setStroke(2, MainCategoryAdapter.savecolorlst[colorpos - 1]);

            holder.speaker_english.setColorFilter(MainCategoryAdapter.savecolorlst[colorpos - 1]);
            holder.btnStarSecond.setColorFilter(MainCategoryAdapter.savecolorlst[colorpos - 1]);
            holder.txtEnglish.setTextColor(MainCategoryAdapter.savecolorlst[colorpos - 1]);

        }
        // isFavorite is fixed for the whole adapter, so every row is treated alike and no branch
        // has to set the star visible again.
        if (isFavorite) {
            holder.btnStarSecond.setVisibility(View.GONE);
        }

        holder.speakerSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no listener is set yet, the tap is dropped. The tags are speakS for the
                // Spanish speaker, speakF for the English speaker and StarS for the star.
                if (clickListener!=null){
                    clickListener.onclick(v,position,"speakS");
                }

            }
        });


        holder.speaker_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onclick(v,position,"speakF");
                }
            }
        });
        // Favourite state is queried by model id on every bind, so after a rebind the icon follows
        // the database rather than any cached flag.
        Boolean isfav = learnSpanishDbHelper.isFavouriteWord(spanishModelArrayList.get(position).getId());
        if (isfav) {
            holder.btnStarSecond.setImageResource(R.drawable.ic_star_white);
        } else {
            holder.btnStarSecond.setImageResource(R.drawable.star_empty_white);
        }

        holder.btnStarSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener!=null){
                    clickListener.onclick(v,position,"StarS");
                }

            }
        });
    }

    /**
     * May be called after rows are bound, because the handlers read clickListener when tapped, not
     * when bound.
     */
    public void setClickListener(TransalatorAdapterInterface callback){
        clickListener = callback;
    }
    @Override
    public int getItemCount() {
        return spanishModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView speaker_english, btnStarSecond, speakerSpanish;
        private LinearLayout linear1;
        private TextView txtSpanish, txtEnglish;
        private LinearLayout spanishlayout;
        private RelativeLayout englishlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            speaker_english = itemView.findViewById(R.id.speaker_english);
            speakerSpanish = itemView.findViewById(R.id.speakerSpanish);
            btnStarSecond = itemView.findViewById(R.id.btnStarSecond);
            txtEnglish = itemView.findViewById(R.id.txtEnglish);
            txtSpanish = itemView.findViewById(R.id.txtSpanish);
            spanishlayout = itemView.findViewById(R.id.spanishlayout);
            englishlayout = itemView.findViewById(R.id.englishlayout);
        }
    }
}
