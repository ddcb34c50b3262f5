/*
 * Displays results without computing anything: it sets up a toolbar with a back arrow and copies
 * four string extras into four TextViews.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torrefen.spanishtranslatoranddictionary.R;

/**
 * Shows how a finished quiz went. LearnSpanishQuizActivity sends every number as a String extra:
 * score, totalquestion (questions answered), correct and wrong.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Result");
        toolbar.setNavigationIcon(R.drawable.backarrow_white);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts the same as the system back press.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtScore)).setText(getIntent().getStringExtra("score"));
        ((TextView) findViewById(R.id.txtTotal)).setText(getIntent().getStringExtra("totalquestion"));
        ((TextView) findViewById(R.id.txtCorrect)).setText(getIntent().getStringExtra("correct"));
        ((TextView) findViewById(R.id.txtWrong)).setText(getIntent().getStringExtra("wrong"));
    }
}
