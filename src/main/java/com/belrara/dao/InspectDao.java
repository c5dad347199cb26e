/*
 * Stores, updates and reads inspection records in the local SQLite table inspect_table, using the
 * open helper created once per DAO instance. Each public method opens a database, runs one
 * statement inside a transaction, marks the transaction successful only if no exception is thrown,
 * and then ends the transaction and closes the database in a finally block. Failures are reported
 * only through promise.reject; no method here resolves the promise, so the caller must resolve it
 * after a successful call. The sync flag connects the methods: rows where it_sync is not 1 are
 * returned by selectInspectBySync until updateInspectWithSync sets it to 1.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.bridge.Promise;
import com.belrara.entity.Inspect;
import com.belrara.sqliteDB.WasteDBOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InspectDao {
    private Context mContext;
    /**
     * Created in the constructor and shared by every method; each call gets a fresh database
     * handle from it and closes that handle before returning.
     */
    private WasteDBOpenHelper wasteDBOpenHelper;

    public InspectDao(Context mContext) {
        this.mContext = mContext;
        wasteDBOpenHelper = new WasteDBOpenHelper(mContext);
    }

    /**
     * 新增检查记录
     *
     * @param inspect
     * @param promise
     */
    public void addInspect(Inspect inspect, Promise promise) {
        SQLiteDatabase db = null;
        // The fifteen placeholders are bound by position, so the value array on the statement
        // below must keep exactly this column order.
        String sql = "insert into inspect_table (it_Id, it_uId,it_uiId,  it_tkId, it_hdId, it_trashId, it_inspectTime,it_belowGrade, it_remark, it_checkClient,  it_geogra, it_state, it_taskReward, it_isOk, it_sync) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(sql, new Object[]{inspect.getItId(), inspect.getItUId(), inspect.getItUiId(), inspect.getItTkId(), inspect.getItHdId(), inspect.getItTrashId(), inspect.getItInspectTime(), inspect.getItBelowGrade(), inspect.getItRemark(), inspect.getItCheckClient(), inspect.getItGeogra(), inspect.getItState(), inspect.getItTaskReward(), inspect.getItIsOk(), inspect.getItSync()});
            // If execSQL throws, this line is skipped, so endTransaction in the finally block
            // rolls the insert back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
        } finally {
            // db stays null if opening the database failed, and in that case there is no
            // transaction to end.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新检查信息
     *
     * @param inspect
     * @param promise
     */
    public void updateInspect(Inspect inspect, Promise promise) {
        SQLiteDatabase db = null;
        // Every column except it_sync is overwritten, so a full edit leaves the sync flag
        // unchanged. it_Id is the only match key.
        String sql = "update inspect_table set it_uId = ?,it_uiId = ?, it_tkId = ?, it_hdId = ?, it_trashId = ?, it_inspectTime = ?,it_belowGrade = ?, it_remark = ?, it_checkClient = ?, it_geogra = ?, it_state = ?, it_taskReward = ?, it_isOk = ? where it_Id = ?";
        try {
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            // The array lists the SET columns first and it_Id last, matching the final WHERE
            // placeholder.
            db.execSQL(sql, new Object[]{inspect.getItUId(), inspect.getItUiId(), inspect.getItTkId(), inspect.getItHdId(), inspect.getItTrashId(), inspect.getItInspectTime(), inspect.getItBelowGrade(), inspect.getItRemark(), inspect.getItCheckClient(), inspect.getItGeogra(), inspect.getItState(), inspect.getItTaskReward(), inspect.getItIsOk(), inspect.getItId()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新当天的检查记录
     *
     * @param inspect
     * @param promise
     */
    public void updateInspectRecord(Inspect inspect, Promise promise) {
        SQLiteDatabase db = null;
        // Builds today's date from the device clock in the default time zone, for example a value
        // of the form yyyy-MM-dd. SQLite's date() must produce a string of the same form from
        // it_inspectTime for a row to match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Matches rows by user, it_hdId and the calendar day of the stored inspection time, so it
        // can change zero or several rows and never creates a new one. it_taskReward and the ids
        // are left unchanged.
        String sql = "update inspect_table set it_inspectTime = ?,it_belowGrade = ?, it_remark = ?, it_checkClient = ?, it_geogra = ?, it_state = ?, it_isOk = ?, it_sync = ? where it_uId = ? and it_hdId = ? and date(it_inspectTime) = ?";
        try {
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            // The last bound value is today's date, not a field of inspect. A record whose stored
            // time falls on another day is therefore not touched, even when the user and it_hdId
            // match.
            db.execSQL(sql, new Object[]{inspect.getItInspectTime(), inspect.getItBelowGrade(), inspect.getItRemark(), inspect.getItCheckClient(), inspect.getItGeogra(), inspect.getItState(), inspect.getItIsOk(), inspect.getItSync(), inspect.getItUId(), inspect.getItHdId(), sdf.format(date)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除当天的检查记录（仅更新状态）
     *
     * @param inspect
     * @param promise
     */
    public void deleteInspectRecord(Inspect inspect, Promise promise) {
        SQLiteDatabase db = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // No row is removed. Only the time, state and sync flag are rewritten for today's rows of
        // this user and it_hdId, so the caller decides through the values in inspect what counts
        // as deleted.
        String sql = "update inspect_table set it_inspectTime = ?, it_state = ?, it_sync = ? where it_uId = ? and it_hdId = ? and date(it_inspectTime) = ?";
        try {
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(sql, new Object[]{inspect.getItInspectTime(), inspect.getItState(), inspect.getItSync(), inspect.getItUId(), inspect.getItHdId(), sdf.format(date)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 根据hdId查询当天的检查记录
     *
     * @param hdId
     * @param promise
     */
    public List<Inspect> selectInspectByHdId(String hdId, Promise promise) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<Inspect> inspects = new ArrayList<>();
        // Returns every row for this it_hdId whose inspection falls on today's device date, across
        // all users.
        String sql = "select * from inspect_table where it_hdId = ? and date(it_inspectTime) = ?";
        try {
            db = wasteDBOpenHelper.getReadableDatabase();
            // The read runs inside a transaction like the writes do. setTransactionSuccessful is
            // reached only after the cursor has been fully read.
            db.beginTransaction();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            cursor = db.rawQuery(sql, new String[]{hdId, sdf.format(date)});
            while (cursor.moveToNext()) {
                inspects.add(parseInspect(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
            // On failure, rows already read are discarded, so the caller gets an empty list
            // together with the rejected promise.
            inspects = new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return inspects;
    }


    /**
     * 获取未同步的检查记录
     *
     * @param promise
     * @return
     */
    public List<Inspect> selectInspectBySync(Promise promise) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<Inspect> inspects = new ArrayList<>();
        // IS NOT treats NULL as an ordinary value, so rows whose it_sync is NULL, 0 or any value
        // other than 1 are all returned as unsynced.
        String sql = "select * from inspect_table where it_sync is not 1";
        try {
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                inspects.add(parseInspect(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
            inspects = new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return inspects;
    }

    /**
     * 通过id查询
     *
     * @param itId
     * @param promise
     * @return
     */
    public List<Inspect> selectInspectByItId(String itId, Promise promise) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<Inspect> inspects = new ArrayList<>();
        // SQLite column names are case-insensitive, so it_id here refers to the it_Id column
        // written by addInspect. The result is a list because the query does not limit the number
        // of matches.
        String sql = "select * from inspect_table where it_id = ?";
        try {
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(sql, new String[]{itId});
            while (cursor.moveToNext()) {
                inspects.add(parseInspect(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
            inspects = new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return inspects;
    }

    /**
     * 标记检查记录已同步
     *
     * @param inspect
     * @param promise
     */
    public void updateInspectWithSync(Inspect inspect, Promise promise) {
        SQLiteDatabase db = null;
        // Sets the flag to the only value that selectInspectBySync excludes. Only it_Id from the
        // passed record is used.
        String sql = "update inspect_table set it_sync = 1 where it_id = ?";
        try {
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(sql, new Object[]{inspect.getItId()});
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 获取指定日期的检查记录
     *
     * @param date
     * @param promise
     * @return
     */
    public List<Inspect> selectInspectByDate(String date, Promise promise) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<Inspect> inspects = new ArrayList<>();
        // The date argument is compared with SQLite's date() output, so it must be in yyyy-MM-dd
        // form to match anything.
        String sql = "select * from inspect_table where date(it_inspectTime) = ?";
        try {
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(sql, new String[]{date});
            while (cursor.moveToNext()) {
                inspects.add(parseInspect(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
//            数据库事务失败
            promise.reject(e);
            inspects = new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return inspects;
    }


    /**
     * 游标解析
     *
     * @param cursor
     * @return
     */
    private Inspect parseInspect(Cursor cursor) {
        // Reads columns by name rather than by position, so this works with the select * queries
        // above regardless of column order. The integer id column is read separately from the
        // string it_Id.
        Inspect inspect = new Inspect();
        inspect.setId(cursor.getInt(cursor.getColumnIndex("id")));
        inspect.setItId(cursor.getString(cursor.getColumnIndex("it_Id")));
        inspect.setItUId(cursor.getString(cursor.getColumnIndex("it_uId")));
        inspect.setItUiId(cursor.getString(cursor.getColumnIndex("it_uiId")));
        inspect.setItTkId(cursor.getString(cursor.getColumnIndex("it_tkId")));
        inspect.setItHdId(cursor.getString(cursor.getColumnIndex("it_hdId")));
        inspect.setItTrashId(cursor.getString(cursor.getColumnIndex("it_trashId")));
        inspect.setItInspectTime(cursor.getString(cursor.getColumnIndex("it_inspectTime")));
        inspect.setItBelowGrade(cursor.getString(cursor.getColumnIndex("it_belowGrade")));
        inspect.setItRemark(cursor.getString(cursor.getColumnIndex("it_remark")));
        // it_checkClient, it_state, it_isOk and it_sync are read as ints and it_taskReward as a
        // double. For a NULL value SQLite's cursor returns 0, so a NULL it_sync shows up here as
        // 0.
        inspect.setItCheckClient(cursor.getInt(cursor.getColumnIndex("it_checkClient")));
        inspect.setItGeogra(cursor.getString(cursor.getColumnIndex("it_geogra")));
        inspect.setItState(cursor.getInt(cursor.getColumnIndex("it_state")));
        inspect.setItTaskReward(cursor.getDouble(cursor.getColumnIndex("it_taskReward")));
        inspect.setItIsOk(cursor.getInt(cursor.getColumnIndex("it_isOk")));
        inspect.setItSync(cursor.getInt(cursor.getColumnIndex("it_sync")));
        return inspect;
    }
}
