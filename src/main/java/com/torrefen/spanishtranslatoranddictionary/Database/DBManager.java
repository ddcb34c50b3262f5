package com.torrefen.spanishtranslatoranddictionary.Database;

import android.content.Context;

import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.util.ArrayList;

/** TEMPORARY signature-only placeholder: replaced by the real class (issue 3). */
public class DBManager {
    public DBManager(Context context) { }
    public static DBManager getInstance(Context context) { return new DBManager(context); }
    public DBManager open() { return this; }
    public void createDataBase() { }
    public ArrayList<FavrouitModel> showRecentData() { return new ArrayList<>(); }
    public void deleteRecent(String meaning) { }
    public void deleteRecentAll() { }
    public void insertFvrt(String flang, String slng, String word, String meaning, String fcode, String scode, String flocale, String slocale, int id, String fimg, String simg) { }
    public boolean isFavouriteWord(int id) { return false; }
    public void deleteFvrt(String meaning) { }
    public ArrayList<FavrouitModel> getFavrts() { return new ArrayList<>(); }
    public void deleteFavrtAll() { }
}
