/*
 * Loads the bundled languages.json asset and turns its "data" array into LanguagesModel objects.
 * readJSONFromAsset reads the whole asset into a UTF-8 string, and getJsonLanguagesFile parses
 * that string into the returned list. While parsing, it also appends each entry's language code
 * and a locale string to SharedClass's static lists. Those lists are shared state and are never
 * cleared here, so each call appends a second copy of every entry.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.content.Context;
import android.widget.Toast;

import com.torrefen.spanishtranslatoranddictionary.Model.LanguagesModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtils {

    /** Tag for the log messages */
    public static final String LOG_TAG = QueryUtils.class.getName();
    public static String subjectD = "$DiC$ti@rY&";
    public static String subjectO = "gO3dOi*qYr$";
    public static String oProvider = "";

    /**
     * Create a private constructor because no one should ever create a {@link QueryUtils} object.
     * This class is only meant to hold static variables and methods, which can be accessed
     * directly from the class name QueryUtils (and an object instance of QueryUtils is not needed).
     */
    private QueryUtils() {
    }

    /**
     * On a JSONException a toast shows the error and the models parsed so far are returned. The
     * SharedClass lists keep whatever was appended before the failure.
     */
    public static ArrayList<LanguagesModel> getJsonLanguagesFile(Context context) {
        ArrayList<LanguagesModel> languages_list = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(readJSONFromAsset(context));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                LanguagesModel languagesModel = new LanguagesModel();
                JSONObject object = jsonArray.getJSONObject(i);
                languagesModel.setId(object.getInt("id"));
                languagesModel.setCountry_code(object.getString("country_code"));
                languagesModel.setLanguage(object.getString("language"));
                languagesModel.setLanguage_code(object.getString("language_code"));
                languagesModel.setFlag(object.getString("flag"));

                languages_list.add(languagesModel);
                SharedClass.LANGUAGE_CODES.add(object.getString("language_code"));
                // Gives entries such as "es-ES" from language_code "es" and country_code "ES".
                // Indexing languages_list by i works because exactly one model is added per loop
                // pass.
                SharedClass.locale_list.add(languages_list.get(i).getLanguage_code() + "-" + languages_list.get(i).getCountry_code());
            }
        } catch (JSONException e) {
            Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
        return languages_list;
    }

    public static String readJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("languages.json");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers get null rather than an exception when the asset cannot be opened or read.
            return null;
        }
        return json;
    }
}
