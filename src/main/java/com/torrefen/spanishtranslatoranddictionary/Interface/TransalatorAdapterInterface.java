package com.torrefen.spanishtranslatoranddictionary.Interface;

import android.view.View;

/**
 * Passes a tap on a list row to its screen, with the row's position and what was tapped.
 */
public interface TransalatorAdapterInterface {
    /**
     * tag names which control in the row was tapped.
     */
    void onclick(View view, int position, String tag);
}
