/*
 * Binds category names to tiles, each with an icon chosen by row index and a random dark circle
 * colour that is also stored in the static savecolorlst for SpanishDetailAdapter to reuse. A tap
 * opens LearnSpanishWordDetailActivity at once, or, on the taps where addcounter is a multiple of
 * adInterval, first shows an interstitial through GoogleAds. In that case adClosed or AdFailed
 * opens the screen instead. pendingPosition and mOpenActivity carry the tapped row from the click
 * to those callbacks.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.R;
import com.torrefen.spanishtranslatoranddictionary.Utils.GoogleAds;
import com.torrefen.spanishtranslatoranddictionary.Utils.InterstitialAdListener;
import com.torrefen.spanishtranslatoranddictionary.Utils.SharedPref;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows category tiles and opens the detail screen for a tapped tile, putting an interstitial ad
 * in front of every adInterval-th tap.
 */
public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ViewHolder> implements InterstitialAdListener {

    private Context context;
    private ArrayList<String> mainlist;
    int color = 269367177;
    /**
     * One colour per category, indexed like mainlist; it gets a fresh array whenever an adapter is
     * built and is rewritten on each bind.
     */
    public static int[] savecolorlst;
    int adflag = 0, firstclickad = 0;
    int[] customcolor;
    /**
     * Counts taps starting at 1: with adInterval 2 the first tap (1 % 2 = 1) opens directly and
     * the second (2 % 2 = 0) shows the ad, so every second tap gets one.
     */
    long addcounter = 1;
    private GoogleAds mGoogleAds;
    /**
     * Row waiting to be opened once the interstitial closes or fails; mOpenActivity marks that
     * such a row is waiting.
     */
    int pendingPosition;
    /**
     * Holds 20 icons and onBindViewHolder indexes it by position, so mainlist may hold at most 20
     * names.
     */
    private int images[] = {R.drawable.greetings, R.drawable.conversation, R.drawable.numbers,
            R.drawable.ic_date_time, R.drawable.ic_directions, R.drawable.ic_train,
            R.drawable.accoumandation, R.drawable.ic_shopping, R.drawable.ic_color, R.drawable.ic_location,
            R.drawable.countries, R.drawable.tongue, R.drawable.tourist, R.drawable.ic_home,
            R.drawable.dating, R.drawable.emergency, R.drawable.ic_local_hospital, R.drawable.tongue, R.drawable.ic_library_books, R.drawable.ic_directions_walk};
    private boolean isBreakAd = false;
    private boolean mOpenActivity = false;

    /**
     * Read from the madcount preference with default 2; it is used as a divisor, so it must not be
     * 0.
     */
    long adInterval;

    public MainCategoryAdapter(Context context, ArrayList<String> mainlist) {
        this.context = context;
        this.mainlist = mainlist;
        savecolorlst = new int[mainlist.size()];
        adInterval = SharedPref.getInstance().getLongPref("madcount", 2);

        mGoogleAds = new GoogleAds(context);
        mGoogleAds.initializeInterstitialAd(context.getString(R.string.intertialid));
        // The listener is set before callInterstitialAds so that ad callbacks reach adClosed and
        // AdFailed.
        mGoogleAds.setInterstitialAdListener(this);
        mGoogleAds.callInterstitialAds(isBreakAd);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spanish_custom_row_circle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtMainWord.setText(mainlist.get(position));
        holder.imgMainImg.setImageResource(images[position]);

        Random rnd = new Random();
        // Each channel is drawn from 0 to 149 at full alpha, which keeps the circle dark. A
        // rebind, for example after scrolling, picks a new colour and overwrites the stored one.
        int color = Color.argb(255, rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150));
        savecolorlst[position] = color;
        // mutate() gives this view its own drawable state, so recolouring one circle does not
        // change others inflated from the same background.
        GradientDrawable bgShape = (GradientDrawable) holder.contactFrame.getBackground().mutate();
        bgShape.setColor(savecolorlst[position]);
        bgShape.invalidateSelf();

        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adflag++;
                firstclickad++;

                //if Interval count is satisfied..

                if (addcounter % adInterval == 0) {
                    // position is the row captured when this holder was bound; it is kept for the
                    // callback because the ad is shown asynchronously.
                    pendingPosition = position;
                    mOpenActivity = true;
                    mGoogleAds.showInterstitialAds(isBreakAd);
                } else {
                    Intent i = new Intent(context, LearnSpanishWordDetailActivity.class);
                    // value is 1-based: position 0 sends 1.
                    i.putExtra("value", position + 1);
                    i.putExtra("name", mainlist.get(position));
                    context.startActivity(i);
                }

                // Incremented after the check on both paths, so whether a tap is an ad turn
                // depends only on how many taps came before it.
                addcounter++;

            }
        });
    }

    @Override
    public int getItemCount() {
        return mainlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMainWord;
        private ImageView imgMainImg;
        private RelativeLayout linear1;
        private FrameLayout contactFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainWord = itemView.findViewById(R.id.txtMainWord);
            imgMainImg = itemView.findViewById(R.id.imgMainImg);
            linear1 = itemView.findViewById(R.id.linear1);
            contactFrame = itemView.findViewById(R.id.contactFrame);

        }
    }

    @Override
    public void adClosed() {
        // Opens the row only if a tap set mOpenActivity, then calls callInterstitialAds again.
        // Clearing the flag afterwards keeps a later callback from reopening the same row.
        if (mOpenActivity) {
            Intent i = new Intent(context, LearnSpanishWordDetailActivity.class);
            i.putExtra("value", pendingPosition + 1);
            i.putExtra("name", mainlist.get(pendingPosition));
            context.startActivity(i);

            mGoogleAds.callInterstitialAds(isBreakAd);
        }
        mOpenActivity = false;
    }

    @Override
    public void AdFailed() {
        // Same handling as adClosed, so a failed ad still opens the tapped category and the tap is
        // not lost.
        if (mOpenActivity) {
            Intent i = new Intent(context, LearnSpanishWordDetailActivity.class);
            i.putExtra("value", pendingPosition + 1);
            i.putExtra("name", mainlist.get(pendingPosition));
            context.startActivity(i);
            mGoogleAds.callInterstitialAds(isBreakAd);
        }
        mOpenActivity = false;
    }
    @Override
    public void adLoaded() {

    }
}
