/*
 * Saves, edits and reads community rows, and works out counts for each community and for each
 * person in charge from the household, building and inspection tables. Writes go through
 * BaseDao.execute and reads through BaseDao.query with a row parser: parseCommunity maps the
 * stored columns, and parseCounts adds the count aliases on top of it. The caller's promise is
 * passed down only so a failure can reject it; on success the caller still resolves it.
 */
package com.belrara.dao;

import android.content.Context;
import android.database.Cursor;

import com.facebook.react.bridge.Promise;
import com.belrara.entity.Community;
import com.belrara.entity.Statistical;

import java.util.List;

/**
 * Access to community_table, in the way BaseDao describes.
 */
public class CommunityDao extends BaseDao {

    /**
     * Each instance gets its own open helper from BaseDao's constructor.
     */
    public CommunityDao(Context context) {
        super(context);
    }

    /*添加小区*/
    public void addCommunity(Community community, Promise promise){
        // The list has twelve columns and twelve placeholders; id is left out, so it is never set
        // here.
        String sql = "insert into community_table (co_id, co_name, cu_id, cu_name, inChargeId, inChargeName, ne_id, ne_name, st_id, st_name, tool_number, is_visible) values(?,?,?,?,?,?,?,?,?,?,?,?)";
        // Values bind to placeholders by position, so this array must follow the column list
        // above; reordering one side alone writes fields into the wrong columns.
        execute(sql, new Object[]{community.getCoId(),community.getCoName(),community.getCuId(),community.getCuName()
                ,community.getInChargeId(),community.getInChargeName(),community.getNeId(),community.getNeName()
                ,community.getStId(),community.getStName(),community.getToolNumber(),community.getIsVisible()}, promise);
    }

    /*编辑小区，按co_id匹配*/
    public void updateCommunity(Community community, Promise promise){
        // co_id appears only in the where clause, so an edit can never change a community's co_id,
        // and a co_id that matches no row updates nothing without raising an error.
        String sql = "update community_table set co_name = ?,cu_id = ?,cu_name = ?,inChargeId = ?,inChargeName = ?,ne_id = ?,ne_name = ?,st_id = ?,st_name = ?,tool_number = ?,is_visible = ? where co_id = ?";
        // co_id comes last because its placeholder follows the eleven in the set clause.
        execute(sql, new Object[]{community.getCoName(),community.getCuId(),community.getCuName()
                ,community.getInChargeId(),community.getInChargeName(),community.getNeId(),community.getNeName()
                ,community.getStId(),community.getStName(),community.getToolNumber(),community.getIsVisible(),community.getCoId()}, promise);
    }

    /*查询所有小区*/
    public List<Community> selectCommunities(Promise promise){
        // There are no placeholders, so args is null; an empty table gives an empty list.
        return query("select * from community_table", null, this::parseCommunity, promise);
    }

    /*根据cu_id查询小区*/
    public List<Community> selectCommunityByCuId(String cuId, Promise promise){
        return query("select * from community_table where cu_id = ?", new String[]{cuId}, this::parseCommunity, promise);
    }

    /*根据负责人id查询可见小区，带当天的统计*/
    public List<Community> selectCommunityByInChargeId(String inChargeId, String date, Promise promise){
        // Households and buildings count when visible and of the community's cu_id and person.
        // Inspections count as HouseBuildDao counts them: that day's rows with it_state = 1.
        String households = "from houseHold_table h where h.cu_id = c.cu_id and h.inChargeId = c.inChargeId and h.is_visible = 1";
        // Each of the three inspection counts repeats this fragment, and with it its one date
        // placeholder.
        String inspected = "from houseHold_table h join inspect_table i on h.hd_id = i.it_hdId where h.cu_id = c.cu_id and h.inChargeId = c.inChargeId and h.is_visible = 1 and date(i.it_inspectTime) = ? and i.it_state = 1";
        // Every subquery is tied to the outer row c, so two community rows with the same cu_id and
        // inChargeId get identical counts. For serveNum, SQLite's "is not" treats null as a value:
        // a row whose it_isOk is null is counted, and only 2 is left out.
        String sql = "select c.*," +
                " (select count(1) " + households + ") houseNum," +
                " (select count(1) " + households + " and h.hd_isJoin = 1) participateNum," +
                " (select count(1) " + households + " and h.hd_sign = 1) signedNum," +
                " (select count(1) " + inspected + ") inspectedNum," +
                " (select count(1) " + inspected + " and i.it_isOk = 0) accuracyNum," +
                " (select count(1) " + inspected + " and i.it_isOk is not 2) serveNum," +
                " (select count(1) from houseBuild_table b where b.cu_id = c.cu_id and b.inChargeId = c.inChargeId and b.is_visible = 1) hbNum" +
                " from community_table c where c.inChargeId = ? and c.is_visible = 1";
        // Placeholders bind in text order. The households fragment has none, so date fills the
        // three inspection subqueries (inspectedNum, accuracyNum, serveNum) and inChargeId fills
        // the outer where.
        return query(sql, new String[]{date, date, date, inChargeId}, this::parseCounts, promise);
    }

