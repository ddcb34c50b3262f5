/*
 * Forwards the INDEX and NOTIFICATION extras of the intent that started this title-less activity
 * to WordoftheDayActivity, then finishes at once, so it only acts as a relay.
 */
package com.torrefen.spanishtranslatoranddictionary.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.WordoftheDayActivity;

public class AlarmNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Missing extras fall back to index 0 and false, so the target always receives both keys.
        int index = getIntent().getIntExtra("INDEX",0);
        boolean isNotification = getIntent().getBooleanExtra("NOTIFICATION",false);

        Intent wordoftheday = new Intent(this, WordoftheDayActivity.class);
        wordoftheday.putExtra("INDEX", index);
        wordoftheday.putExtra("NOTIFICATION", isNotification);
        startActivity(wordoftheday);

        finish();
    }
}
