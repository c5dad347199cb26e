/*
 * Connects a React Native JavaScript layer to a local table of inspection records reached through
 * InspectDao. Each bridge method creates its own InspectDao. It copies the it_ keys of a
 * ReadableMap into an Inspect entity, or copies query results back into WritableMaps. The entity
 * and the caller's Promise are passed to the DAO, and the method then resolves the promise itself.
 * insertObject and deleteObjectByUidAndHdid set sync to -1, and the two server-merge paths set it
 * to 1. updateObjectWithSync and selectObjectByInspect look up it_ID first to choose between
 * insert and update.
 */
package com.belrara.modules;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.belrara.dao.InspectDao;
import com.belrara.entity.Inspect;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Keeps no per-call state apart from the context, so the bridge methods do not depend on one
 * another or on call order.
 */
public class InspectModule extends BaseModule {

    /**
     * The React application context, stored as a plain Context so that every call can hand it to a
     * new InspectDao.
     */
    private Context mContext;
    /**
     * JavaScript finds this module under this name, which getName returns.
     */
    private static final String RN_MODULE = "InspectModule";

    public InspectModule(ReactApplicationContext reactContext){
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    /**
     * Creates a record under a new random UUID and ignores any it_ID in param. The inspection time
     * is the device clock at the moment of the call.
     */
    @ReactMethod
    public void insertObject(ReadableMap param, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        Inspect inspect = new Inspect();
        inspect.setItId(UUID.randomUUID().toString().toLowerCase());
        inspect.setItUId(param.getString("it_UID"));
        inspect.setItUiId(param.getString("it_UIID"));
        inspect.setItTkId(param.getString("it_TKID"));
        inspect.setItHdId(param.getString("it_HdID"));
        inspect.setItTrashId(param.getString("it_TrashID"));

        // Uses the same text layout that updateObjectWithSync and parseTime read back, so locally
        // stamped times can later be compared with server times.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");//获取当前时间
        java.util.Date date = new java.util.Date();
        String inspectTime = formatter.format(date);

        inspect.setItInspectTime(inspectTime);
        inspect.setItBelowGrade(param.getString("it_BelowGrade"));
        inspect.setItRemark(param.getString("it_Remark"));
        // Numeric fields check isNull first, so a null from JavaScript becomes a null field
        // instead of being read as a number.
        inspect.setItCheckClient(
                param.isNull("it_CheckClient") ? null : param.getInt("it_CheckClient")
        );
        inspect.setItGeogra(param.getString("it_Geogra"));
        inspect.setItState(
                param.isNull("it_State") ? null : param.getInt("it_State")
        );
        inspect.setItTaskReward(
                param.isNull("it_TaskReward") ? null : param.getDouble("it_TaskReward")
        );
        inspect.setItIsOk(
                param.isNull("it_IsOK") ? null : param.getInt("it_IsOK")
        );
        // Sync -1 marks a record written from the app side. The server-merge paths write 1
        // instead.
        inspect.setItSync(-1);
        // The DAO also receives the promise, and this method resolves "success" as soon as the DAO
        // call returns.
        inspectDao.addInspect(inspect,promise);
        promise.resolve("success");
    }

    /**
     * Unlike insertObject, this keeps the caller's it_ID as the record key and leaves sync unset
     * before calling updateInspect.
     */
    @ReactMethod
    public void updateObject(ReadableMap param, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        Inspect inspect = new Inspect();
        inspect.setItId(param.getString("it_ID"));
        inspect.setItUId(param.getString("it_UID"));
        inspect.setItUiId(param.getString("it_UIID"));
        inspect.setItTkId(param.getString("it_TKID"));
        inspect.setItHdId(param.getString("it_HdID"));
        inspect.setItTrashId(param.getString("it_TrashID"));

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");//获取当前时间
        java.util.Date date = new java.util.Date();
        String inspectTime = formatter.format(date);

        // Keeps a caller-supplied it_InspectTime and uses the time of this call only when that key
        // is null.
        inspect.setItInspectTime(
                param.isNull("it_InspectTime") ? inspectTime : param.getString("it_InspectTime")
        );
        inspect.setItBelowGrade(param.getString("it_BelowGrade"));
        inspect.setItRemark(param.getString("it_Remark"));
        inspect.setItCheckClient(
                param.isNull("it_CheckClient") ? null : param.getInt("it_CheckClient")
        );
        inspect.setItGeogra(param.getString("it_Geogra"));
        inspect.setItState(
                param.isNull("it_State") ? null : param.getInt("it_State")
        );
        inspect.setItTaskReward(
                param.isNull("it_TaskReward") ? null : param.getDouble("it_TaskReward")
        );
        inspect.setItIsOk(
                param.isNull("it_IsOK") ? null : param.getInt("it_IsOK")
        );
        inspectDao.updateInspect(inspect,promise);
        promise.resolve("success");
    }

    /**
     * Uses the same field mapping as updateObject, but always overwrites the inspection time with
     * the current time and goes through updateInspectRecord. The DAO decides which row is matched.
     */
    @ReactMethod
    public void updateObjectByUidAndHdid(ReadableMap param, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        Inspect inspect = new Inspect();
        inspect.setItId(param.getString("it_ID"));
        inspect.setItUId(param.getString("it_UID"));
        inspect.setItUiId(param.getString("it_UIID"));
        inspect.setItTkId(param.getString("it_TKID"));
        inspect.setItHdId(param.getString("it_HdID"));
        inspect.setItTrashId(param.getString("it_TrashID"));

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");//获取当前时间
        java.util.Date date = new java.util.Date();
        String inspectTime = formatter.format(date);

        inspect.setItInspectTime(inspectTime);
        inspect.setItBelowGrade(param.getString("it_BelowGrade"));
        inspect.setItRemark(param.getString("it_Remark"));
        inspect.setItCheckClient(
                param.isNull("it_CheckClient") ? null : param.getInt("it_CheckClient")
        );
        inspect.setItGeogra(param.getString("it_Geogra"));
        inspect.setItState(
                param.isNull("it_State") ? null : param.getInt("it_State")
        );
        inspect.setItTaskReward(
                param.isNull("it_TaskReward") ? null : param.getDouble("it_TaskReward")
        );
        inspect.setItIsOk(
                param.isNull("it_IsOK") ? null : param.getInt("it_IsOK")
        );
        inspectDao.updateInspectRecord(inspect,promise);
        promise.resolve("success");
    }

    /**
     * Nothing is removed here. The method builds the full record, forces its state and sync to -1,
     * and passes it to deleteInspectRecord.
     */
    @ReactMethod
    public void deleteObjectByUidAndHdid(ReadableMap param, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        Inspect inspect = new Inspect();
        inspect.setItId(param.getString("it_ID"));
        inspect.setItUId(param.getString("it_UID"));
        inspect.setItUiId(param.getString("it_UIID"));
        inspect.setItTkId(param.getString("it_TKID"));
        inspect.setItHdId(param.getString("it_HdID"));
        inspect.setItTrashId(param.getString("it_TrashID"));

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");//获取当前时间
        java.util.Date date = new java.util.Date();
        String inspectTime = formatter.format(date);

        inspect.setItInspectTime(inspectTime);
        inspect.setItBelowGrade(param.getString("it_BelowGrade"));
        inspect.setItRemark(param.getString("it_Remark"));
        inspect.setItCheckClient(
                param.isNull("it_CheckClient") ? null : param.getInt("it_CheckClient")
        );
        inspect.setItGeogra(param.getString("it_Geogra"));
        // Any it_State sent by the caller is ignored for this call.
        inspect.setItState(-1);
        inspect.setItTaskReward(
                param.isNull("it_TaskReward") ? null : param.getDouble("it_TaskReward")
        );
        inspect.setItIsOk(
                param.isNull("it_IsOK") ? null : param.getInt("it_IsOK")
        );
        inspect.setItSync(-1);
        inspectDao.deleteInspectRecord(inspect,promise);
        promise.resolve("success");
    }

    /**
     * Returns each record that the DAO finds for item as a map with the same it_ keys used on
     * input, plus it_Sync. An empty result resolves an empty array.
     */
    @ReactMethod
    public void selectObjectByHdId(String item, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        List<Inspect> inspects = inspectDao.selectInspectByHdId(item,promise);
        WritableArray insArr = Arguments.createArray();
        // The order of the array is the order in which the DAO returned the rows.
        for(Inspect inspect:inspects){
            WritableMap wr = Arguments.createMap();
            wr.putString("it_ID", inspect.getItId());
            wr.putString("it_UID", inspect.getItUId());
            wr.putString("it_UIID", inspect.getItUiId());
            wr.putString("it_TKID", inspect.getItTkId());
            wr.putString("it_HdID", inspect.getItHdId());
            wr.putString("it_TrashID", inspect.getItTrashId());
            wr.putString("it_InspectTime", inspect.getItInspectTime());
            wr.putString("it_BelowGrade", inspect.getItBelowGrade());
            wr.putString("it_Remark", inspect.getItRemark());
            wr.putInt("it_CheckClient", inspect.getItCheckClient());
            wr.putString("it_Geogra", inspect.getItGeogra());
            wr.putInt("it_State", inspect.getItState());
            wr.putDouble("it_TaskReward", inspect.getItTaskReward());
            wr.putInt("it_IsOK", inspect.getItIsOk());
            wr.putInt("it_Sync", inspect.getItSync());
            insArr.pushMap(wr);
        }
        promise.resolve(insArr);
    }

    /**
     * Takes no filter from JavaScript. The DAO's sync-based query decides which rows are returned,
     * in the same map shape as selectObjectByHdId.
     */
    @ReactMethod
    public void selectObjectBySync(Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        List<Inspect> inspects = inspectDao.selectInspectBySync(promise);
        WritableArray insArr = Arguments.createArray();
        for(Inspect inspect:inspects){
            WritableMap wr = Arguments.createMap();
            wr.putString("it_ID", inspect.getItId());
            wr.putString("it_UID", inspect.getItUId());
            wr.putString("it_UIID", inspect.getItUiId());
            wr.putString("it_TKID", inspect.getItTkId());
            wr.putString("it_HdID", inspect.getItHdId());
            wr.putString("it_TrashID", inspect.getItTrashId());
            wr.putString("it_InspectTime", inspect.getItInspectTime());
            wr.putString("it_BelowGrade", inspect.getItBelowGrade());
            wr.putString("it_Remark", inspect.getItRemark());
            wr.putInt("it_CheckClient", inspect.getItCheckClient());
            wr.putString("it_Geogra", inspect.getItGeogra());
            wr.putInt("it_State", inspect.getItState());
            wr.putDouble("it_TaskReward", inspect.getItTaskReward());
            wr.putInt("it_IsOK", inspect.getItIsOk());
            wr.putInt("it_Sync", inspect.getItSync());
            insArr.pushMap(wr);
        }
        promise.resolve(insArr);
    }

    /**
     * Merges server records into the local table. Resolves "none" for an empty array. Otherwise
     * resolves "success" once every element is handled, even if all were skipped as older. A time
     * that is neither yyyy-MM-dd HH:mm:ss.SSS nor yyyy-MM-dd HH:mm:ss rejects the call.
     */
    @ReactMethod
    // return_msg: success none
    public void updateObjectWithSync(ReadableArray inspectArr, Promise promise) {
        // One DAO serves the whole array, so every element is looked up and written through the
        // same instance.
        InspectDao inspectDao = new InspectDao(mContext);
        // A timestamp that fails to parse rejects the call, so no record is compared with another's date.
        Date serverDate = new Date();
        Date sqlDate = new Date();
        if(inspectArr.size()!=0) {
            // Elements are handled in array order. When a later element fails to parse, the
            // earlier ones have already been written by the time the call rejects.
            for (int i = 0; i < inspectArr.size(); i++) {
                Inspect inspect = new Inspect();
                inspect.setItId(inspectArr.getMap(i).getString("it_ID"));
                inspect.setItUId(inspectArr.getMap(i).getString("it_UID"));
                inspect.setItUiId(inspectArr.getMap(i).getString("it_UIID"));
                inspect.setItTkId(inspectArr.getMap(i).getString("it_TKID"));
                inspect.setItHdId(inspectArr.getMap(i).getString("it_HdID"));
                inspect.setItTrashId(inspectArr.getMap(i).getString("it_TrashID"));

                //时间处理
                String serverDateStr;
                // Server times may use an ISO-style "T" between date and time. Replacing it gives
                // the space-separated form that both parse patterns expect.
                if (inspectArr.getMap(i).getString("it_InspectTime").contains("T")) {
                    serverDateStr = inspectArr.getMap(i).getString("it_InspectTime").replace("T", " ");
                } else {
                    serverDateStr = inspectArr.getMap(i).getString("it_InspectTime");
                }
                // sdf_cmp turns a date into 17 fixed-width digits, so comparing two such strings
                // as text orders them the same way as the instants. For example, 09:05:01.007
                // becomes ...090501007 and 10:00:00.000 becomes ...100000000, and the first sorts
                // lower.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                SimpleDateFormat sdf_cmp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                try {
                    serverDate = parseTime(sdf, serverDateStr);
                } catch (ParseException e) {
                    promise.reject(e);//时间无法解析，不能判断新旧
                    return;
                }
                // The server time is reduced to this digit string once per element and reused for
                // every local row it is compared against.
                String dateServer = sdf_cmp.format(serverDate);

                // The string after the T replacement is stored as is, so a server time given
                // without milliseconds keeps that shorter form locally.
                inspect.setItInspectTime(serverDateStr);
                inspect.setItBelowGrade(inspectArr.getMap(i).getString("it_BelowGrade"));
                inspect.setItRemark(inspectArr.getMap(i).getString("it_Remark"));
                inspect.setItCheckClient(
                        inspectArr.getMap(i).isNull("it_CheckClient") ? null : inspectArr.getMap(i).getInt("it_CheckClient")
                );
                inspect.setItGeogra(inspectArr.getMap(i).getString("it_Geogra"));
                inspect.setItState(
                        inspectArr.getMap(i).isNull("it_State") ? null : inspectArr.getMap(i).getInt("it_State")
                );
                inspect.setItTaskReward(inspectArr.getMap(i).isNull("it_TaskReward")?null:inspectArr.getMap(i).getDouble("it_TaskReward"));
                inspect.setItIsOk(inspectArr.getMap(i).isNull("it_IsOK")?null:inspectArr.getMap(i).getInt("it_IsOK"));
                //查询数据库
                List<Inspect> inspects = inspectDao.selectInspectByItId(inspect.getItId(), promise);
                // When no local row exists, the server record is inserted with sync 1 and no date
                // comparison is made.
                if (inspects.size() == 0) {
                    inspect.setItSync(1);
                    inspectDao.addInspect(inspect, promise);
                } else {
                    for (Inspect inspect_local : inspects) {
                        try {
                            // Local times are parsed with the same two-pattern fallback as server
                            // times.
                            sqlDate = parseTime(sdf, inspect_local.getItInspectTime());
                        } catch (ParseException e) {
                            promise.reject(e);
                            return;
                        }
                        String dateSql = sdf_cmp.format(sqlDate);
                        // The update is skipped only when the server copy is strictly older. Equal
                        // times still rewrite the row, so sending the same record twice rewrites
                        // it twice.
                        if (dateServer.compareTo(dateSql) < 0) {
                            Log.i("sync","数据过期，不更新");
                        } else {
                            inspect.setItSync(1);
                            // The record passed to the DAO is the one built from the server data,
                            // not inspect_local, so the server's fields are what get written.
                            inspectDao.updateInspectWithSync(inspect, promise);
                        }
                    }
                }
            }
            // Reached only when every element was parsed, so "success" means the whole array was
            // processed.
            promise.resolve("success");
        }else{
            promise.resolve("none");
        }
    }

