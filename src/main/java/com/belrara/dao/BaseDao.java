/*
 * Gives the subclass DAOs two helpers over one WasteDBOpenHelper made at construction: execute
 * runs a single write statement, and query runs a read and turns each row into an object through a
 * RowParser. Both take the caller's promise only to reject it on failure.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.bridge.Promise;
import com.belrara.sqliteDB.WasteDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What CommunityDao and ErrorDao share. Every call opens its own database through the helper,
 * works inside a transaction and closes it in finally. Failures reject the promise; nothing here
 * resolves it, so callers resolve it on success.
 */
abstract class BaseDao {
    private final WasteDBOpenHelper wasteDBOpenHelper;

    interface RowParser<T> {
        T parse(Cursor cursor);
    }

    BaseDao(Context context) {
        wasteDBOpenHelper = new WasteDBOpenHelper(context);
    }

    /**
     * A failure rejects the promise and skips setTransactionSuccessful, so endTransaction rolls
     * the statement back.
     */
    void execute(String sql, Object[] args, Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = wasteDBOpenHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(sql, args);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            promise.reject(e);
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    <T> List<T> query(String sql, String[] args, RowParser<T> parser, Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.rawQuery(sql, args);
            List<T> rows = new ArrayList<>();
            // The parser is called while the cursor sits on each row; a parser that moved the
            // cursor would make this loop skip rows.
            while (cursor.moveToNext()){
                rows.add(parser.parse(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            return rows;
        } catch (Exception e) {
            promise.reject(e);
        }finally {
            if (cursor != null){
                cursor.close();
            }
            if(sqLiteDatabase != null){
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        // Reached only after a rejection, so an empty list alone does not tell an error from a
        // table with no matching rows.
        return new ArrayList<>();
    }
}
