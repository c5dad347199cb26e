/*
 * Moves community records between React Native and local storage through CommunityDao,
 * HouseBuildDao and HouseHoldDao. Each bridge method builds fresh DAOs from the stored context. It
 * then converts between ReadableMap or WritableMap keys and Community or Statistical objects, and
 * settles the JavaScript promise. The promise is also handed into each DAO call, and the module
 * resolves it itself once those calls return. Inserts and updates read camel and snake keys such
 * as ToolNumber, while reads answer with keys such as tool_number and is_visible.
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
import com.belrara.dao.CommunityDao;
import com.belrara.dao.HouseBuildDao;
import com.belrara.dao.HouseHoldDao;
import com.belrara.entity.Community;
import com.belrara.entity.Statistical;

import java.util.List;

public class CommunityModule extends BaseModule {
    private static final String RN_MODULE = "CommunityModule";

    /**
     * Kept from the constructor so that every method can build its own DAOs on demand.
     */
    private Context mContext;

    public CommunityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    @ReactMethod
    public void insertObject(ReadableMap communityMap, Promise promise){
        // A new DAO per call means no DAO state carries over between bridge calls.
        CommunityDao communityDao = new CommunityDao(mContext);
        Community community = new Community();
        community.setCoId(communityMap.getString("co_id"));
        community.setCoName(communityMap.getString("co_name"));
        community.setCuId(communityMap.getString("cu_id"));
        community.setCuName(communityMap.getString("cu_name"));
        community.setInChargeId(communityMap.getString("inChargeId"));
        community.setInChargeName(communityMap.getString("inChargeName"));
        community.setNeId(communityMap.getString("ne_id"));
        community.setNeName(communityMap.getString("ne_name"));
        community.setStId(communityMap.getString("st_id"));
        community.setStName(communityMap.getString("st_name"));
        // The ternary's type is Integer, so a null ToolNumber stays null instead of being unboxed
        // to an int.
        community.setToolNumber(communityMap.isNull("ToolNumber")?null:communityMap.getInt("ToolNumber"));
        // Every inserted community is stored as visible, with the value 1, whatever the caller
        // sent.
        community.setIsVisible(1);
        communityDao.addCommunity(community,promise);
        // The promise resolves with the string success once addCommunity has returned.
        promise.resolve("success");
    }

    @ReactMethod
    public void updateObject(ReadableMap communityMap, Promise promise){
        // Builds the same full Community as insertObject and hands all of it to updateCommunity.
        // Which stored row it replaces is decided inside the DAO.
        CommunityDao communityDao = new CommunityDao(mContext);
        Community community = new Community();
        community.setCoId(communityMap.getString("co_id"));
        community.setCoName(communityMap.getString("co_name"));
        community.setCuId(communityMap.getString("cu_id"));
        community.setCuName(communityMap.getString("cu_name"));
        community.setInChargeId(communityMap.getString("inChargeId"));
        community.setInChargeName(communityMap.getString("inChargeName"));
        community.setNeId(communityMap.getString("ne_id"));
        community.setNeName(communityMap.getString("ne_name"));
        community.setStId(communityMap.getString("st_id"));
        community.setStName(communityMap.getString("st_name"));
        community.setToolNumber(communityMap.isNull("ToolNumber")?null:communityMap.getInt("ToolNumber"));
        community.setIsVisible(1);
        // Like the insert, the update is marked visible and then resolved with success after the
        // DAO call returns.
        communityDao.updateCommunity(community,promise);
        promise.resolve("success");
    }

    @ReactMethod
    public void selectAllObject(Promise promise){
        CommunityDao communityDao = new CommunityDao(mContext);
        List<Community> communities = communityDao.selectCommunities(promise);
        // An empty query result yields an empty array rather than null or none.
        WritableArray communitiesArray = Arguments.createArray();
        for (Community community: communities) {
            WritableMap map = Arguments.createMap();
            map.putString("co_id",community.getCoId());
            map.putString("co_name",community.getCoName());
            map.putString("cu_id",community.getCuId());
            map.putString("cu_name",community.getCuName());
            map.putString("inChargeId",community.getInChargeId());
            map.putString("inChargeName",community.getInChargeName());
            map.putString("ne_id",community.getNeId());
            map.putString("ne_name",community.getNeName());
            map.putString("st_id",community.getStId());
            map.putString("st_name",community.getStName());
            // Reads answer with tool_number, while inserts and updates read ToolNumber, so
            // JavaScript must use both spellings.
            map.putInt("tool_number",community.getToolNumber());
            map.putInt("is_visible",community.getIsVisible());
            communitiesArray.pushMap(map);
        }
        promise.resolve(communitiesArray);
    }

    @ReactMethod
    public void selectObjectByCuId(String cuId,Promise promise){
        CommunityDao communityDao = new CommunityDao(mContext);
        // Same row-to-map conversion as selectAllObject, but only for the communities that the DAO
        // returns for this cuId.
        List<Community> communities = communityDao.selectCommunityByCuId(cuId,promise);
        WritableArray communitiesArray = Arguments.createArray();
        for (Community community: communities) {
            WritableMap map = Arguments.createMap();
            map.putString("co_id",community.getCoId());
            map.putString("co_name",community.getCoName());
            map.putString("cu_id",community.getCuId());
            map.putString("cu_name",community.getCuName());
            map.putString("inChargeId",community.getInChargeId());
            map.putString("inChargeName",community.getInChargeName());
            map.putString("ne_id",community.getNeId());
            map.putString("ne_name",community.getNeName());
            map.putString("st_id",community.getStId());
            map.putString("st_name",community.getStName());
            map.putInt("tool_number",community.getToolNumber());
            map.putInt("is_visible",community.getIsVisible());
            communitiesArray.pushMap(map);
        }
        promise.resolve(communitiesArray);
    }

    @ReactMethod
    public void selectObjectByInChargeId(String inChargeId,String date, Promise promise){
        CommunityDao communityDao = new CommunityDao(mContext);
        HouseHoldDao households = new HouseHoldDao(mContext);
        // The result is narrowed by both the person in charge and the date string passed from
        // JavaScript.
        List<Community> communities = communityDao.selectCommunityByInChargeId(inChargeId,date,promise);
        WritableArray communitiesArray = Arguments.createArray();
        for (Community community: communities) {
            WritableMap map = Arguments.createMap();
            map.putString("co_id",community.getCoId());
            map.putString("co_name",community.getCoName());
            map.putString("cu_id",community.getCuId());
            map.putString("cu_name",community.getCuName());
            map.putString("inChargeId",community.getInChargeId());
            map.putString("inChargeName",community.getInChargeName());
            map.putString("ne_id",community.getNeId());
            map.putString("ne_name",community.getNeName());
            map.putString("st_id",community.getStId());
            map.putString("st_name",community.getStName());
            map.putInt("tool_number",community.getToolNumber());
            map.putInt("is_visible",community.getIsVisible());
            // Beyond the base fields, each map carries seven per-community counts taken from the
            // Community objects this query returns.
            map.putInt("houseNum",community.getHouseNum());
            map.putInt("participateNum",community.getParticipateNum());
            map.putInt("inspectedNum",community.getInspectedNum());
            map.putInt("accuracyNum",community.getAccuracyNum());
            map.putInt("signedNum",community.getSignedNum());
            map.putInt("serveNum",community.getServeNum());
            map.putInt("hbNum",community.getHbNum());
            communitiesArray.pushMap(map);
        }
        promise.resolve(communitiesArray);
    }

    @ReactMethod
    public void selectAllDataCount(String inChargeId,Promise promise){
        CommunityDao communityDao = new CommunityDao(mContext);
        List<Statistical> statisticals = communityDao.selectAllCounts(inChargeId,promise);
        // With no rows, the promise resolves with the string none instead of a map, so callers
        // must check the type of the result.
        if(statisticals.size()!= 0){
            WritableMap map = Arguments.createMap();
            // Each row writes the same three keys, so only the last row's counts survive. For
            // example, rows with comNum 3 and then 5 resolve comNum 5.
            for (Statistical statistical: statisticals) {
                map.putInt("comNum",statistical.getComNum());
                map.putInt("hbNum",statistical.getHbNum());
                map.putInt("hdNum",statistical.getHdNum());
            }
            promise.resolve(map);
        }else {
            promise.resolve("none");
        }

    }

    @ReactMethod
    public void deleteAllData(String inChargeId, Promise promise){
        CommunityDao communityDao = new CommunityDao(mContext);
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        HouseHoldDao houseHoldDao = new HouseHoldDao(mContext);
        // Clears communities, then house builds, then households for the same inChargeId, passing
        // each DAO the same promise before resolving success.
        communityDao.deleteByInChargeId(inChargeId,promise);
        houseBuildDao.deleteByInChargeId(inChargeId,promise);
        houseHoldDao.deleteByInChargeId(inChargeId,promise);
        promise.resolve("success");
    }
}
