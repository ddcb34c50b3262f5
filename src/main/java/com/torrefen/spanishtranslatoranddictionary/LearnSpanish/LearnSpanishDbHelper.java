/*
 * Sets up a prepackaged SQLite database by copying it from the app's assets, then serves lookups
 * and favorite-flag updates from it. createDataBase copies the asset only when the database file
 * is missing. Every query and update first gets the helper-managed connection through
 * getWritableDatabase. Each query runs one statement and maps every returned row into a
 * LearnSpanishModel, filling its English and Spanish fields. Most methods build a new list per
 * call, but the English prefix search also stores its result in a static list shared by all
 * instances. Because onCreate and onUpgrade do nothing, all tables and rows come from the copied
 * asset, so createDataBase must run before any query.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LearnSpanishDbHelper extends SQLiteOpenHelper {
    /**
     * Used to resolve the database path, open the asset and show toasts, so it must stay valid for
     * as long as the helper is used.
     */
    Context context;
    /**
     * Connection opened only by open() and closed by closeDatabase(). It is a separate handle from
     * the one SQLiteOpenHelper hands out through getWritableDatabase, which all query methods use.
     */
    SQLiteDatabase sqLiteDatabase;

    /**
     * Serves both as the asset file name read by copyDataBase and as the on-device database name,
     * so the bundled asset must carry exactly this name.
     */
    private static final String DATABASE_NAME = "LearnspanishfromEng.db";

    private static final String TABLE_CATEGORY="category";
    private static final String Col_ENGLISH="english";

    /**
     * Word-pair table read by the favorite, category and all-rows queries. Besides the columns
     * named here, those queries rely on its "favorite" and "category_id" columns.
     */
    private static final String TABLE_DETAIL="tempt";
    private static final String Col_DETAIL_ID="_id";
    private static final String Col_DETAIL_ENGLISH="english";
    /**
     * The value of this column is what ends up in the model's Spanish field for rows of the
     * word-pair table.
     */
    private static final String Col_DETAIL_SPANISH="trans_n_male";

    /**
     * Table read by the number and phrase queries, filtered on the Type column.
     */
    private static final String TABLE_NAME = "AlphabetsNumbers";
    private static final String Col_1 = "Pashto";
    private static final String Col_2 = "Transletration";
    private static final String Col_3 = "English";
    private static final String Col_4 = "UrduSen";
    private static final String Col_5 = "Urdu";
    /**
     * Also used as the filter column for the Vocabulary table, so that table needs a Type column
     * as well.
     */
    private static final String Col_6 = "Type";

    /**
     * The first four columns describe a category and the last four describe one entry inside it.
     * The grouped queries read the first set and the detail queries read the second.
     */
    private static final String TABLE_NAMEV = "Vocabulary";
    private static final String Col_V1          = "Category";
    private static final String Col_V2          = "Category_pashto";
    private static final String Col_V3          = "Cateogory_English";
    private static final String Col_V4          = "Category_Urdu";
    private static final String Col_V5          = "English";
    private static final String Col_V6          = "Pashto";
    private static final String Col_V7          = "Transletration";
    private static final String Col_V8          = "Urdu";


    /**
     * Dictionary table searched by word. The second dictionary table below uses the same three
     * column names, so the two constant sets are interchangeable.
     */
    private static  final String TABLE_NAMED = "table_eng_pa";
    private static  final String Col_D1 ="word";
    private static  final String Col_D2 = "result";
    private static  final String Col_D3 = "description";

    private static  final String TABLE_NAMEDP = "table_pa_eng";
    private static  final String Col_DP1 ="word";
    private static  final String Col_DP2 = "result";
    private static  final String Col_DP3 = "description";


    List<LearnSpanishModel> data = new ArrayList<>();
    /**
     * Static, so one list is shared by every helper instance. Each call to getWordsListByAplbahtes
     * replaces it, leaving it holding the result of the most recent search.
     */
    public static ArrayList<LearnSpanishModel> myWordsList;




    public LearnSpanishDbHelper( Context context) {
        // Because onCreate and onUpgrade are empty, changing this version number neither recopies
        // the asset nor alters existing data. createDataBase copies only when the file is absent.
        super(context, DATABASE_NAME, null, 17);
        this.context = context;
    }
    /**
     * Must be called before any query, since the query methods expect the asset's tables to exist.
     * When the file already exists it does nothing, so calling it on every start is harmless.
     */
    public void createDataBase()
    {
        if(!checkDataBase())
        {
            // Opening through the helper creates an empty database file, along with its directory,
            // which the FileOutputStream needs in order to write. close() then releases that
            // connection before the copy overwrites the file.
            this.getReadableDatabase();
            close();
            try
            {
                copyDataBase();
                Log.e("createDb", "createDatabase database created");
            }
            catch (IOException myIOException) {
                Log.i("dbcheck", "createDataBase " + myIOException);
                // The empty or partial file is removed, so the next call copies the asset again.
                context.deleteDatabase(DATABASE_NAME);
            }
        }

    }
    /**
     * Only the file's presence is checked. A file copied from an earlier asset is kept unchanged,
     * since neither content nor version is compared.
     */
    private boolean checkDataBase()
    {
        File dbFile = context.getDatabasePath(DATABASE_NAME);

        if(dbFile.exists())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Opens the file directly by path, without the create flag, so the file must already exist,
     * normally because createDataBase ran first. An already open handle is reused, so repeated
     * calls open only one connection.
     */
    public void open() {
        String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
        Log.d("chk", "openDatabase: " + myPath);
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            return;
        }

        sqLiteDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }


    /**
     * Overwrites the database file with the asset, streaming it in 1024-byte chunks. For a
     * 2500-byte asset, read returns 1024, 1024 and 452, then -1, which ends the loop after three
     * writes. An IOException propagates to createDataBase, which then deletes the partial file.
     */
    public void copyDataBase() throws IOException {
        File outFile = context.getDatabasePath(DATABASE_NAME);
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = outFile.getAbsolutePath();

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);

            Log.d("ck", "copyDataBase: " + myInput);
        }

        // Pushes any buffered bytes to the file before the stream closes.
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    /**
     * Closes only the handle from open(). The field is not cleared, but open() checks isOpen(), so
     * a later open() reconnects.
     */
    public void closeDatabase() {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
    }
    /**
     * Called when the helper finds an empty file, as in createDataBase's first open. It creates
     * nothing, so every table must come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    /**
     * Returns the english value of every category row. With no ORDER BY, the order is whatever
     * SQLite returns, and an empty table gives an empty list.
     */
    public ArrayList<String> getMainCategory() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> data = new ArrayList<>();
        String[] columns = new String[]{Col_ENGLISH};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_CATEGORY, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            // moveToFirst returns false on an empty result. This guard stops the do-while from
            // reading a row that does not exist.
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(Col_ENGLISH));
                    data.add(word);

                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return data;
    }
    /**
     * Returns the word pairs whose favorite column matches action. Passing 1 lists the words
     * marked by updateFvrt, and 0 those cleared by deleteFvrt. Only English and Spanish are set,
     * so id and favorite stay at their model defaults.
     */
    public ArrayList<LearnSpanishModel> getFavortieData(int action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_DETAIL_ENGLISH,Col_DETAIL_SPANISH};
        // For action 1 this produces the clause favorite = '1', with the number written as a
        // quoted literal.
        String selection =  "favorite = '"+action+"'";
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_DETAIL, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_ENGLISH)));
                    learnSpanishModel.setSpanish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_SPANISH)));

                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return data;
    }

    /**
     * Returns the pairs of one category, with id and favorite filled in as well. Those ids are the
     * values isFavouriteWord, updateFvrt and deleteFvrt expect.
     */
    public ArrayList<LearnSpanishModel> getAlphabetsData(int categoryId) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_DETAIL_ENGLISH,Col_DETAIL_SPANISH,"favorite",Col_DETAIL_ID};
        // For categoryId 3 the clause reads category_id = '3'.
        String selection =  "category_id = '"+categoryId+"'";
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_DETAIL, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_ENGLISH)));
                    learnSpanishModel.setSpanish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_SPANISH)));
                    learnSpanishModel.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
                    learnSpanishModel.setId(cursor.getInt(cursor.getColumnIndex(Col_DETAIL_ID)));
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return data;
    }
    /**
     * Same mapping as getAlphabetsData, but with no filter, so every row of the word-pair table is
     * returned.
     */
    public ArrayList<LearnSpanishModel> getAllData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_DETAIL_ENGLISH,Col_DETAIL_SPANISH,"favorite",Col_DETAIL_ID};
        String selection =  null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_DETAIL, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_ENGLISH)));
                    learnSpanishModel.setSpanish(cursor.getString(cursor.getColumnIndex(Col_DETAIL_SPANISH)));
                    learnSpanishModel.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
                    learnSpanishModel.setId(cursor.getInt(cursor.getColumnIndex(Col_DETAIL_ID)));
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return data;
    }
    /**
     * Returns false when no row has this _id, when the stored value is anything other than 1, or
     * when the query throws, because the catch block discards the exception.
     */
    public boolean isFavouriteWord(int id){
        Boolean isFavourite = false;
        // For id 42 the statement becomes Select favorite from tempt where _id = 42.
        String selectQuery = "Select favorite from "+TABLE_DETAIL+" where _id = "+id;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                        // If a row matched more than once, a single 1 would be enough to return
                        // true, as isFavourite is never set back to false.
                        if (favorite==1){
                            isFavourite=true;
                        }

                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }catch (Exception e){

        }
        return isFavourite;
    }
    /**
     * Clears the flag by writing 0. The toast appears only when a row was changed, so an unknown
     * id returns silently. Toast needs a thread with a Looper, normally the main thread.
     */
    public void deleteFvrt(int  id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite", 0);
        int noofrow = db.update(TABLE_DETAIL, contentValues, Col_DETAIL_ID+"=" + id, null);
        if (noofrow>0){
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sets the flag to 1, which is the value isFavouriteWord and getFavortieData(1) look for. As
     * with deleteFvrt, the toast shows only if a row matched.
     */
    public void updateFvrt(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite", 1);
        int noofrow = db.update(TABLE_DETAIL, contentValues, Col_DETAIL_ID+"=" + id, null);
        if (noofrow>0){
            Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the rows of AlphabetsNumbers whose Type equals action. The English column goes to
     * the model's English field and the Pashto column to its Spanish field. Only those two columns
     * reach the model.
     */
    public ArrayList<LearnSpanishModel> getNumbersData(String action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_1, Col_2, Col_3, Col_4};
        String selection =  Col_6 + " = ?";
        // Bound as a parameter, so the value is never parsed as SQL. A null action becomes the
        // text "null" through String.valueOf, which matches only rows whose Type is that exact
        // text, not rows where Type is NULL.
        String[] selectionArgs = new String[]{String.valueOf(action)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enword = cursor.getString(cursor.getColumnIndex(Col_1));
                    String pswrd = cursor.getString(cursor.getColumnIndex(Col_2));
                    String engword = cursor.getString(cursor.getColumnIndex(Col_3));
                    String desc = cursor.getString(cursor.getColumnIndex(Col_4));
                    Log.d("eng", "onClick: "+ enword);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(engword);
                    learnSpanishModel.setSpanish(enword);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }

    /**
     * Runs the same query and mapping as getNumbersData. The Type value passed by the caller is
     * the only thing that selects phrases instead of numbers.
     */
    public ArrayList<LearnSpanishModel> getPhrasesData(String action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_1, Col_2, Col_3, Col_4};
        String selection =  Col_6 + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(action)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enword = cursor.getString(cursor.getColumnIndex(Col_1));
                    String pswrd = cursor.getString(cursor.getColumnIndex(Col_2));
                    String engword = cursor.getString(cursor.getColumnIndex(Col_3));
                    String desc = cursor.getString(cursor.getColumnIndex(Col_4));
                    Log.d("eng", "onClick: "+ enword);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(engword);
                    learnSpanishModel.setSpanish(enword);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }

    /**
     * Lists the distinct categories for one Type. Grouping on all four category columns turns, for
     * example, ten Vocabulary rows that share the same four category values into a single item.
     * The model's English field receives Category and its Spanish field Category_pashto.
     */
    public ArrayList<LearnSpanishModel> getVocabularyData(String action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V1, Col_V2, Col_V3, Col_V4};
        String selection =  Col_6 + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(action)};
        // Produces "Category , Category_pashto , Cateogory_English, Category_Urdu". Two rows with
        // the same Category but different Urdu text therefore still yield two items.
        String groupBy = Col_V1+" , "+Col_V2+" , "+Col_V3+", "+Col_V4;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String category = cursor.getString(cursor.getColumnIndex(Col_V1));
                    String categoryPashto = cursor.getString(cursor.getColumnIndex(Col_V2));
                    String categoryEnglish = cursor.getString(cursor.getColumnIndex(Col_V3));
                    String categoryUrdu = cursor.getString(cursor.getColumnIndex(Col_V4));
                    Log.d("eng", "onClick: "+ category);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(category);
                    learnSpanishModel.setSpanish(categoryPashto);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }

    /**
     * Returns the entries of one category. c must equal the stored Category value, which
     * getVocabularyData places in the model's English field. The two bound arguments fill the
     * placeholders in order: Type first, then Category.
     */
    public ArrayList<LearnSpanishModel> getVDetailData(String action,String c) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V5, Col_V6, Col_V7,Col_V8};
        String selection =  Col_6 + " = ? and "+Col_V1+" = ?";
        String[] selectionArgs = new String[]{String.valueOf(action), String.valueOf(c)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enword = cursor.getString(cursor.getColumnIndex(Col_V5));
                    String pswrd = cursor.getString(cursor.getColumnIndex(Col_V6));
                    String engword = cursor.getString(cursor.getColumnIndex(Col_V7));
                    String desc = cursor.getString(cursor.getColumnIndex(Col_V8));
                    Log.d("eng", "onClick: "+ enword);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    // The English column goes to the English field and the Pashto column to the
                    // Spanish field. The other two columns read here are not placed in the model.
                    learnSpanishModel.setEnglish(enword);
                    learnSpanishModel.setSpanish(pswrd);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }
    /**
     * Same grouped query as getVocabularyData against the Vocabulary table. Only the Type value
     * the caller passes separates grammar categories from the rest.
     */
    public ArrayList<LearnSpanishModel> getGrammarData(String action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V1, Col_V2, Col_V3, Col_V4};
        String selection =  Col_6 + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(action)};
        String groupBy = Col_V1+" , "+Col_V2+" , "+Col_V3+", "+Col_V4;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String category = cursor.getString(cursor.getColumnIndex(Col_V1));
                    String categoryPashto = cursor.getString(cursor.getColumnIndex(Col_V2));
                    String categoryEnglish = cursor.getString(cursor.getColumnIndex(Col_V3));
                    String categoryUrdu = cursor.getString(cursor.getColumnIndex(Col_V4));
                    Log.d("eng", "onClick: "+ category);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(category);
                    learnSpanishModel.setSpanish(categoryPashto);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }

    /**
     * Detail query identical to getVDetailData. c is matched against the Category value that
     * getGrammarData returned in the English field.
     */
    public ArrayList<LearnSpanishModel> getGDetailData(String action,String c) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V5, Col_V6, Col_V7,Col_V8};
        String selection =  Col_6 + " = ? and "+Col_V1+" = ?";
        String[] selectionArgs = new String[]{String.valueOf(action), String.valueOf(c)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enword = cursor.getString(cursor.getColumnIndex(Col_V5));
                    String pswrd = cursor.getString(cursor.getColumnIndex(Col_V6));
                    String engword = cursor.getString(cursor.getColumnIndex(Col_V7));
                    String desc = cursor.getString(cursor.getColumnIndex(Col_V8));
                    Log.d("eng", "onClick: "+ enword);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(enword);
                    learnSpanishModel.setSpanish(pswrd);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }

    /**
     * Same grouped category query as getVocabularyData, distinguished only by the Type value
     * passed in.
     */
    public ArrayList<LearnSpanishModel> getConversationsData(String action) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V1, Col_V2, Col_V3, Col_V4};
        String selection =  Col_6 + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(action)};
        String groupBy = Col_V1+" , "+Col_V2+" , "+Col_V3+", "+Col_V4;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String category = cursor.getString(cursor.getColumnIndex(Col_V1));
                    String categoryPashto = cursor.getString(cursor.getColumnIndex(Col_V2));
                    String categoryEnglish = cursor.getString(cursor.getColumnIndex(Col_V3));
                    String categoryUrdu = cursor.getString(cursor.getColumnIndex(Col_V4));
                    Log.d("eng", "onClick: "+ category);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(category);
                    learnSpanishModel.setSpanish(categoryPashto);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }
    /**
     * Detail query identical to getVDetailData, keyed by the Category value from
     * getConversationsData.
     */
    public ArrayList<LearnSpanishModel> getCDetailData(String action,String c) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_V5, Col_V6, Col_V7,Col_V8};
        String selection =  Col_6 + " = ? and "+Col_V1+" = ?";
        String[] selectionArgs = new String[]{String.valueOf(action), String.valueOf(c)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(TABLE_NAMEV, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String enword = cursor.getString(cursor.getColumnIndex(Col_V5));
                    String pswrd = cursor.getString(cursor.getColumnIndex(Col_V6));
                    String engword = cursor.getString(cursor.getColumnIndex(Col_V7));
                    String desc = cursor.getString(cursor.getColumnIndex(Col_V8));
                    Log.d("eng", "onClick: "+ enword);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(enword);
                    learnSpanishModel.setSpanish(pswrd);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }
    /**
     * Returns the whole table_eng_pa dictionary sorted by word. SQLite's default binary collation
     * puts uppercase before lowercase, so "Zebra" sorts ahead of "apple". The word goes to the
     * English field and the result to the Spanish field.
     */
    public ArrayList<LearnSpanishModel> getDictionaryData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_D1, Col_D2, Col_D3};
        String selection =  null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = Col_D1+" ASC";
        Cursor cursor = db.query(TABLE_NAMED, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(Col_D1));
                    String result = cursor.getString(cursor.getColumnIndex(Col_D2));
                    String description = cursor.getString(cursor.getColumnIndex(Col_D3));
                    Log.d("eng", "onClick: "+ word);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(word);
                    learnSpanishModel.setSpanish(result);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }
    /**
     * Reads table_pa_eng sorted by its word column, but swaps the mapping: the result goes to the
     * English field and the word to the Spanish field. This keeps the English text in the same
     * model field as getDictionaryData.
     */
    public ArrayList<LearnSpanishModel> getDictionaryPashtoData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_DP1, Col_DP2, Col_DP3};
        String selection =  null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = Col_DP1+" ASC";
        Cursor cursor = db.query(TABLE_NAMEDP, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(Col_DP1));
                    String result = cursor.getString(cursor.getColumnIndex(Col_DP2));
                    String description = cursor.getString(cursor.getColumnIndex(Col_DP3));
                    Log.d("eng", "onClick: "+ word);
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(result);
                    learnSpanishModel.setSpanish(word);
                    data.add(learnSpanishModel);

                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return data;
    }
    /**
     * Prefix search on the English dictionary. The result is both returned and kept in the static
     * myWordsList, and DISTINCT drops rows whose three selected columns are all identical.
     */
    public ArrayList<LearnSpanishModel> getWordsListByAplbahtes(String action){
        SQLiteDatabase db = this.getWritableDatabase();
        // The static field is replaced before the query runs. Any caller still holding the
        // previous list keeps it unchanged, while the field now points to the list being filled.
        myWordsList = new ArrayList<>();
        String[] columns = new String[]{Col_D1,Col_D2,Col_D3};
        String selection = Col_D1 + " LIKE ?";
        // For action "ab" the pattern is "ab%". SQLite's LIKE ignores case for ASCII by default,
        // so "Abandon" also matches. An empty action gives "%", which matches every word, and any
        // % or _ inside action acts as a wildcard.
        String[] selectionArgs = new String[]{action + "%"};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        boolean distinct = true;
        Cursor cursor = db.query(distinct, TABLE_NAMED, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(Col_D1));
                    String hint = cursor.getString(cursor.getColumnIndex(Col_D2));
                    String description = cursor.getString(cursor.getColumnIndex(Col_D3));
                    LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                    learnSpanishModel.setEnglish(word);
                    learnSpanishModel.setSpanish(hint);
                    myWordsList.add(learnSpanishModel);




                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        return myWordsList;
    }
    /**
     * Same prefix search on the Pashto-to-English table, using the swapped mapping of
     * getDictionaryPashtoData. The result is returned in a new local list and is not stored in
     * myWordsList.
     */
    public ArrayList<LearnSpanishModel>getPashtoWordsByAplbahtes(String action){
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<LearnSpanishModel> data = new ArrayList<>();
        String[] columns = new String[]{Col_DP1, Col_DP2, Col_DP3};
        String selection = Col_DP1+ " LIKE ?";
        String[] selectionArgs = new String[]{action + "%"};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        boolean distinct = true;
        // With distinct true, rows whose word, result and description are all identical come back
        // once.
        Cursor cursor = db.query(distinct,TABLE_NAMEDP, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        if (cursor.moveToFirst()) {
            do {
                String word = cursor.getString(cursor.getColumnIndex(Col_DP1));
                String hint = cursor.getString(cursor.getColumnIndex(Col_DP2));
                String description = cursor.getString(cursor.getColumnIndex(Col_DP3));
                LearnSpanishModel learnSpanishModel = new LearnSpanishModel();
                learnSpanishModel.setEnglish(hint);
                learnSpanishModel.setSpanish(word);
                data.add(learnSpanishModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }
}