    /*根据负责人id统计小区、楼栋、住户数*/
    public List<Statistical> selectAllCounts(String inChargeId, Promise promise){
        // A select with no from clause yields exactly one row, so on success the list holds one
        // Statistical, with zeros when the person has nothing. Unlike the per-community query,
        // these counts ignore is_visible.
        String sql = "select (select count(1) from community_table where inChargeId = ?) comNum," +
                " (select count(1) from houseBuild_table where inChargeId = ?) hbNum," +
                " (select count(1) from houseHold_table where inChargeId = ?) hdNum";
        // The lambda is the row parser; it reads the three aliases defined above.
        return query(sql, new String[]{inChargeId, inChargeId, inChargeId}, cursor -> {
            Statistical statistical = new Statistical();
            statistical.setComNum(cursor.getInt(cursor.getColumnIndex("comNum")));
            statistical.setHbNum(cursor.getInt(cursor.getColumnIndex("hbNum")));
            statistical.setHdNum(cursor.getInt(cursor.getColumnIndex("hdNum")));
            return statistical;
        }, promise);
    }

    /*根据inChargeId删除小区*/
    public void deleteByInChargeId(String inChargeId, Promise promise){
        // Hidden rows are deleted too; buildings and households of that person are not touched.
        execute("delete from community_table where inChargeId = ?", new Object[]{inChargeId}, promise);
    }

    /*解析小区数据*/
    private Community parseCommunity(Cursor cursor){
        // Columns are looked up by name, so the column order that select * returns does not
        // matter.
        Community community = new Community();
        community.setId(cursor.getInt(cursor.getColumnIndex("id")));
        community.setCoId(cursor.getString(cursor.getColumnIndex("co_id")));
        community.setCoName(cursor.getString(cursor.getColumnIndex("co_name")));
        community.setCuId(cursor.getString(cursor.getColumnIndex("cu_id")));
        community.setCuName(cursor.getString(cursor.getColumnIndex("cu_name")));
        community.setInChargeId(cursor.getString(cursor.getColumnIndex("inChargeId")));
        community.setInChargeName(cursor.getString(cursor.getColumnIndex("inChargeName")));
        community.setNeId(cursor.getString(cursor.getColumnIndex("ne_id")));
        community.setNeName(cursor.getString(cursor.getColumnIndex("ne_name")));
        community.setStId(cursor.getString(cursor.getColumnIndex("st_id")));
        community.setStName(cursor.getString(cursor.getColumnIndex("st_name")));
        community.setToolNumber(cursor.getInt(cursor.getColumnIndex("tool_number")));
        community.setIsVisible(cursor.getInt(cursor.getColumnIndex("is_visible")));
        return community;
    }

    /*解析小区及统计数据，别名见selectCommunityByInChargeId*/
    private Community parseCounts(Cursor cursor){
        // c.* supplies the same columns as a plain select, so the base fields come from
        // parseCommunity and only the count aliases are added here.
        Community community = parseCommunity(cursor);
        community.setHouseNum(cursor.getInt(cursor.getColumnIndex("houseNum")));
        community.setParticipateNum(cursor.getInt(cursor.getColumnIndex("participateNum")));
        community.setSignedNum(cursor.getInt(cursor.getColumnIndex("signedNum")));
        community.setInspectedNum(cursor.getInt(cursor.getColumnIndex("inspectedNum")));
        community.setAccuracyNum(cursor.getInt(cursor.getColumnIndex("accuracyNum")));
        community.setServeNum(cursor.getInt(cursor.getColumnIndex("serveNum")));
        community.setHbNum(cursor.getInt(cursor.getColumnIndex("hbNum")));
        return community;
    }
}
