/*
 * Saves, edits and reads rows of error_table, each row describing one recorded error with its
 * code, message, parameters, method, time, phone, user and sync flag. Writes go through
 * BaseDao.execute and reads through BaseDao.query, with parseError mapping one row to an ErrorOBJ.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;

import com.facebook.react.bridge.Promise;
import com.belrara.entity.ErrorOBJ;

import java.util.List;

/**
 * Access to error_table, in the way BaseDao describes.
 */
public class ErrorDao extends BaseDao {

    public ErrorDao(Context context) {
        super(context);
    }

    /*添加错误记录*/
    public void addError(ErrorOBJ errorOBJ, Promise promise){
        // Nine columns and nine placeholders, bound by position from the array below; id is not
        // inserted.
        String sql = "insert into error_table (error_id, error_code, error_msg, error_param, error_method, error_time, error_phone, error_uId, error_sync) values(?,?,?,?,?,?,?,?,?)";
        execute(sql, new Object[]{errorOBJ.getErrID(),errorOBJ.getErrCode(),errorOBJ.getErrMsg(),errorOBJ.getErrParams()
                ,errorOBJ.getErrMethod(),errorOBJ.getErrTime(),errorOBJ.getErrPhone(),errorOBJ.getErrUID(),errorOBJ.getErrSync()}, promise);
    }

    /*编辑错误记录，按error_id匹配*/
    public void UpdateError(ErrorOBJ errorOBJ, Promise promise){
        String sql = "update error_table set error_code = ?,error_msg = ?,error_param = ?,error_method = ?,error_time = ?,error_phone = ?,error_uId = ?,error_sync = ? where error_id = ?";
        // error_id is last because its placeholder belongs to the where clause after the eight set
        // columns; an id that matches no row changes nothing and raises no error.
        execute(sql, new Object[]{errorOBJ.getErrCode(),errorOBJ.getErrMsg(),errorOBJ.getErrParams(),errorOBJ.getErrMethod()
                ,errorOBJ.getErrTime(),errorOBJ.getErrPhone(),errorOBJ.getErrUID(),errorOBJ.getErrSync(),errorOBJ.getErrID()}, promise);
    }

    /*查询所有错误记录*/
    public List<ErrorOBJ> selectErrors(Promise promise){
        return query("select * from error_table", null, this::parseError, promise);
    }

    /*根据error_id查询错误记录*/
    public List<ErrorOBJ> selectErrorByErrId(String errId, Promise promise){
        // The result is a list, empty when no row has that id.
        return query("select * from error_table where error_id = ?", new String[]{errId}, this::parseError, promise);
    }

    /*解析错误记录*/
    private ErrorOBJ parseError(Cursor cursor){
        // Every field except id and error_sync is read as text; error_sync is read as an int.
        ErrorOBJ errorOBJ = new ErrorOBJ();
        errorOBJ.setId(cursor.getInt(cursor.getColumnIndex("id")));
        errorOBJ.setErrID(cursor.getString(cursor.getColumnIndex("error_id")));
        errorOBJ.setErrCode(cursor.getString(cursor.getColumnIndex("error_code")));
        errorOBJ.setErrMsg(cursor.getString(cursor.getColumnIndex("error_msg")));
        errorOBJ.setErrParams(cursor.getString(cursor.getColumnIndex("error_param")));
        errorOBJ.setErrMethod(cursor.getString(cursor.getColumnIndex("error_method")));
        errorOBJ.setErrTime(cursor.getString(cursor.getColumnIndex("error_time")));
        errorOBJ.setErrPhone(cursor.getString(cursor.getColumnIndex("error_phone")));
        errorOBJ.setErrUID(cursor.getString(cursor.getColumnIndex("error_uId")));
        errorOBJ.setErrSync(cursor.getInt(cursor.getColumnIndex("error_sync")));
        return errorOBJ;
    }
}
