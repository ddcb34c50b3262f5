/*
 * Lazy singleton over a private SharedPreferences file that stores and reads string, int, long and
 * boolean values by key. The first getInstance call builds it from AppController's global context,
 * which must already exist by then. One Editor is created once and reused, and every save or clear
 * commits synchronously before returning.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static SharedPref sSharedPref;
    private final SharedPreferences mSharedPreferences;
    private final SharedPreferences.Editor mEditor;
    private static final String PREF_NAME = "SharedPref";
    /**
     * Key names callers pass to the save and get methods.
     */
    public static final String REF_NUMBER = "ref_number";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String IS_ALARMS_SET = "is_alarms_set";
    public static final String IS_WEEKLY = "is_weekly";


    public static SharedPref getInstance() {
        if (sSharedPref == null)
            sSharedPref = new SharedPref();

        return sSharedPref;
    }

    private SharedPref() {
        this.mSharedPreferences = AppController.globalContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * commit writes to disk on the calling thread; its boolean success result is discarded.
     */
    public void savePref(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void savePref(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void savePref(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void savePref(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public String getStringPref(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    /**
     * The default is an int widened to long, so only defaults within int range can be supplied.
     */
    public long getLongPref(String key, int defValue) {
        return mSharedPreferences.getLong(key, defValue);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }


    /**
     * Removes every key in this preferences file, including those named by the constants above,
     * and commits immediately.
     */
    public void clearStoredData() {
        mEditor.clear();
        mEditor.commit();
    }

}
