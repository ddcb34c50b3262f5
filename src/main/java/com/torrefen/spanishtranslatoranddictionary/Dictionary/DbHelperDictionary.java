/*
 * Opens the same bundled spanish.db as DBManagerDictionary, as its own SQLiteOpenHelper.
 * createDataBase copies the asset into the databases directory when no file is there yet. Each
 * query or update method then takes the helper's cached connection from getWritableDatabase.
 * open() and closeDatabase manage a separate connection in sqLiteDatabase that the query methods
 * here do not use.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.torrefen.spanishtranslatoranddictionary.DictionaryViewModel;
import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.LearnSpanishModel;
import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbHelperDictionary extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "spanish.db";
    private static final String TABLE_NAMEDP = "table_pa_eng";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_NAMEV = "Vocabulary";
    private static final String Col_ENGLISH = "english";
    SQLiteDatabase sqLiteDatabase;
    DbHelperDictionary dbHelperDictionary;
    public static ArrayList<LearnSpanishModel> myWordsList;

    List<LearnSpanishModel> data = new ArrayList<>();

    Context context;

    public DbHelperDictionary(Context context) {
        // Uses the same version as DBManagerDictionary, so both helpers agree on the stored
        // version of the shared file.
        super(context, DATABASE_NAME, null, DBManagerDictionary.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public void createDataBase() {
        boolean databaseExists = false;
        databaseExists = checkDataBase();

        // Copy failures are only logged, so the empty database that getReadableDatabase just
        // created stays in place. Because that file now exists, later calls skip the copy.
        if (databaseExists == false) {
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
                Log.e("createDb", "createDatabase database created");
            } catch (IOException mIOException) {
                Log.i("dbcheck", "createDataBase " + mIOException);
            }
        }
    }

    /**
     * Tests only that the file exists, so an empty or partly copied file counts as present.
     */
    private boolean checkDataBase() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();

    }

    /**
     * Returns early while the field connection is open, so repeated calls reuse it. Otherwise it
     * opens the file by path, outside the helper's version handling and without a create flag, so
     * it throws if createDataBase has not produced the file.
     */
    public void open() {
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        Log.d("chk", "openDatabase: " + outFileName);
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            return;
        }
        sqLiteDatabase = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Overwrites the database file with the asset in 1024-byte chunks, logging each chunk, and
     * passes any IOException on to the caller.
     */
    public void copyDataBase() throws IOException {
        File f = context.getDatabasePath(DATABASE_NAME);
        InputStream in = this.context.getAssets().open(DATABASE_NAME);
        String outFileName = f.getAbsolutePath();
        OutputStream out = new FileOutputStream(outFileName);
        int length;
        byte[] buffer = new byte[1024];
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
            Log.d("ck", "copyDataBase: " + in);
        }
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Closes only the connection opened by open(). The helper's own connection is released by
     * close().
     */
    public void closeDatabase() {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
    }


    /**
     * Each call asks the helper for its connection, which it keeps open and reuses between calls.
     * Rows are filtered in Java: columns 0 to 3 are id, word, meaning and flag, and only flag 1 is
     * kept.
     */
    public ArrayList<FavrouitModel> showRecordFavrouitDictionary() {
        ArrayList<FavrouitModel> models = new ArrayList<>();
        models.clear();
        SQLiteDatabase db = this.getWritableDatabase();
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
     * Clears is_favorite on every marked Dictionary row without deleting any row.
     */
    public void deleteAllFavoriteDict() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();
        Values.put("is_favorite", 0);
        db.update("Dictionary", Values, "is_favorite=1", null);
    }

    //    Filter dictionary word meaning
    public List<DictionaryViewModel> filterWordsMeanings(String prefix) {
        SQLiteDatabase db = this.getWritableDatabase();
        List<DictionaryViewModel> data = new ArrayList<>();
        Cursor cursor;
        // "ab" becomes "ab%", a bound prefix match. SQLite's LIKE ignores ASCII case, and % or _
        // inside the prefix act as wildcards.
        String mQuery = "select * from Dictionary where English like ?";
        String selectionArgs[] = new String[]{prefix + "%"};
        cursor = db.rawQuery(mQuery, selectionArgs);
        if (data.size() > 0) {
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

        final String whereClause = "status=?";
        String[] arguments = {String.valueOf(1)};
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("tbl_favrouit", whereClause,arguments);
        if(count > 0){
            Toast.makeText(context,"Deleted",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when any row with this Id has is_favorite 1. A missing row or any exception
     * gives false.
     */
    public boolean isFavouriteWord(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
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
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Values = new ContentValues();
        Values.put("is_favorite", 0);
        // The count is of matched rows, so an existing Id shows the toast even when its flag was
        // already 0.
        int count = db.update("Dictionary", Values, "Id=" + id, null);
        if (count > 0) {
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like deleteFvrt but sets the mark to 1. An unknown Id updates nothing and shows no
     * toast.
     */
    public void updateFvrt(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("is_favorite", 1);
        int count = db.update("Dictionary", contentValues, "Id=" + id, null);
        if (count > 0) {
            Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty, like onCreate, so raising the version leaves the copied tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
