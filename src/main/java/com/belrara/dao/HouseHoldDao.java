/*
 * Stores and reads household records in the local SQLite table houseHold_table through
 * WasteDBOpenHelper, and builds per-unit inspection lists and counts by joining that table to
 * inspect_table. Every public method follows the same cycle: take a database handle from the
 * helper, begin a transaction, run one statement, mark the transaction successful, then end it and
 * close the handle in finally, so no connection stays open after a call. Private parse methods map
 * cursor rows to entities by column name, so their names must stay in step with the SQL and
 * aliases above them. Failures are reported through the caller's React Native Promise with reject,
 * except in the two count methods, which take no promise and throw RuntimeException instead.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.bridge.Promise;
import com.belrara.entity.HoldInspects;
import com.belrara.entity.HouseHold;
import com.belrara.entity.Statistical;
import com.belrara.sqliteDB.WasteDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 住户dao
 */

public class HouseHoldDao {
    /**
     * Kept from the constructor; within this class it is only used to build the helper.
     */
    private Context mContext=null;
    /**
     * Created once per DAO and shared by all methods; each call asks it for a handle and closes
     * that handle before returning.
     */
    private WasteDBOpenHelper wasteDBOpenHelper=null;

    /**
     * Builds the helper at construction, but no database is opened until a method calls
     * getWritableDatabase or getReadableDatabase.
     */
    public HouseHoldDao(Context mContext) {
        this.mContext = mContext;
        wasteDBOpenHelper=new WasteDBOpenHelper(mContext);
    }