    /**
     * item reaches the DAO's date query unchanged. Any format it must follow is set there.
     */
    @ReactMethod
    public void selectAllObjectByDate(String item, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        List<Inspect> inspects = inspectDao.selectInspectByDate(item,promise);
        WritableArray insArr = Arguments.createArray();
        for(Inspect inspect:inspects){
            WritableMap wr = Arguments.createMap();
            wr.putString("it_ID", inspect.getItId());
            wr.putString("it_UID", inspect.getItUId());
            wr.putString("it_UIID", inspect.getItUiId());
            wr.putString("it_TKID", inspect.getItTkId());
            wr.putString("it_HdID", inspect.getItHdId());
            wr.putString("it_TrashID", inspect.getItTrashId());
            wr.putString("it_InspectTime", inspect.getItInspectTime());
            wr.putString("it_BelowGrade", inspect.getItBelowGrade());
            wr.putString("it_Remark", inspect.getItRemark());
            wr.putInt("it_CheckClient", inspect.getItCheckClient());
            wr.putString("it_Geogra", inspect.getItGeogra());
            wr.putInt("it_State", inspect.getItState());
            wr.putDouble("it_TaskReward", inspect.getItTaskReward());
            wr.putInt("it_IsOK", inspect.getItIsOk());
            wr.putInt("it_Sync", inspect.getItSync());
            insArr.pushMap(wr);
        }
        promise.resolve(insArr);
    }

