package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import androidx.appcompat.app.AppCompatActivity;

/** TEMPORARY placeholder: replaced by the real screen. */
public class WordDetailActivity extends AppCompatActivity {
}
