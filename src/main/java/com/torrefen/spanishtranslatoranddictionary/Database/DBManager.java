package com.torrefen.spanishtranslatoranddictionary.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.util.ArrayList;

/**
 * Keeps the translator's recent history and favourite translations in translator.db. Unlike
 * DBManagerDictionary there is no asset to copy: the inner helper creates both tables.
 */
public class DBManager {

    /**
     * Column order must match read(): _id at 0 through simg at 10. Favourites append recent_id
     * last, so indexes 0 to 10 mean the same in both tables.
     */
    private static final String CREATE_RECENT = "create table tbl_recent(_id INTEGER PRIMARY KEY AUTOINCREMENT ,flang TEXT,slng TEXT,word TEXT,meaning TEXT,fcode TEXT,scode TEXT,flocale TEXT,slocale TEXT,fimg TEXT,simg TEXT);";
    private static final String CREATE_FAVROUIT = "create table tbl_favrouit(_id INTEGER PRIMARY KEY AUTOINCREMENT ,flang TEXT,slng TEXT,word TEXT,meaning TEXT,fcode TEXT,scode TEXT,flocale TEXT,slocale TEXT,fimg TEXT,simg TEXT,recent_id INTEGER);";
    /**
     * Field initialisers run before the constructor body, so the name is set before DatabaseHelper
     * reads it.
     */
    public String DATABASE_NAME = "translator.db";
    /**
     * onUpgrade does nothing, so raising this number alone leaves existing tables as they are.
     */
    static final int DATABASE_VERSION = 1;
    public static final String RECENT_TABLE = "tbl_recent";
    public static final String FAVROUIT_TABLE = "tbl_favrouit";
    private static DBManager sInstance;
    final Context context;
    SQLiteDatabase db;
    DatabaseHelper DBHelper;

    public DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * One opened manager for the application, for the screens that query without calling open().
     */
    public static synchronized DBManager getInstance(Context context) {
        // Keyed to the application context, so every activity passing itself shares one manager.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new DBManager(context.getApplicationContext()).open();
        }
        return sInstance;
    }

    /**
     * This must be called before any query or update method, because they all use db.
     */
    public DBManager open() throws SQLException {
        // On the first open the helper's onCreate runs and creates both tables.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }

    /**
     * Opening through the helper runs its onCreate once, which makes both tables.
     */
    public void createDataBase() {
        DBHelper.getWritableDatabase();
    }

    /**
     * Adds a translation to the recent history and returns its row id, or -1 on failure.
     */
    public long insertRecent(String flang, String slng, String word, String meaning, String fcode, String scode, String flocale, String slocale, String fimg, String simg) {
        return db.insert(RECENT_TABLE, null, values(flang, slng, word, meaning, fcode, scode, flocale, slocale, fimg, simg));
    }

    /**
     * Recent translations oldest first; id is the row's own.
     */
    public ArrayList<FavrouitModel> showRecentData() {
        return read(db.rawQuery("select * from tbl_recent order by _id", null));
    }

    /**
     * Removes every recent row with this meaning text.
     */
    public void deleteRecent(String meaning) {
        // Matches on text rather than id, so every history row with the same translation is
        // removed.
        db.delete(RECENT_TABLE, "meaning=?", new String[]{meaning});
    }

    public void deleteRecentAll() {
        db.delete(RECENT_TABLE, null, null);
    }

    /**
     * id is the recent row the favourite comes from, so isFavouriteWord can find it again.
     */
    public void insertFvrt(String flang, String slng, String word, String meaning, String fcode, String scode, String flocale, String slocale, int id, String fimg, String simg) {
        ContentValues contentValues = values(flang, slng, word, meaning, fcode, scode, flocale, slocale, fimg, simg);
        contentValues.put("recent_id", id);
        // insert gives -1 on failure, and AUTOINCREMENT ids start at 1, so > 0 means the row was
        // added. Nothing here stops a second favourite for the same recent row.
        if (db.insert(FAVROUIT_TABLE, null, contentValues) > 0) {
            Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when a favourite was made from the recent row with this id.
     */
    public boolean isFavouriteWord(int id) {
        // Any number of matches counts as a favourite, so a duplicate still reads as true.
        Cursor cursor = db.rawQuery("select _id from tbl_favrouit where recent_id = ?", new String[]{String.valueOf(id)});
        boolean fav = cursor.getCount() > 0;
        cursor.close();
        return fav;
    }

    public void deleteFvrt(String meaning) {
        // Matches on meaning, so every favourite with this translated text is removed, whichever
        // recent row it came from.
        int count = db.delete(FAVROUIT_TABLE, "meaning=?", new String[]{meaning});
        if (count > 0) {
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Favourites oldest first; id is the favourite's own row.
     */
    public ArrayList<FavrouitModel> getFavrts() {
        return read(db.rawQuery("select * from tbl_favrouit order by _id", null));
    }

    public void deleteFavrtAll() {
        db.delete(FAVROUIT_TABLE, null, null);
    }

    private ContentValues values(String flang, String slng, String word, String meaning, String fcode, String scode, String flocale, String slocale, String fimg, String simg) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("flang", flang);
        contentValues.put("slng", slng);
        contentValues.put("word", word);
        contentValues.put("meaning", meaning);
        contentValues.put("fcode", fcode);
        contentValues.put("scode", scode);
        contentValues.put("flocale", flocale);
        contentValues.put("slocale", slocale);
        contentValues.put("fimg", fimg);
        contentValues.put("simg", simg);
        return contentValues;
    }

    /**
     * Columns are read by position, in the order both tables share.
     */
    private ArrayList<FavrouitModel> read(Cursor cursor) {
        ArrayList<FavrouitModel> models = new ArrayList<>();
        // An empty cursor gives an empty list, and the cursor is closed in both cases.
        if (cursor.moveToFirst()) {
            do {
                FavrouitModel model = new FavrouitModel();
                // For favourites this is the favourite's own _id. recent_id at column 11 is never
                // read, so a favourite's model does not carry its recent row.
                model.setId(cursor.getInt(0));
                model.setFlang(cursor.getString(1));
                model.setSlng(cursor.getString(2));
                model.setWord(cursor.getString(3));
                model.setMeaning(cursor.getString(4));
                model.setFcode(cursor.getString(5));
                model.setScode(cursor.getString(6));
                model.setFlocale(cursor.getString(7));
                model.setSlocale(cursor.getString(8));
                model.setFimg(cursor.getString(9));
                model.setSimg(cursor.getString(10));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return models;
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_RECENT);
            sqLiteDatabase.execSQL(CREATE_FAVROUIT);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }
}
