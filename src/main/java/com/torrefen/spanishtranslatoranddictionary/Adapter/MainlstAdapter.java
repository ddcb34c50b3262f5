package com.torrefen.spanishtranslatoranddictionary.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Interface.SelectLangInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.util.ArrayList;

/** TEMPORARY signature-only placeholder: replaced by the real class (issue 3). */
public class MainlstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MainlstAdapter(ArrayList<FavrouitModel> list, Context context, int mode) { }
    public void setClickListener(SelectLangInterface listener) { }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new RecyclerView.ViewHolder(new View(parent.getContext())) { }; }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    @Override public int getItemCount() { return 0; }
}
