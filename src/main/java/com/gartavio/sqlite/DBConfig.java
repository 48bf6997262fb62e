/*
 * Keeps string field/value pairs in one SQLite table, "config", where several rows may share a
 * field name. The constructor opens a writable database and runs onCreate itself, so the table
 * exists even when the database file already existed without it. Each public method opens the
 * database, runs one statement or query and closes it again. get(String[]) can call update while
 * its own cursor is still open.
 */
package com.gartavio.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBConfig extends SQLiteOpenHelper {

    /**
     * Raising this number runs onUpgrade on existing installs, which drops the table and every
     * stored pair.
     */
    private static final int DATABASE_VERSION = 9;
    private static final int DATABASE_OLD_VERSION = 8;
    private static final String DATABASE_NAME = "PigPregnancy";
    private static final String TABLE_NAME = "config";

    private static final String KEY_ID = "id";
    private static final String FIELD = "field";
    private static final String VALUE = "value";

    public DBConfig(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.onCreate(this.getWritableDatabase());

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," + FIELD + " STRING, " +
                VALUE + " STRING " + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Any upgrade discards all rows; the table is rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * obj[0] is the field and obj[1] the value, so the array needs at least two elements. Every
     * call inserts a new row, even when the field already exists.
     */
    public void add(String[] obj) {
        ContentValues values = new ContentValues();
        values.put(FIELD, obj[0]);
        values.put(VALUE, obj[1]);
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * old_id is concatenated into the WHERE clause, so it targets exactly one row by its primary
     * key.
     */
    public void update(String[] obj, int old_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FIELD, obj[0]);
        values.put(VALUE, obj[1]);

        db.update(TABLE_NAME, values, KEY_ID + " = " + old_id, null);

        db.close();
    }

    /**
     * Reads the value column (index 2) of the row with that id, or returns null when no row
     * matches.
     */
    public String get(int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{KEY_ID, FIELD, VALUE}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            String value = cursor.getString(2);
            cursor.close();
            db.close();
            return value;
        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * opt[0] is the field, opt[1] (optional) the new value.
     *
     * @return the stored value
     */

    public String get(String[] opt) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{KEY_ID, FIELD, VALUE}, FIELD + "=? ",
                new String[]{opt[0]}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String value = cursor.getString(2);
                if (opt.length == 1) {
                    cursor.close();
                    db.close();
                    return value;
                } else { //update new value
                    if (value.equals(opt[1])) {
                        cursor.close();
                        db.close();
                        return value;
                    } else {
                        // Column 0 is the row id, read as a string and parsed back to int for
                        // update.
                        update(opt, Integer.parseInt(cursor.getString(0)));
                        cursor.close();
                        db.close();
                        return opt[1];
                    }
                }
            }
        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * Logs how many "email" rows exist; the "first_access" query is only run and closed.
     */
    public void test() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{KEY_ID, FIELD, VALUE}, FIELD + "=?",
                new String[]{"email"}, null, null, null, null);

        db.query(TABLE_NAME,
                new String[]{KEY_ID, FIELD, VALUE}, FIELD + "=?",
                new String[]{"first_access"}, null, null, null, null).close();
        Log.d("test get data", cursor.getCount() + "");
        cursor.close();
    }

    /**
     * Returns null rather than an empty list when no row has the field. With a one-element opt,
     * each matching value is collected in cursor order. With a longer opt nothing is added, so
     * matches yield an empty list.
     */
    public ArrayList<String> getAll(String[] opt) {
        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{KEY_ID, FIELD, VALUE}, FIELD + "=? ",
                new String[]{opt[0]}, null, null, null, null);
        ArrayList<String> result = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String value = cursor.getString(2);
                if (opt.length == 1) {
                    result.add(value);
                }
            }
            cursor.close();
            db.close();
            return result;
        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * Removes the single row with that primary key.
     */
    public void delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_ID + "=" + id, null);
    }

    /**
     * @param opt(0) --> field | opt(1) --> value
     */

    public void delete(String[] opt) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (opt.length == 1) {
            String whereClause = FIELD + "=?";
            String[] whereArgs = opt;
            db.delete(TABLE_NAME, whereClause, whereArgs);
        } else {
            db.delete(TABLE_NAME, FIELD + "=? AND " + VALUE + "=?", opt);
        }
        db.close();
    }

}
