/*
 * Reads and writes building rows in the local SQLite database for a React Native bridge, and
 * counts households per building or per unit from the household and inspection tables. Each public
 * method opens its own connection from the helper, wraps its single statement in a transaction,
 * and closes the connection in finally, so no database handle is shared between calls. Errors
 * never propagate to the caller: they go to the given Promise through reject, and the query
 * methods then return an empty list. Query rows become entities through the private parse helpers,
 * which look columns up by name.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.belrara.entity.HouseBuild;
import com.belrara.entity.Statistical;
import com.belrara.sqliteDB.WasteDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one open helper for its lifetime; every call gets a fresh database from it and closes that
 * database before returning.
 */
public class HouseBuildDao {
    private Context mContext;
    private WasteDBOpenHelper wasteDBOpenHelper;

    public HouseBuildDao(Context context) {
        this.mContext = context;
        // The helper is built once here and reused by every method below.
        wasteDBOpenHelper = new WasteDBOpenHelper(context);
    }

    /*添加楼栋*/
    public void addHouseBuild(HouseBuild houseBuild,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        // The thirteen placeholders bind in the same order as the column list, so a new column
        // must go into both lists at the same position.
        String sql = "insert into houseBuild_table (co_id, co_name, cu_id, cu_name,hb_id,hb_name, inChargeId, inChargeName, ne_id, ne_name, st_id,st_name,is_visible) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            sqLiteDatabase = wasteDBOpenHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(sql,new Object[]{houseBuild.getCoId(),houseBuild.getCoName(),houseBuild.getCuId(),houseBuild.getCuName()
                    ,houseBuild.getHbId(),houseBuild.getHbName(),houseBuild.getInChargeId(),houseBuild.getInChargeName(),houseBuild.getNeId(),houseBuild.getNeName()
                    ,houseBuild.getStId(),houseBuild.getStName(),houseBuild.getIsVisible()});
            // Marks the transaction for commit; if execSQL throws this is skipped, and
            // endTransaction in finally rolls the insert back.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Only the failure path touches the promise; a successful insert resolves nothing
            // here.
            promise.reject(e);
        }finally {
            // Null only when getWritableDatabase itself failed, in which case no transaction was
            // begun and there is nothing to end.
            if(sqLiteDatabase != null){
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /*编辑楼栋*/
    public void updateHouseBuild(HouseBuild houseBuild,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        // hb_id is the match key, so it is bound last and is the one column this update never
        // changes; an hb_id with no row updates nothing and raises no error.
        String sql ="update houseBuild_table set co_id = ?,co_name = ?,cu_id = ?,cu_name = ?,hb_name = ?,inChargeId = ?,inChargeName = ?,ne_id = ?,ne_name = ?,st_id = ?,st_name = ?,is_visible = ? where hb_id = ?";
        try {
            sqLiteDatabase = wasteDBOpenHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(sql,new Object[]{houseBuild.getCoId(),houseBuild.getCoName(),houseBuild.getCuId(),houseBuild.getCuName()
                    ,houseBuild.getHbName(),houseBuild.getInChargeId(),houseBuild.getInChargeName(),houseBuild.getNeId(),houseBuild.getNeName()
                    ,houseBuild.getStId(),houseBuild.getStName(),houseBuild.getIsVisible(),houseBuild.getHbId()});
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

    /*查询所有楼栋*/
    public List<HouseBuild> selectHouseBuilds(Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        String sql = "select * from houseBuild_table";

        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            // No arguments are bound, so every row comes back, hidden ones included, since
            // is_visible is not filtered here.
            cursor = sqLiteDatabase.rawQuery(sql,null);
            List<HouseBuild> houseBuilds = new ArrayList<>();
            while (cursor.moveToNext()){
                houseBuilds.add(parseHouseBuild(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            // Returns from inside try; finally still closes the cursor and ends the transaction
            // before the list reaches the caller.
            return houseBuilds;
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
        // Reached only after an exception was passed to reject, so the caller sees an empty list
        // both then and when the table has no rows.
        return new ArrayList<HouseBuild>();
    }

    /*根据楼栋id查询楼栋*/
    public List<HouseBuild> selectHouseBuildByHbId(String hbId,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        // Returns every row with this hb_id as a list; nothing here requires hb_id to be unique.
        String sql = "select * from houseBuild_table where hb_id = ?";

        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.rawQuery(sql,new String[]{hbId});
            List<HouseBuild> houseBuilds = new ArrayList<>();
            while (cursor.moveToNext()){
                houseBuilds.add(parseHouseBuild(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            return houseBuilds;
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
        return new ArrayList<HouseBuild>();
    }

    /*根据小区id和负责人id查询楼栋*/
    public List<HouseBuild> selectHouseBuildByCuIdAndInChargeId(String cuId, String inChargeId,String date ,String keyText,String field,String order,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        String sql = "";
        String [] conditionArgs = {};
        // 排序方向直接拼入SQL，只允许asc/desc
        String sortOrder = "desc".equalsIgnoreCase(order) ? "desc" : "asc";
        if(!"".equals(field) && "hb_name".equals(field.toLowerCase())){
            // cast(hb_name as int) sorts by the leading number, so building 9 comes before 10;
            // names without one cast to 0 and fall back to the text order of hb_name. keyText is
            // wrapped in % for a substring match.
            sql = "select * from houseBuild_table where cu_id = ? and inChargeId = ? and is_visible = 1 and hb_name like ? order by cast(hb_name as int) "+sortOrder+", hb_name "+sortOrder;
            conditionArgs = new String[]{cuId,inChargeId,"%"+keyText+"%"};
            //hb_name
        }else if(!"".equals(field) && "myhousenum".equals(field.toLowerCase())) {
            // Counts household rows per building for this person and orders by that count;
            // parseHouseBuild does not read the total column, so only the building fields reach
            // the result.
            sql = "select b.*,count(1) total from houseBuild_table b left join houseHold_table a on a.hd_buildId = b.hb_id and a.inChargeId = b.inChargeId where a.cu_id = ? and a.inChargeId = ? and a.is_visible = 1 and b.hb_name like ? group by a.inChargeId,a.hd_cuId,a.hd_buildId order by count(1) "+sortOrder+",cast(a.hb_name as int) , hb_name asc";
            conditionArgs = new String[]{cuId,inChargeId,"%"+keyText+"%"};
            //myhousenum ，按照户数查询
        }else if(!"".equals(field) && "signednum".equals(field.toLowerCase())){
            // Same shape as the household count, but only households with hd_sign = 1 are counted.
            sql = "select b.*, count(1) total from houseBuild_table b left join houseHold_table a on a.hd_buildId = b.hb_id and a.inChargeId = b.inChargeId where a.hd_sign = 1 and a.cu_id = ? and a.inChargeId = ? and a.is_visible = 1 and b.hb_name like ? group by a.inChargeId,a.hd_cuId,a.hd_buildId order by count(1) "+sortOrder+", cast(a.hb_name as int), hb_name asc";
            conditionArgs = new String[]{cuId,inChargeId,"%"+keyText+"%"};
            //signednum 按照签约数查询
        }else if(!"".equals(field) && "inspectednum".equals(field.toLowerCase())){
            // The date is the first placeholder because it sits in the join condition ahead of the
            // where clause. COUNT skips the null branch, so only joined inspections with it_State
            // = 1 add to total.
            sql = "SELECT a.*,COUNT(case when c.it_State = 1 then 1 else null end) total from houseBuild_table a LEFT JOIN houseHold_table b on a.hb_ID = b.hd_buildid and a.inChargeId = b.inChargeId LEFT JOIN inspect_table c on b.hd_ID = c.it_HdID and b.inChargeId = c.it_uId and date(c.it_InspectTime) = ? where a.cu_ID = ? and a.inChargeId = ? and b.is_visible = 1 and a.hb_name like ? GROUP BY b.inChargeId,b.hd_CuID,b.hd_BuildID ORDER BY total "+sortOrder+",cast(a.hb_name as int) asc, hb_name asc";
            conditionArgs = new String[]{date,cuId,inChargeId,"%"+keyText+"%"};
            //inspectednum 查询楼栋户数按照走访数查询
        }else if(!"".equals(field) && "inspectedrate".equals(field.toLowerCase())){
            // The inner query gives each building the share of its households with an inspection
            // that day as a real number, for example 3 of 4 gives 0.75; a building with 0
            // households gets 0 instead of a division by zero. inChargeId is bound twice, once for
            // the inner grouping and once for the outer filter.
            sql = "SELECT * from (SELECT t.inChargeId,t.hd_CuID,t.hd_BuildID,t.isok,t.house, (CASE WHEN t.house=0  THEN 0 ELSE t.isok*1.0/t.house*1.0 end) re  from (SELECT inChargeId, hd_CuID,hd_BuildID,SUM(CASE WHEN b.it_IsOK is NULL THEN 0 else 1 END ) isok , SUM(CASE WHEN t.hd_id is null then 0 else 1 END ) house FROM houseHold_table t LEFT JOIN inspect_table b ON t.hd_ID=b.it_HdID and t.inChargeId = b.it_uId and date(b.it_InspectTime) = ? WHERE t.inChargeId = ? GROUP BY hd_CuID,hd_BuildID) as t ) AS a left JOIN houseBuild_table z on a.hd_BuildID=z.hb_ID and a.inChargeId = z.inChargeId WHERE z.cu_ID = ? and z.inChargeId = ? and z.is_visible=1 and z.hb_name like ? ORDER BY a.re "+sortOrder+", cast(z.hb_name as int) asc, hb_name asc";
            // Five arguments in placeholder order: date, inChargeId, cuId, inChargeId again, then
            // the like pattern.
            conditionArgs = new String[]{date,inChargeId,cuId,inChargeId,"%"+keyText+"%"};
            // 按照inspectedrate 走访率查询查询
        }else{
            // An empty or unknown field only logs; sql and conditionArgs stay empty and reach
            // rawQuery as they are, with any exception it throws sent to reject.
            Log.i("根据cuId、inChargeId查询幢数据","未知查询");
        }

        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            // Runs whichever statement was chosen above; conditionArgs must match its placeholder
            // count exactly.
            cursor = sqLiteDatabase.rawQuery(sql,conditionArgs);
            List<HouseBuild> houseBuilds = new ArrayList<>();
            while (cursor.moveToNext()){
                houseBuilds.add(parseHouseBuild(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            return houseBuilds;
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
        return new ArrayList<HouseBuild>();
    }

    /*根据楼栋id、负责人id和日期统计楼栋数据*/
    public List<Statistical> selectCollectByResult(String buildId,String uId,String ourDate,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        // The subquery keeps only that day's inspections with it_state = 1 before the left join,
        // so households without one still count toward houseNum, signed and joined but not toward
        // inspected.
        String sql = "select hd_cuId,hd_buildId,sum(case when it_isOk is null then 0 else 1 end) inspected, " +
                "sum(case when hd_sign=1 then 1 else 0 end ) signed,sum(case when hd_isJoin=1 then 1 else 0 end) " +
                "joined,sum(case when hd_Id is not null then 1 else 0 end) houseNum from houseHold_table t " +
                "left join (select * from inspect_table where date(it_inspectTime)=? and it_state=1) b on " +
                "t.hd_Id = b.it_hdId where t.inChargeId = ? and t.hd_buildId = ? and t.is_visible = 1 group by hd_cuId,hd_buildId";
        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            // Bound as date, person, building, matching the order of the placeholders, not the
            // order of the method's parameters.
            cursor = sqLiteDatabase.rawQuery(sql,new String[]{ourDate , uId , buildId});
            List<Statistical> statisticals = new ArrayList<>();
            while (cursor.moveToNext()){
                // Grouping by community and building usually gives one row per building, but the
                // result stays a list.
                statisticals.add(parseBuild(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            return statisticals;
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
        return new ArrayList<>();
    }

    /*根据楼栋id查询各单元数据*/
    public List<Statistical> selectUnitByResult(String result,String uId,String buildId,Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        String sql = "SELECT hd_CuID,hd_BuildID,hd_unitName,SUM(CASE WHEN it_IsOK is NULL THEN 0 else 1 END ) inspected, SUM(CASE WHEN hd_Sign=1 then 1 else 0 END ) signed,SUM(CASE WHEN hd_IsJoin = 1 THEN 1 ELSE 0 END) joined, SUM(CASE WHEN hd_id is not NULL THEN 1 ELSE 0 END) houseNum " +
                "from houseHold_table t LEFT JOIN (SELECT * from inspect_table where date(it_InspectTime) = ? and it_State = 1 ) b on " +
                "t.hd_ID=b.it_Hdid where t.hd_unitName <> '' and t.inChargeId = ? and t.hd_BuildID = ? and is_visible = 1 GROUP BY hd_CuID,hd_BuildID,hd_unitName";
        try {
            sqLiteDatabase = wasteDBOpenHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            // result is bound to the inspection-date placeholder, followed by uId and buildId.
            cursor = sqLiteDatabase.rawQuery(sql,new String[]{ result, uId,buildId});
            List<Statistical> statisticals  = new ArrayList<>();
            while (cursor.moveToNext()){
                statisticals.add(parseUnit(cursor));
            }
            sqLiteDatabase.setTransactionSuccessful();
            return statisticals;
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
        return new ArrayList<>();
    }

    /*根据inChargeId删除楼栋*/
    public void deleteByInChargeId(String inChargeId, Promise promise){
        SQLiteDatabase sqLiteDatabase = null;
        // Removes every building of this person in one statement; household and inspection rows
        // are not touched here.
        String sql = "delete from houseBuild_table where inChargeId = ?";
        try {
            sqLiteDatabase = wasteDBOpenHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(sql,new Object[]{inChargeId});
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

    /*解析楼栋数据*/
    private HouseBuild parseHouseBuild(Cursor cursor){
        HouseBuild houseBuild = new HouseBuild();
        // Columns are looked up by name rather than position, so queries that add a total column
        // still parse, and any extra column is ignored.
        houseBuild.setId(cursor.getInt(cursor.getColumnIndex("id")));
        houseBuild.setCoId(cursor.getString(cursor.getColumnIndex("co_id")));
        houseBuild.setCoName(cursor.getString(cursor.getColumnIndex("co_name")));
        houseBuild.setCuId(cursor.getString(cursor.getColumnIndex("cu_id")));
        houseBuild.setCuName(cursor.getString(cursor.getColumnIndex("cu_name")));
        houseBuild.setHbId(cursor.getString(cursor.getColumnIndex("hb_id")));
        houseBuild.setHbName(cursor.getString(cursor.getColumnIndex("hb_name")));
        houseBuild.setInChargeId(cursor.getString(cursor.getColumnIndex("inChargeId")));
        houseBuild.setInChargeName(cursor.getString(cursor.getColumnIndex("inChargeName")));
        houseBuild.setNeId(cursor.getString(cursor.getColumnIndex("ne_id")));
        houseBuild.setNeName(cursor.getString(cursor.getColumnIndex("ne_name")));
        houseBuild.setStId(cursor.getString(cursor.getColumnIndex("st_id")));
        houseBuild.setStName(cursor.getString(cursor.getColumnIndex("st_name")));
        // is_visible is read as an int; the filtered list queries keep only rows where it is 1.
        houseBuild.setIsVisible(cursor.getInt(cursor.getColumnIndex("is_visible")));
        return houseBuild;
    }

    /*解析幢数据*/
    private Statistical parseBuild(Cursor cursor){
        Statistical statistical = new Statistical();
        // Reads only the four counts; hd_cuId and hd_buildId from the query are not copied into
        // the entity.
        statistical.setHolds(cursor.getInt(cursor.getColumnIndex("houseNum")));
        statistical.setJoinHolds(cursor.getInt(cursor.getColumnIndex("joined")));
        statistical.setSignHolds(cursor.getInt(cursor.getColumnIndex("signed")));
        statistical.setInspectHolds(cursor.getInt(cursor.getColumnIndex("inspected")));
        return statistical;
    }

    /*解析单元数据*/
    private Statistical parseUnit(Cursor cursor){
        Statistical statistical = new Statistical();
        statistical.setHolds(cursor.getInt(cursor.getColumnIndex("houseNum")));
        statistical.setJoinHolds(cursor.getInt(cursor.getColumnIndex("joined")));
        statistical.setSignHolds(cursor.getInt(cursor.getColumnIndex("signed")));
        statistical.setInspectHolds(cursor.getInt(cursor.getColumnIndex("inspected")));
        // The one field beyond parseBuild, taken from the hd_unitName grouping column of the unit
        // query.
        statistical.setUnitName(cursor.getString(cursor.getColumnIndex("hd_unitName")));
        return statistical;
    }
}
