/*
 * Keeps DownFile records in a SQLite table and converts objects to and from rows with Gson.
 * insertEntity writes each non-null field into the column of the same name. select reads every
 * column of each result row back into a DownFile. The id and status columns have no DownFile
 * field. On insert, id is filled by autoincrement and status stays NULL; on select, both are
 * dropped.
 */
package com.example.threelibrary.database.down;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The download records: the downfile table, one column per DownFile field.
 */
public class DownFileDb extends SQLiteOpenHelper {
    private static final String SCHEMA = "create table downfile (id integer primary key autoincrement, url text, mId text,"
            + " fun integer, fileType integer, path text, videoAdUrl text, title text, fromWhere text, detailType text,"
            + " parentMId text, coverImg text, cateGory text, fileSize text, apiResult text, logoListStr text, uuid text,"
            + " m3u8Content text, m3u8Http text, m3u8Tihuan text, m3u8Type text, status integer)";
    private final Gson gson = new Gson();

    public DownFileDb(Context context) {
        // Passes the database file name and version 1; onCreate builds the table the first time
        // the database is opened.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs a query with its arguments bound as parameters. */
    public List<DownFile> select(String sql, Object... args) {
        // Each argument becomes its String.valueOf text. For example, select("select * from
        // downfile where fun = ?", 2) binds "2", and SQLite's integer affinity still matches it
        // against the fun column.
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        List<DownFile> files = new ArrayList<>();
        // try-with-resources closes the cursor even when conversion throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, values)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // NULL columns come back as null and become JSON nulls, so the matching field
                    // stays null.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                files.add(gson.fromJson(row, DownFile.class));
            }
        }
        return files;
    }

    public void insertEntity(DownFile file) {
        ContentValues values = new ContentValues();
        // Gson leaves null fields out by default, so unset fields are skipped and their columns
        // stay NULL.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(file).getAsJsonObject().entrySet()) {
            values.put(field.getKey(), field.getValue().getAsString());
        }
        // Throws SQLException when the insert fails, instead of returning -1.
        getWritableDatabase().insertOrThrow("downfile", null, values);
    }
}
