package com.torrefen.spanishtranslatoranddictionary.Interface;

import android.view.View;

/**
 * Passes taps on translation rows and language choices to their screen.
 */
public interface SelectLangInterface {
    /**
     * MainlstAdapter passes the row position as both pos and arrayIndex.
     */
    void onclick(View view, int pos, String type, int arrayIndex);

    void onSeletecLanguage(View view, int pos, String type, String param);
}
