/*
 * Keeps a single word-of-the-day entry (id, word, meaning) in a private preferences file and reads
 * it back as a map keyed by ID, WORD and MEANING; each save overwrites the previous entry.
 */
package com.torrefen.spanishtranslatoranddictionary.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "Dic_Prefrences";

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    public static final String ID = "id";
    public static final String WORD = "word";
    public static final String MEANING = "meaning";

    public SettingsSharedPref(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void saveWord(String id, String word, String meaning){
        editor.putString(ID, id);
        editor.putString(WORD, word);
        editor.putString(MEANING, meaning);

        // commit writes all three values together and blocks until they are stored.
        editor.commit();
    }

    public HashMap<String, String> getWOD(){

        HashMap<String, String> wordOfDay = new HashMap<String, String>();
        // Until saveWord has run, each key falls back to its fixed default, so the map always
        // holds all three keys.
        wordOfDay.put(ID, pref.getString(ID, "605"));
        wordOfDay.put(WORD, pref.getString(WORD, "Cheers!"));
        wordOfDay.put(MEANING, pref.getString(MEANING, "(i)¡Salud!"));

        return wordOfDay;
    }



}
