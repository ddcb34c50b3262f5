/*
 * Binds each FavrouitModel to a row that shows the English word and the Spanish meaning, with
 * copy, share, delete and two speak buttons. Button taps are not handled here: each one calls the
 * registered TransalatorAdapterInterface with the row position and a tag (copy, share, delete,
 * speakS, speakF), and the listener decides what happens. Tapping the word or meaning text instead
 * opens a dialog showing that text. The list is held by reference, so the owner must call the
 * notify methods after changing it.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrefen.spanishtranslatoranddictionary.Interface.TransalatorAdapterInterface;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;
import com.torrefen.spanishtranslatoranddictionary.R;

import java.util.ArrayList;

public class FavrtAdapter extends RecyclerView.Adapter <FavrtAdapter.Holder> {
    /**
     * The same list object the caller passed in; nothing in this class copies it.
     */
    ArrayList<FavrouitModel> list;
    Context context;
    TransalatorAdapterInterface clickListener;
    int pos;
    /**
     * Layout resource id inflated for every row, chosen by the caller.
     */
    int customcell;


    public FavrtAdapter(ArrayList<FavrouitModel> list, Context context,int customcell) {
        this.list = list;
        this.context = context;
        this.customcell = customcell;

    }

    @NonNull
    @Override
    public FavrtAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(customcell, parent, false);
        return new Holder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull FavrtAdapter.Holder holder, final int position) {
        holder.second_language.setText("Spanish");
        holder.txt_meaning.setText(list.get(position).getMeaning());
        holder.txt_first_language.setText("English");

        holder.txt_word.setText(list.get(position).getWord());
        // Word and meaning are read back from the TextViews so each dialog shows exactly the bound
        // text.
        final String text = holder.txt_word.getText().toString();
        final String mean = holder.txt_meaning.getText().toString();
        holder.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setClickListener is called are ignored because of this null
                // check.
                if (FavrtAdapter.this.clickListener != null) {
                    FavrtAdapter.this.clickListener.onclick(v, position, "copy");

                }


            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavrtAdapter.this.clickListener != null) {
                    FavrtAdapter.this.clickListener.onclick(v, position, "share");


                }


            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavrtAdapter.this.clickListener != null) {
                    FavrtAdapter.this.clickListener.onclick(v, position, "delete");


                }


            }
        });
        holder.speechBtnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavrtAdapter.this.clickListener != null) {
                    FavrtAdapter.this.clickListener.onclick(v, position, "speakS");


                }
            }
        });
        holder.btnSpeakFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavrtAdapter.this.clickListener != null) {
                    FavrtAdapter.this.clickListener.onclick(v, position, "speakF");

                }
            }
        });
        holder.txt_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = position;

                // num 2 marks the meaning and 1 marks the word; both branches of showTextDialog
                // set the same text.
                showTextDialog(2,position,mean);

            }
        });
        holder.txt_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                showTextDialog(1,position,text);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public   TextView txt_word;
        public   TextView txt_meaning, txt_first_language;
        public CardView cardView;

        public TextView second_language,textView;
        ImageButton btnCopy,btnShare,btnDelete,btnSpeakFirst, speechBtnSecond;



        public Holder(@NonNull View itemView) {
            super(itemView);

            txt_first_language = itemView.findViewById(R.id.txt_first_language);
            txt_word = itemView.findViewById(R.id.txt_word);
            second_language = itemView.findViewById(R.id.second_language);

            txt_meaning = itemView.findViewById(R.id.txt_meaning);
            btnCopy = itemView.findViewById(R.id.btnCopy);
            btnShare = itemView.findViewById(R.id.btnShare);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnSpeakFirst = itemView.findViewById(R.id.btnSpeakFirst);
            speechBtnSecond = itemView.findViewById(R.id.speechBtnSecond);



        }
    }

    /**
     * Must be called after construction for any row button to have an effect.
     */
    public void setClickListener(TransalatorAdapterInterface clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Builds a fresh Dialog with the customtxt layout on each call; num only selects a branch, and
     * a value other than 1 or 2 leaves the text view unset.
     */
    public void showTextDialog(int num, final int position, String txt)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.customtxt);
        TextView txtMean = dialog.findViewById(R.id.txtmean);
        if(num==1)
        {


            txtMean.setText(txt);


        }
        if(num==2)
        {

            txtMean.setText(txt);

        }

        dialog.show();
    }

}
