package com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz;

import androidx.appcompat.app.AppCompatActivity;

/** TEMPORARY placeholder: replaced by the real screen. */
public class ResultActivity extends AppCompatActivity {
}
