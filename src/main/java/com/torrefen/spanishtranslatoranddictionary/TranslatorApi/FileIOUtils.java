package com.torrefen.spanishtranslatoranddictionary.TranslatorApi;

import android.content.Context;

import com.torrefen.spanishtranslatoranddictionary.R;

/**
 * Reads the online provider's URL templates from the plain settings in strings_translator.xml,
 * which name the provider stand-in on this machine (stubs/server/TranslationServer.java).
 */
public class FileIOUtils {

    /**
     * The online-audio template: "**" becomes the language code, "##" the URL-encoded text.
     */
    public static String getOData(Context context) {
        // Read again on every call; callers keep the result in QueryUtils.oProvider.
        return context.getString(R.string.tr_audio_url);
    }

    /**
     * The translation template: "@@" becomes the source language code, "**" the target one and
     * "##" the URL-encoded text.
     */
    public static String getData(Context context) {
        // Callers keep the result in SharedClass.dataProvider and reload it only while that field
        // is empty.
        return context.getString(R.string.tr_translate_url);
    }
}