    /**
     * 添加注档信息
     */
    public void addHouseHold(HouseHold houseHold, Promise promise)
    {
        // The column list and the bound-value array below are matched by position only: the n-th
        // getter fills the n-th column. Adding or reordering a column means editing both lists in
        // the same order. The id column is not listed, so its value is left to the table
        // definition.
        String addHouseHoldSql="insert into houseHold_table (hd_id, hd_name," +
                "hd_idCard, hd_tel, hd_isTelCheck, hd_number, hd_cuId, hd_buildId," +
                " hd_layer, hd_canReceiveMoney, hd_estimateMoney, hd_frozenMoney, hd_dateTime," +
                " hd_state, hd_joinTime, hd_isPermanent, hd_isJoin, hd_unitName, hd_sign," +
                " hd_signDate, hd_houseNo, hd_isPolicy, hd_isGrant, hd_isProposal, hd_settlementType," +
                " hd_remark, cu_Name, cu_id, hb_Name, hb_id, inChargeName, coachName, inChargeId," +
                " is_visible) values(?,?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Declared outside try so that finally can tell whether a handle was ever obtained.
        SQLiteDatabase db=null;
        try{
            db = wasteDBOpenHelper.getWritableDatabase();
            // The transaction wraps one statement: endTransaction in finally commits only because
            // setTransactionSuccessful ran first, and rolls back if execSQL threw before it.
            db.beginTransaction();
            db.execSQL(addHouseHoldSql,new Object[]{
                    houseHold.getHdId(),houseHold.getHdName(), houseHold.getHdIdCard(),
                    houseHold.getHdTel(),houseHold.getHdIsTelCheck(), houseHold.getHdNumber(),
                    houseHold.getHdCuId(),houseHold.getHdBuidId(), houseHold.getHdLayer(),
                    houseHold.getHdCanReceiveMoney(),houseHold.getHdEstimateMoney(), houseHold.getHdFrozenMoney(),
                    houseHold.getHdDateTime(),houseHold.getHdState(), houseHold.getHdJoinTime(),
                    houseHold.getHdIsPermanent(),houseHold.getHdIsJoin(), houseHold.getHdUnitName(),
                    houseHold.getHdSign(),houseHold.getHdSignDate(), houseHold.getHdHouseNo(),
                    houseHold.getHdIsPolicy(),houseHold.getHdIsGrant(), houseHold.getHdIsProposal(),
                    houseHold.getHdSettlementType(),houseHold.getHdRemark(), houseHold.getCuName(),
                    houseHold.getCuId(),houseHold.getHbName(), houseHold.getHbId(),
                    houseHold.getInChargeName(),houseHold.getCoachName(), houseHold.getInChargeId(),
                    houseHold.getIsVisible()});
            db.setTransactionSuccessful();
        }catch(Exception e){
            // The promise is only rejected here. Success is not reported through it in this
            // method, so the caller decides what to send back.
            promise.reject(e);
        }finally {
            // db stays null if getWritableDatabase threw, and then there is no transaction to end.
            // endTransaction must run before close, because the transaction belongs to this
            // handle.
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新住户信息
     */
    public void updateHouseHold(HouseHold houseHold, Promise promise)
    {
        // hd_id is the only key. It is bound last, to the where clause, after the 33 set values,
        // and the getter order must follow the set list exactly. A record whose hd_id is not in
        // the table updates no row and raises no error.
        String updateHdSql="update houseHold_table set hd_name = ?, hd_idCard = ?, hd_tel = ?," +
                " hd_isTelCheck = ?, hd_number = ?, hd_cuId = ?, hd_buildId = ?, hd_layer = ?," +
                " hd_canReceiveMoney = ?,hd_estimateMoney = ?, hd_frozenMoney = ?, hd_dateTime = ?," +
                " hd_state = ?, hd_joinTime = ?, hd_isPermanent = ?, hd_isJoin = ?, hd_unitName = ?," +
                " hd_sign = ?, hd_signDate = ?, hd_houseNo = ?, hd_isPolicy = ?, hd_isGrant = ?, " +
                "hd_isProposal = ?, hd_settlementType = ?, hd_remark = ?, cu_Name = ?, cu_id = ?," +
                " hb_Name = ?, hb_id = ?, inChargeName = ?, coachName = ?, inChargeId = ?, is_visible = ? where hd_id = ?";
        SQLiteDatabase db=null;
        try{
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(updateHdSql,new Object[]{
                    houseHold.getHdName(), houseHold.getHdIdCard(), houseHold.getHdTel(),
                    houseHold.getHdIsTelCheck(), houseHold.getHdNumber(), houseHold.getHdCuId(),
                    houseHold.getHdBuidId(), houseHold.getHdLayer(), houseHold.getHdCanReceiveMoney(),
                    houseHold.getHdEstimateMoney(), houseHold.getHdFrozenMoney(), houseHold.getHdDateTime(),
                    houseHold.getHdState(), houseHold.getHdJoinTime(), houseHold.getHdIsPermanent(),
                    houseHold.getHdIsJoin(), houseHold.getHdUnitName(), houseHold.getHdSign(),
                    houseHold.getHdSignDate(), houseHold.getHdHouseNo(), houseHold.getHdIsPolicy(),
                    houseHold.getHdIsGrant(), houseHold.getHdIsProposal(), houseHold.getHdSettlementType(),
                    houseHold.getHdRemark(), houseHold.getCuName(), houseHold.getCuId(),
                    houseHold.getHbName(), houseHold.getHbId(), houseHold.getInChargeName(),
                    houseHold.getCoachName(), houseHold.getInChargeId(), houseHold.getIsVisible(),
                    houseHold.getHdId()});
            // Reached only if execSQL returned normally, so a failed update is rolled back in
            // finally.
            db.setTransactionSuccessful();
        }catch(Exception e){
            promise.reject(e);
        }finally {
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
    }


    /**
     * 查询所有住户信息
     */
    public List<HouseHold> selectHouseHolds(Promise promise) {
        // No filter and no order by: every row, including those whose is_visible is not 1, comes
        // back in whatever order SQLite yields.
        String selectHdSql="select * from houseHold_table";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<HouseHold> houseHolds=null;
        try{
            db = wasteDBOpenHelper.getReadableDatabase();
            // The read changes no data, so committing or rolling back this transaction only closes
            // the read. It keeps the same open, transaction and close cycle as the write methods.
            db.beginTransaction();
            cursor=db.rawQuery(selectHdSql,null);
            // The list is created only after rawQuery succeeds. The catch block replaces it, so a
            // failure still returns an empty list rather than null.
            houseHolds=new ArrayList<>();
            while (cursor.moveToNext()){
                houseHolds.add(parseHouseHold(cursor));
            }
            // Marked only after every row has been parsed, so a parse error in any row ends in the
            // catch with an empty result.
            db.setTransactionSuccessful();
        }catch (Exception e){
            promise.reject(e);
            houseHolds=new ArrayList<>();
        }finally {
            // The cursor is closed before the database handle, while that handle is still open.
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return houseHolds;
    }

    /**
     * 根据hd_id查询住户信息
     */
    public List<HouseHold> selectHouseHoldByHdId(String hdId, Promise promise) {
        // Returns a list: empty for an unknown hdId, otherwise every row whose hd_id matches.
        String selectByIdSql="select * from houseHold_table where hd_id = ?";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<HouseHold> houseHolds=null;
        try{
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            // hdId is bound as the single placeholder value, so it is compared as a value and
            // never spliced into the SQL text.
            cursor=db.rawQuery(selectByIdSql,new String[]{hdId});
            houseHolds=new ArrayList<>();
            while (cursor.moveToNext()){
                houseHolds.add(parseHouseHold(cursor));
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            promise.reject(e);
            houseHolds=new ArrayList<>();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return houseHolds;
    }



    /**
     * 根据inChargeId, buildId，is_visible查询所有unitName
     */
    public List<String> selectHdUnitNames(String inChargeId, String hdBuildId, Integer isVisible, Promise promise) {

        // group by with no aggregate returns each distinct hd_unitName once. With no order by, the
        // order of names is up to SQLite.
        String selectByIdSql="select hd_unitName from houseHold_table where inChargeId = ? and " +
                "hd_buildId = ? and is_visible = ? group by hd_unitName";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<String> unitNames=null;
        try{
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            // isVisible is turned into text for binding by string concatenation, so a null Integer
            // is bound as the text null rather than SQL NULL.
            cursor=db.rawQuery(selectByIdSql,new String[]{inChargeId,hdBuildId,isVisible+""});
            unitNames = new ArrayList<>();
            while (cursor.moveToNext()){
                // Rows whose unit name is NULL form one group of their own, which is added as a
                // single null entry.
                unitNames.add(cursor.getString(cursor.getColumnIndex("hd_unitName")));
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            promise.reject(e);
            unitNames = new ArrayList<>();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return unitNames;

    }


    /**
     * 联条件级查询
     */
    public List<HoldInspects> selectHoldByHdUnitName(String date, String inChargeId, String hbId,
                                                     Integer isVisible, String hdUnitName,
                                                     String keyText, String field, Promise promise) {

        // The date test sits in the ON clause, not WHERE, so a household with no inspection on
        // that date still appears once, with every b column NULL; in WHERE it would drop those
        // households. A household inspected several times that day appears once per inspection.
        // date() yields YYYY-MM-DD, so the date argument must have that form to match. Sorting
        // casts hd_number to a number first, so "2" precedes "10", and text order breaks ties, so
        // "10" precedes "10A"; a value with no leading digits casts to 0 and sorts first.
        String selectHoultSql=" select * from houseHold_table a left join inspect_table b on " +
                "a.hd_id = b.it_hdId and date(b.it_inspectTime) = ? where a.inChargeId = ? and a.hd_buildId = ? " +
                "and a.is_visible = ? and a.hd_unitName = ? order by cast(a.hd_number as int) asc, a.hd_number asc";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<HoldInspects> holdInspectses=null;
        try {
            db = wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            // Bind order follows the placeholders: date, inChargeId, then hbId, which is compared
            // with a.hd_buildId, then visibility and unit name.
            cursor = db.rawQuery(selectHoultSql,new String[]{date,inChargeId,hbId,isVisible+"",hdUnitName});
            holdInspectses = new ArrayList<>();
            while (cursor.moveToNext()){
                // Each joined row becomes one HoldInspects that carries both the household fields
                // and that row's inspection fields.
                holdInspectses.add(parseHoldInspects(cursor));
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            promise.reject(e);
            holdInspectses = new ArrayList<>();
        } finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return holdInspectses;
    }



    /**
     * 根据inChargeId查询总户数
     */
    public Integer selectHoldsNumber(String inChargeId) {
        // count(*) always yields exactly one row, even when no household matches, so moveToFirst
        // succeeds and getInt(0) reads 0 in that case.
        String selectNumSql="select count(*) from houseHold_table where inChargeId = ?";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        Integer holdsNum=0;
        try{
            db= wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(selectNumSql,new String[]{inChargeId});
            cursor.moveToFirst();
            holdsNum = cursor.getInt(0);
            db.setTransactionSuccessful();
        }catch (Exception e){
            // With no promise to reject, failure becomes an unchecked exception that wraps the
            // cause; finally still closes the cursor and database before it propagates.
            throw new RuntimeException("根据inChargeId查询总户数失败",e);
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return holdsNum;
    }



    /**
     * 根据inChargeId、cuId查询总户数、已加入、已签户数
     */
    public List<Statistical> selectCounts(String inChargeId,String cuId) {
        // Each count(case ... then 1 else null end) counts only rows where its condition holds,
        // because count skips NULL. Example: 5 matching households, 3 with hd_isJoin = 1 and 2
        // with hd_sign = 1, give num1 = 5, num2 = 3, num3 = 2. With no group by, the query always
        // returns one row, all zeros when nothing matches.
        String selectCountSql = "select count(*) as num1, count(case when hd_isJoin = 1 then 1 else null end) as num2, count(case when hd_sign = 1 then 1 else null end) as num3 from houseHold_table where inChargeId = ? and cu_id = ?";
        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<Statistical> counts=null;
        try{
            db= wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(selectCountSql,new String[]{inChargeId, cuId});
            counts = new ArrayList<>();
            // Because the query always returns one row, this loop adds exactly one Statistical.
            while (cursor.moveToNext()){
                counts.add(parseStatistical(cursor));
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            // Like selectHoldsNumber, failure is raised as an exception instead of going through a
            // promise.
            throw new RuntimeException("根据inChargeId、cuId查询总户数失败",e);
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return counts;
    }

    /**
     * 根据inChargeId删除住户信息
     */
    public void deleteByInChargeId(String inChargeId, Promise promise) {
        // Removes every household of that inChargeId in one statement; a value that matches
        // nothing deletes nothing and is not an error.
        String deleteSql="delete from houseHold_table where inChargeId = ?";
        SQLiteDatabase db=null;
        try{
            db = wasteDBOpenHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(deleteSql,new Object[]{inChargeId});
            db.setTransactionSuccessful();
        }catch (Exception e){
            promise.reject(e);
        }finally {
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
    }


    /**
     * 监理查询单元考核信息
     */
    public List<Statistical> selectInsCountByUnitName(String inChargeId, String hdBuildId, String date, String unitName, Promise promise) {

        // One aggregate row over the left join. holds counts joined rows, so a household with no
        // inspection that day counts once and one with two counts twice. "is not 1" also matches
        // NULL, so uninspected households fall under notInspectHolds. it_isOk 0, 1 and 2 split
        // inspected rows into qualified, failed and notServe. Example: 4 households, one inspected
        // with it_isOk 0, one with 1, two with no row: holds 4, inspectHolds 2, notInspectHolds 2,
        // qualified 1, failed 1, notServe 0. Visibility is fixed to 1 here.
        String selectSql = "select a.hb_name,a.hd_unitName,count(1) holds, count(case when b.it_state = 1 then 1 else null end) inspectHolds, count(case when b.it_state is not 1 then 1 else null end) notInspectHolds, count(case when b.it_state = 1 and b.it_isOk = 0 then 1 else null end) qualifiedHolds, count(case when b.it_state = 1 and b.it_isOk = 1 then 1 else null end) failedHolds, count(case when b.it_state = 1 and b.it_isOk = 2 then 1 else null end) notServeHolds from houseHold_table a left join inspect_table b on a.hd_id = b.it_hdId and date(b.it_inspectTime) = ? where a.inChargeId = ? and a.hd_buildId = ? and a.is_visible = 1 and a.hd_unitName = ?";

        SQLiteDatabase db=null;
        Cursor cursor=null;
        List<Statistical> counts=null;
        try{
            db= wasteDBOpenHelper.getReadableDatabase();
            db.beginTransaction();
            // Bind order follows the placeholders: the date in the join condition comes first,
            // before the three where values.
            cursor = db.rawQuery(selectSql,new String[]{date, inChargeId, hdBuildId, unitName});
            counts = new ArrayList<>();
            while (cursor.moveToNext())
            {
                // Runs once, because the statement aggregates without group by. With no matching
                // household the row still comes back, with null hb_name and hd_unitName and every
                // count 0; otherwise hd_unitName equals unitName and hb_name is taken from one of
                // the matched rows.
                counts.add(parseStatCount(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            promise.reject(e);
            counts = new ArrayList<>();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            if(db!=null){
                db.endTransaction();
                db.close();
            }
        }
        return counts;
    }




    /******************************************************Private Method*********************************************/
    /**
     * 解析住户信息
     */
    private HouseHold parseHouseHold(Cursor cursor) {
        // Maps one houseHold_table row by column name; getColumnIndex returns -1 for a name not in
        // the cursor, so every name read here must be among the selected columns. Flags and
        // counters are read as int, money fields as double and the rest as strings.
        HouseHold houseHold=new HouseHold();
        // id is read back although addHouseHold never writes it, so its value is whatever the
        // table holds.
        houseHold.setId(cursor.getInt(cursor.getColumnIndex("id")));
        houseHold.setHdId(cursor.getString(cursor.getColumnIndex("hd_id")));
        houseHold.setHdName(cursor.getString(cursor.getColumnIndex("hd_name")));
        houseHold.setHdIdCard(cursor.getString(cursor.getColumnIndex("hd_idCard")));
        houseHold.setHdTel(cursor.getString(cursor.getColumnIndex("hd_tel")));
        houseHold.setHdIsTelCheck(cursor.getInt(cursor.getColumnIndex("hd_isTelCheck")));
        houseHold.setHdNumber(cursor.getString(cursor.getColumnIndex("hd_number")));
        houseHold.setHdCuId(cursor.getString(cursor.getColumnIndex("hd_cuId")));
        houseHold.setHdBuidId(cursor.getString(cursor.getColumnIndex("hd_buildId")));
        houseHold.setHdLayer(cursor.getInt(cursor.getColumnIndex("hd_layer")));
        houseHold.setHdCanReceiveMoney(cursor.getDouble(cursor.getColumnIndex("hd_canReceiveMoney")));
        houseHold.setHdEstimateMoney(cursor.getDouble(cursor.getColumnIndex("hd_estimateMoney")));
        houseHold.setHdFrozenMoney(cursor.getDouble(cursor.getColumnIndex("hd_frozenMoney")));
        houseHold.setHdDateTime(cursor.getString(cursor.getColumnIndex("hd_dateTime")));
        houseHold.setHdState(cursor.getInt(cursor.getColumnIndex("hd_state")));
        houseHold.setHdJoinTime(cursor.getString(cursor.getColumnIndex("hd_joinTime")));
        houseHold.setHdIsPermanent(cursor.getInt(cursor.getColumnIndex("hd_isPermanent")));
        houseHold.setHdIsJoin(cursor.getInt(cursor.getColumnIndex("hd_isJoin")));
        houseHold.setHdUnitName(cursor.getString(cursor.getColumnIndex("hd_unitName")));
        houseHold.setHdSign(cursor.getInt(cursor.getColumnIndex("hd_sign")));
        houseHold.setHdSignDate(cursor.getString(cursor.getColumnIndex("hd_signDate")));
        houseHold.setHdHouseNo(cursor.getString(cursor.getColumnIndex("hd_houseNo")));
        houseHold.setHdIsPolicy(cursor.getInt(cursor.getColumnIndex("hd_isPolicy")));
        houseHold.setHdIsGrant(cursor.getInt(cursor.getColumnIndex("hd_isGrant")));
        houseHold.setHdIsProposal(cursor.getInt(cursor.getColumnIndex("hd_isProposal")));
        houseHold.setHdSettlementType(cursor.getInt(cursor.getColumnIndex("hd_settlementType")));
        houseHold.setHdRemark(cursor.getString(cursor.getColumnIndex("hd_remark")));
        // Reads cu_name and hb_name in lower case, while the insert and update statements write
        // cu_Name and hb_Name.
        houseHold.setCuName(cursor.getString(cursor.getColumnIndex("cu_name")));
        houseHold.setCuId(cursor.getString(cursor.getColumnIndex("cu_id")));
        houseHold.setHbName(cursor.getString(cursor.getColumnIndex("hb_name")));
        houseHold.setHbId(cursor.getString(cursor.getColumnIndex("hb_id")));
        houseHold.setInChargeName(cursor.getString(cursor.getColumnIndex("inChargeName")));
        houseHold.setCoachName(cursor.getString(cursor.getColumnIndex("coachName")));
        houseHold.setInChargeId(cursor.getString(cursor.getColumnIndex("inChargeId")));
        houseHold.setIsVisible(cursor.getInt(cursor.getColumnIndex("is_visible")));
        return houseHold;
    }


    /**
     * 解析户信息
     */
    private HoldInspects parseHoldInspects(Cursor cursor) {
        // Reads the same household columns as parseHouseHold, then the inspect_table columns of
        // the same joined row. For a household with no inspection on the requested date every it_
        // column is NULL, so its string fields come back null.
        HoldInspects holdInspects=new HoldInspects();
        holdInspects.setId(cursor.getInt(cursor.getColumnIndex("id")));
        holdInspects.setHdId(cursor.getString(cursor.getColumnIndex("hd_id")));
        holdInspects.setHdName(cursor.getString(cursor.getColumnIndex("hd_name")));
        holdInspects.setHdIdCard(cursor.getString(cursor.getColumnIndex("hd_idCard")));
        holdInspects.setHdTel(cursor.getString(cursor.getColumnIndex("hd_tel")));
        holdInspects.setHdIsTelCheck(cursor.getInt(cursor.getColumnIndex("hd_isTelCheck")));
        holdInspects.setHdNumber(cursor.getString(cursor.getColumnIndex("hd_number")));
        holdInspects.setHdCuId(cursor.getString(cursor.getColumnIndex("hd_cuId")));
        holdInspects.setHdBuidId(cursor.getString(cursor.getColumnIndex("hd_buildId")));
        holdInspects.setHdLayer(cursor.getInt(cursor.getColumnIndex("hd_layer")));
        holdInspects.setHdCanReceiveMoney(cursor.getDouble(cursor.getColumnIndex("hd_canReceiveMoney")));
        holdInspects.setHdEstimateMoney(cursor.getDouble(cursor.getColumnIndex("hd_estimateMoney")));
        holdInspects.setHdFrozenMoney(cursor.getDouble(cursor.getColumnIndex("hd_frozenMoney")));
        holdInspects.setHdDateTime(cursor.getString(cursor.getColumnIndex("hd_dateTime")));
        holdInspects.setHdState(cursor.getInt(cursor.getColumnIndex("hd_state")));
        holdInspects.setHdJoinTime(cursor.getString(cursor.getColumnIndex("hd_joinTime")));
        holdInspects.setHdIsPermanent(cursor.getInt(cursor.getColumnIndex("hd_isPermanent")));
        holdInspects.setHdIsJoin(cursor.getInt(cursor.getColumnIndex("hd_isJoin")));
        holdInspects.setHdUnitName(cursor.getString(cursor.getColumnIndex("hd_unitName")));
        holdInspects.setHdSign(cursor.getInt(cursor.getColumnIndex("hd_sign")));
        holdInspects.setHdSignDate(cursor.getString(cursor.getColumnIndex("hd_signDate")));
        holdInspects.setHdHouseNo(cursor.getString(cursor.getColumnIndex("hd_houseNo")));
        holdInspects.setHdIsPolicy(cursor.getInt(cursor.getColumnIndex("hd_isPolicy")));
        holdInspects.setHdIsGrant(cursor.getInt(cursor.getColumnIndex("hd_isGrant")));
        holdInspects.setHdIsProposal(cursor.getInt(cursor.getColumnIndex("hd_isProposal")));
        holdInspects.setHdSettlementType(cursor.getInt(cursor.getColumnIndex("hd_settlementType")));
        holdInspects.setHdRemark(cursor.getString(cursor.getColumnIndex("hd_remark")));
        holdInspects.setCuName(cursor.getString(cursor.getColumnIndex("cu_name")));
        holdInspects.setCuId(cursor.getString(cursor.getColumnIndex("cu_id")));
        holdInspects.setHbName(cursor.getString(cursor.getColumnIndex("hb_name")));
        holdInspects.setHbId(cursor.getString(cursor.getColumnIndex("hb_id")));
        holdInspects.setInChargeName(cursor.getString(cursor.getColumnIndex("inChargeName")));
        holdInspects.setCoachName(cursor.getString(cursor.getColumnIndex("coachName")));
        holdInspects.setInChargeId(cursor.getString(cursor.getColumnIndex("inChargeId")));
        holdInspects.setIsVisible(cursor.getInt(cursor.getColumnIndex("is_visible")));

        // From here on the values come from the inspect_table side of the join built in
        // selectHoldByHdUnitName.
        holdInspects.setItId(cursor.getString(cursor.getColumnIndex("it_Id")));
        holdInspects.setItUId(cursor.getString(cursor.getColumnIndex("it_uId")));
        holdInspects.setItUiId(cursor.getString(cursor.getColumnIndex("it_uiId")));
        holdInspects.setItTkId(cursor.getString(cursor.getColumnIndex("it_tkId")));
        holdInspects.setItHdId(cursor.getString(cursor.getColumnIndex("it_hdId")));
        holdInspects.setItTrashId(cursor.getString(cursor.getColumnIndex("it_trashId")));
        holdInspects.setItInspectTime(cursor.getString(cursor.getColumnIndex("it_inspectTime")));
        holdInspects.setItBelowGrade(cursor.getString(cursor.getColumnIndex("it_belowGrade")));
        holdInspects.setItRemark(cursor.getString(cursor.getColumnIndex("it_remark")));
        holdInspects.setItCheckClient(cursor.getInt(cursor.getColumnIndex("it_checkClient")));
        holdInspects.setItGeogra(cursor.getString(cursor.getColumnIndex("it_geogra")));
        holdInspects.setItState(cursor.getInt(cursor.getColumnIndex("it_state")));
        holdInspects.setItTaskReward(cursor.getDouble(cursor.getColumnIndex("it_taskReward")));
        holdInspects.setItIsOk(cursor.getInt(cursor.getColumnIndex("it_isOk")));
        holdInspects.setItSync(cursor.getInt(cursor.getColumnIndex("it_sync")));
        return holdInspects;
    }



    /**
     * 解析户数统计信息
     */
    private Statistical parseStatistical(Cursor cursor) {
        // Maps the aliases of selectCounts: num1 to all households, num2 to joined ones, num3 to
        // signed ones.
        Statistical statistical = new Statistical();
        statistical.setHolds(cursor.getInt(cursor.getColumnIndex("num1")));
        statistical.setJoinHolds(cursor.getInt(cursor.getColumnIndex("num2")));
        statistical.setSignHolds(cursor.getInt(cursor.getColumnIndex("num3")));
        return statistical;
    }

    /**
     * 解析户数统计信息
     */
    private Statistical parseStatCount(Cursor cursor) {
        // Reads the aliases defined in the select list of selectInsCountByUnitName; renaming an
        // alias there needs the same change here, or getColumnIndex finds no column.
        Statistical statistical = new Statistical();
        statistical.setHbName(cursor.getString(cursor.getColumnIndex("hb_name")));
        statistical.setUnitName(cursor.getString(cursor.getColumnIndex("hd_unitName")));
        statistical.setHolds(cursor.getInt(cursor.getColumnIndex("holds")));
        statistical.setInspectHolds(cursor.getInt(cursor.getColumnIndex("inspectHolds")));
        statistical.setNotInspectHolds(cursor.getInt(cursor.getColumnIndex("notInspectHolds")));
        statistical.setQualifiedHolds(cursor.getInt(cursor.getColumnIndex("qualifiedHolds")));
        statistical.setFailedHolds(cursor.getInt(cursor.getColumnIndex("failedHolds")));
        statistical.setNotServeHolds(cursor.getInt(cursor.getColumnIndex("notServeHolds")));
        return statistical;
    }
}