    /**
     * Inserts the given record with sync 1 only when no local row has its it_ID. An existing row
     * is left untouched.
     */
    @ReactMethod
    // return_msg: success none
    public void selectObjectByInspect(ReadableMap inspect, Promise promise) {
        InspectDao inspectDao = new InspectDao(mContext);
        List<Inspect> inspects = inspectDao.selectInspectByItId(inspect.getString("it_ID"), promise);
        if (inspects.size() == 0) {
            Inspect inspect_new = new Inspect();
            inspect_new.setItId(inspect.getString("it_ID"));
            inspect_new.setItUId(inspect.getString("it_UID"));
            inspect_new.setItUiId(inspect.getString("it_UIID"));
            inspect_new.setItTkId(inspect.getString("it_TKID"));
            inspect_new.setItHdId(inspect.getString("it_HdID"));
            inspect_new.setItTrashId(inspect.getString("it_TrashID"));

            String inspectTimeStr;
            // Gets the same "T" normalisation as updateObjectWithSync, but the time is not parsed
            // here, so a malformed time is stored without any check.
            if (inspect.getString("it_InspectTime").contains("T")) {
                inspectTimeStr = inspect.getString("it_InspectTime").replace("T", " ");
            } else {
                inspectTimeStr = inspect.getString("it_InspectTime");
            }

            inspect_new.setItInspectTime(inspectTimeStr);
            inspect_new.setItBelowGrade(inspect.getString("it_BelowGrade"));
            inspect_new.setItRemark(inspect.getString("it_Remark"));
            inspect_new.setItCheckClient(inspect.isNull("it_CheckClient") ? null : inspect.getInt("it_CheckClient"));
            inspect_new.setItGeogra(inspect.getString("it_Geogra"));
            inspect_new.setItState(inspect.isNull("it_State") ? null : inspect.getInt("it_State"));
            inspect_new.setItTaskReward(inspect.isNull("it_TaskReward")?null:inspect.getDouble("it_TaskReward"));
            inspect_new.setItIsOk(inspect.isNull("it_IsOK")?null:inspect.getInt("it_IsOK"));
            inspect_new.setItSync(1);
            inspectDao.addInspect(inspect_new, promise);
            promise.resolve("success");

        }else{
            promise.resolve("none");
        }
    }

    /*按毫秒格式解析时间，没有毫秒时按秒解析*/
    private static Date parseTime(SimpleDateFormat sdf, String time) throws ParseException {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, which lets the seconds-only fallback run. Only that second parse can throw
        // ParseException. Text without the .SSS part stops the first pattern, because the expected
        // dot is missing.
        Date date = sdf.parse(time, new ParsePosition(0));
        return date != null ? date : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    /**
     * Resolves the device-local date of the call as a yyyy-MM-dd string, with no time part.
     */
    @ReactMethod
    public void getShortDate(Promise promise) {
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");//获取当前时间
        java.util.Date date = new java.util.Date();
        String shortdate = formatter.format(date);
        promise.resolve(shortdate);
    }

}
