package com.torrefen.spanishtranslatoranddictionary.Ui;

import androidx.appcompat.app.AppCompatActivity;

/** TEMPORARY placeholder: replaced by the real screen. */
public class MainTranslatorActivity extends AppCompatActivity {
}
