/*
 * Stores error reports from React Native in local storage through ErrorDao and reads them back.
 * insertError builds a record from the caller's map, adds a new UUID, the current local time and
 * an errSync of -1, and saves it. selectError returns every stored record as an array of maps with
 * the same keys that insertError reads. selectErrorByError looks a record up by errID and, when
 * one exists, overwrites it with the caller's fields and errSync set to 1. Each method creates its
 * own ErrorDao from the stored context and resolves the promise after the DAO call returns.
 */
package com.belrara.modules;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.belrara.dao.ErrorDao;
import com.belrara.entity.ErrorOBJ;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ErrorModule extends BaseModule {

    private static final String RN_MODULE = "ErrorModule";
    private Context mContext;

    public ErrorModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    @ReactMethod
    public void insertError(ReadableMap errorMap,Promise promise){
        ErrorDao errorDao = new ErrorDao(mContext);
        ErrorOBJ errorOBJ = new ErrorOBJ();
        // Each insert gets a new random UUID string as its ID, so the caller never supplies errID
        // on insert.
        errorOBJ.setErrID(UUID.randomUUID().toString().toLowerCase());
        errorOBJ.setErrCode(errorMap.getString("errCode"));
        errorOBJ.setErrMsg(errorMap.getString("errMsg"));
        // The input key errParam feeds the errParams field, and selectError writes it back under
        // errParam, so a round trip keeps the same key.
        errorOBJ.setErrParams(errorMap.getString("errParam"));
        errorOBJ.setErrMethod(errorMap.getString("errMethod"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // The time is taken on the device at insert, in the default time zone, using the pattern
        // above.
        errorOBJ.setErrTime(sdf.format(date));
        errorOBJ.setErrPhone(errorMap.getString("errPhone"));
        errorOBJ.setErrUID(errorMap.getString("errUID"));
        // Every new record starts at -1, and selectErrorByError is the only path shown that
        // changes it, to 1.
        errorOBJ.setErrSync(-1);
        errorDao.addError(errorOBJ,promise);
        promise.resolve("success");
    }

    @ReactMethod
    public void selectError(Promise promise){
        ErrorDao errorDao = new ErrorDao(mContext);
        // All stored errors are returned, and an empty table gives an empty array.
        List<ErrorOBJ> errorList = errorDao.selectErrors(promise);
        WritableArray errorArray = Arguments.createArray();
        for (ErrorOBJ errorOBJ: errorList){
            WritableMap map = Arguments.createMap();
            map.putString("errID",errorOBJ.getErrID());
            map.putString("errCode", errorOBJ.getErrCode());
            map.putString("errMsg", errorOBJ.getErrMsg());
            map.putString("errParam", errorOBJ.getErrParams());
            map.putString("errMethod", errorOBJ.getErrMethod());
            map.putString("errTime", errorOBJ.getErrTime());
            map.putString("errPhone", errorOBJ.getErrPhone());
            map.putString("errUID", errorOBJ.getErrUID());
            map.putInt("errSync", errorOBJ.getErrSync());
            errorArray.pushMap(map);
        }
        promise.resolve(errorArray);
    }

    @ReactMethod
    public void selectErrorByError(ReadableMap errMap,Promise promise){
        ErrorDao errorDao = new ErrorDao(mContext);
        // A null errID is searched as an empty string, so the DAO always receives a non-null ID.
        List<ErrorOBJ> errorOBJS = errorDao.selectErrorByErrId(errMap.isNull("errID")?"":errMap.getString("errID"),promise);
        if (errorOBJS.size() != 0){
            ErrorOBJ errorOBJ = new ErrorOBJ();
            // On a match the record is rebuilt entirely from the caller's map, including errTime,
            // rather than from the stored row.
            errorOBJ.setErrID(errMap.getString("errID"));
            errorOBJ.setErrCode(errMap.getString("errCode"));
            errorOBJ.setErrMsg(errMap.getString("errMsg"));
            errorOBJ.setErrParams(errMap.getString("errParam"));
            errorOBJ.setErrMethod(errMap.getString("errMethod"));
            errorOBJ.setErrTime(errMap.getString("errTime"));
            errorOBJ.setErrPhone(errMap.getString("errPhone"));
            errorOBJ.setErrUID(errMap.getString("errUID"));
            errorOBJ.setErrSync(1);
            // UpdateError receives the promise as well, and the module then resolves success.
            errorDao.UpdateError(errorOBJ, promise);
            promise.resolve("success");
        }else {
            // With no record for that errID, the promise resolves with the string none and nothing
            // is written.
            promise.resolve("none");
        }

    }
}
