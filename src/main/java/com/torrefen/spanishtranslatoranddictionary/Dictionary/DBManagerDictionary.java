/*
 * Wraps the bundled "spanish.db" SQLite file. createDataBase copies it from the app assets into
 * the databases directory when it cannot be opened. open() then caches a writable connection in
 * db, which every query and update method below uses, so open() must run first. Words come from
 * grouptbl and Dictionary, and favourites are kept both in the is_favorite column of Dictionary
 * and as rows of tbl_favrouit. The inner helper defines no tables, so every table must already be
 * in the copied file.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBManagerDictionary {

    private static final String CREATE_TABLE = "create table tbl_favrouit(_id INTEGER PRIMARY KEY AUTOINCREMENT ,language TEXT NOT NULL,meaning TEXT NOT NULL);";
    /**
     * Names both the file under the app's databases path and the asset it is copied from. Field
     * initializers run before the constructor body, so the helper built there already sees this
     * value.
     */
    public String DATABASE_NAME = "spanish.db";
    /**
     * DbHelperDictionary passes this same version for the same file. With onUpgrade empty in both
     * helpers, raising it only updates the stored version number and changes no table.
     */
    static final int DATABASE_VERSION = 17;
    public String TABLE_NAME = "grouptbl";
    public static final String FAVROUIT_TABLE = "tbl_favrouit";
    public static final String ID = "_id";
    public static final String LANGUAGE ="language";
    public static final String MEANING = "meaning";
    public static final String FLAG = "tb_name";
    final Context context;
    SQLiteDatabase db;
    DatabaseHelper DBHelper;



    public DBManagerDictionary(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
    /**
     * getWritableDatabase returns the helper's cached connection while it stays open, so repeated
     * calls share one connection. Returning this lets the call be chained onto the constructor.
     */
    public DBManagerDictionary open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's connection, which is the one db points to, so open() is needed again
     * before any query.
     */
    public void close() {
        DBHelper.close();
    }

    public void createDataBase() throws IOException {

        // A file that opens read-only counts as present and is left untouched, so the asset is
        // never copied over an existing database.
        boolean dbExist = checkDataBase();
        if (dbExist) {
        } else {
            // Opening through the helper first makes sure the databases directory exists before
            // the copy writes a file into it; closing releases its handle before the copy.
            this.DBHelper.getReadableDatabase();
            close();
            try {
                copyDataBase();
            } catch (IOException e) {

                // Error is unchecked and not an Exception, so callers that catch Exception do not
                // stop it.
                throw new Error("Error copying database");
            }
            close();
        }

    }

    /**
     * An SQLiteException while opening read-only is taken to mean the file is absent. A connection
     * that did open is closed before returning.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        try {
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath().toString();
            checkDB = SQLiteDatabase.openDatabase(myPath,
                    null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }
    /**
     * Overwrites the file at the database path with the asset, 1024 bytes at a time. The loop ends
     * when read returns -1 at end of stream, and that last read result, not a byte count, is what
     * is returned.
     */
    public long copyDataBase() throws IOException {
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath().toString();
        InputStream inputStream = context.getAssets().open(this.DATABASE_NAME);
        OutputStream outputStream = new FileOutputStream(outFileName);
        byte[] buffer;
        int length;
        buffer = new byte[1024];
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        return length;
    }
    /**
     * Reads every grouptbl row by column position, word from column 0 and meaning from column 1,
     * so the table's column order decides what is read.
     */
    public List<DictionaryModel> getWordsMeanings(){
        List<DictionaryModel> data = new ArrayList<>();
        Cursor cursor;
        cursor = db.rawQuery("select * from grouptbl",null);
        if(data.size() > 0){
            data.clear();
        }
        if (cursor.moveToFirst()) {
            do {
                DictionaryModel model = new DictionaryModel();
                model.setWord(cursor.getString(0));
                model.setMeaning(cursor.getString(1));
                data.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;

    }
    /**
     * Each parameter is stored in the column it is named after; the F_ columns belong to the first
     * language and the S_ columns to the second.
     */
    public void insert(String language, String meaning, int status,String firstLanguage,String firstWord,String firstCode,String secondCode,String firstLocale,String secondLocale,int flag) {
        // Only a row id above zero counts as success, and SQLiteDatabase.insert returns -1 on
        // failure. Exceptions are swallowed and nothing is returned, so the toast is the only sign
        // that the row was added.
        boolean result = false;
        ContentValues contentValues = new ContentValues();
        contentValues.put(LANGUAGE, language);
        contentValues.put(MEANING, meaning);
        contentValues.put("status", status);
        contentValues.put("F_language", firstLanguage);
        contentValues.put("F_word", firstWord);
        contentValues.put("S_locale", secondLocale);
        contentValues.put("F_locale", firstLocale);
        contentValues.put("S_code", secondCode);
        contentValues.put("F_code", firstCode);
        contentValues.put("flag", flag);

        try{
            if(db.insert(FAVROUIT_TABLE, null, contentValues)>0){
                result = true;
            }
            if(result){
                Toast.makeText(context,"Added to Favorite",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
        }
    }

    /**
     * Reads the whole Dictionary table and filters in Java. Columns 0 to 3 are taken as id, word,
     * meaning and favourite flag, and only rows whose flag is 1 are kept: flags 1, 0, 1 over three
     * rows give two models.
     */
    public ArrayList<FavrouitModel> showRecordFavrouitDictionary() {
        ArrayList<FavrouitModel> models = new ArrayList<>();
        models.clear();

        String selectquery = "select * from Dictionary";
        Cursor cursor = db.rawQuery(selectquery, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    FavrouitModel dict = new FavrouitModel();
                    dict.setId(cursor.getInt(0));
                    dict.setWord(cursor.getString(1));
                    dict.setMeaning(cursor.getString(2));
                    dict.setFvrtid(cursor.getInt(3));
                    if (dict.getFvrtid() == 1) {
                        models.add(dict);
                    }
                } while (cursor.moveToNext());
            }

        }
        cursor.close();

        return models;

    }
    /**
     * Clears the favourite mark on every Dictionary row that has it. The rows themselves stay, and
     * no toast is shown.
     */
    public void deleteAllFavoriteDict() {
        ContentValues Values = new ContentValues();
        Values.put("is_favorite", 0);
        db.update("Dictionary", Values, "is_favorite=1", null);
    }

    //    Filter dictionary word meaning
    public List<DictionaryViewModel> filterWordsMeanings(String prefix){
        List<DictionaryViewModel> data = new ArrayList<>();
        Cursor cursor;
        // The prefix is bound as an argument, so quotes in it cannot break the SQL, but % and _ in
        // it still act as LIKE wildcards. SQLite's LIKE ignores ASCII case, so "ca" becomes "ca%"
        // and matches both "Casa" and "cabo".
        String mQuery = "select * from Dictionary where English like ?";
        String selectionArgs[] = new String[] { prefix + "%"};
        cursor = db.rawQuery(mQuery,selectionArgs);
        if(data.size() > 0){
            data.clear();
        }
        if (cursor.moveToFirst()) {
            do {
                DictionaryViewModel model = new DictionaryViewModel();
                model.Id = cursor.getInt(0);
                model.word = cursor.getString(1);
                model.meaning = cursor.getString(2);
                model.is_favorite = cursor.getInt(3);
                data.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;

    }
    //    Delete rows with status 1 from tbl_favrouit
    public void deleteDictionaryAll(){

        // Removes tbl_favrouit rows whose status is 1. insert writes its status parameter there.
        final String whereClause = "status=?";
        String[] arguments = {String.valueOf(1)};
        int count = db.delete(FAVROUIT_TABLE, whereClause,arguments);
        if(count > 0){
            Toast.makeText(context,"Deleted",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when any Dictionary row with this Id has is_favorite 1. A missing row or any
     * exception during the query gives false. The id is an int, so only digits and a sign enter
     * the SQL.
     */
    public boolean isFavouriteWord(int id) {
        Boolean fav = false;
        String selectquery = "Select is_favorite from Dictionary where Id = " + id;
        try {
            Cursor cursor = db.rawQuery(selectquery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int fvrt = cursor.getInt(cursor.getColumnIndex("is_favorite"));
                        if (fvrt == 1) {
                            fav = true;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return fav;
    }
    public void deleteFvrt(int id) {
        ContentValues Values = new ContentValues();
        Values.put("is_favorite", 0);
        // SQLite counts every row the WHERE matches, so an existing Id shows the toast even if its
        // flag was already 0. An unknown Id gives 0 and no toast.
        int count = db.update("Dictionary", Values, "Id=" + id, null);
        if (count > 0) {
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    public void updateFvrt(int id) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("is_favorite", 1);
        int count = db.update("Dictionary", contentValues, "Id=" + id, null);
        if (count > 0) {
            Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens spanish.db at DATABASE_VERSION but creates no schema, so a database it makes on its
     * own stays empty until copyDataBase overwrites the file.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context){
            super(context,DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {


        }
    }
}
