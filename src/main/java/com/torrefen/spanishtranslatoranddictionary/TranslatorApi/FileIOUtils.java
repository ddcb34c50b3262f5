package com.torrefen.spanishtranslatoranddictionary.TranslatorApi;

import android.content.Context;

/** TEMPORARY signature-only placeholder: replaced by the real class (issue 3). */
public class FileIOUtils {
    public static String getOData(Context context) { return ""; }
}
