/*
 * Stand-in for the cache library's store (obfuscated outside code): entries kept by key in an SQLite table of
 * their own. a() removes a key, b() reads its value, c() lists its entries, d() saves an entry.
 */
package h5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class b_2<T extends c_2> {
    private final SQLiteOpenHelper helper;
    private final String table;
    private final Supplier<T> entries;

    public b_2(Context context, String table, Supplier<T> entries) {
        this.table = table;
        this.entries = entries;
        this.helper = new SQLiteOpenHelper(context, table + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table " + table + " (key text primary key, value text, time integer)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void a(String key) {
        helper.getWritableDatabase().delete(table, "key = ?", new String[]{key});
    }

    public String b(String key) {
        List<T> list = c(key);
        return list.isEmpty() ? null : list.get(0).a();
    }

    public List<T> c(String key) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"value", "time"}, "key = ?",
                new String[]{key}, null, null, null)) {
            while (cursor.moveToNext()) {
                T entry = entries.get();
                entry.f(key);
                entry.d(cursor.getString(0));
                entry.i(cursor.getLong(1));
                list.add(entry);
            }
        }
        return list;
    }

    public void d(T entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.key());
        values.put("value", entry.a());
        values.put("time", entry.time());
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
