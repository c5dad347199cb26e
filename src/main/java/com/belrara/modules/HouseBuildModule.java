/*
 * Exposes building records to React Native JavaScript as promise-based methods. Each method builds
 * a fresh HouseBuildDao from the stored context, passes the caller's promise into the DAO call,
 * and converts between bridge maps and HouseBuild fields. Insert and update read twelve string
 * keys and set the visible flag to 1. The three selects turn each returned HouseBuild into a map
 * with those same keys plus is_visible. The cuId query also runs two more DAO queries per building
 * to attach building and unit counts.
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
import com.belrara.dao.HouseBuildDao;
import com.belrara.entity.HouseBuild;
import com.belrara.entity.Statistical;

import java.util.List;

//楼幢模块
public class HouseBuildModule extends BaseModule{
    /**
     * JavaScript must use this exact string, with its lowercase "b", to reach the module.
     */
    private static final String RN_MODULE = "HousebuildModule";
    /**
     * Kept so each call can construct its own HouseBuildDao; no DAO instance is held between
     * calls.
     */
    private Context mContext;

    /**
     * The React context goes to BaseModule and is also kept as a plain Context for the DAO
     * constructor.
     */
    public HouseBuildModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * React Native registers the module under the name returned here.
     */
    @Override
    public String getName() {
        return RN_MODULE;
    }

    /**
     * The incoming keys mix snake_case (co_id) and camelCase (inChargeId); the select methods
     * write the same spellings, so a key renamed here must be renamed there too.
     */
    @ReactMethod
    public void insertObject(ReadableMap houseBuildMap,Promise promise){
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        HouseBuild houseBuild = new HouseBuild();
        houseBuild.setCoId(houseBuildMap.getString("co_id"));
        houseBuild.setCoName(houseBuildMap.getString("co_name"));
        houseBuild.setCuId(houseBuildMap.getString("cu_id"));
        houseBuild.setCuName(houseBuildMap.getString("cu_name"));
        houseBuild.setHbId(houseBuildMap.getString("hb_id"));
        houseBuild.setHbName(houseBuildMap.getString("hb_name"));
        houseBuild.setInChargeId(houseBuildMap.getString("inChargeId"));
        houseBuild.setInChargeName(houseBuildMap.getString("inChargeName"));
        houseBuild.setNeId(houseBuildMap.getString("ne_id"));
        houseBuild.setNeName(houseBuildMap.getString("ne_name"));
        houseBuild.setStId(houseBuildMap.getString("st_id"));
        houseBuild.setStName(houseBuildMap.getString("st_name"));
        // Visibility is not read from the map, so every inserted record is marked visible.
        houseBuild.setIsVisible(1);
        houseBuildDao.addHouseBuild(houseBuild,promise);
        // The promise resolves with "success" once addHouseBuild returns; the DAO has also been
        // handed the same promise.
        promise.resolve("success");
    }

    /**
     * Builds the record exactly as insertObject does, from the same twelve keys, and differs only
     * in calling updateHouseBuild.
     */
    @ReactMethod
    public void updateObject(ReadableMap houseBuildMap,Promise promise){
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        HouseBuild houseBuild = new HouseBuild();
        houseBuild.setCoId(houseBuildMap.getString("co_id"));
        houseBuild.setCoName(houseBuildMap.getString("co_name"));
        houseBuild.setCuId(houseBuildMap.getString("cu_id"));
        houseBuild.setCuName(houseBuildMap.getString("cu_name"));
        houseBuild.setHbId(houseBuildMap.getString("hb_id"));
        houseBuild.setHbName(houseBuildMap.getString("hb_name"));
        houseBuild.setInChargeId(houseBuildMap.getString("inChargeId"));
        houseBuild.setInChargeName(houseBuildMap.getString("inChargeName"));
        houseBuild.setNeId(houseBuildMap.getString("ne_id"));
        houseBuild.setNeName(houseBuildMap.getString("ne_name"));
        houseBuild.setStId(houseBuildMap.getString("st_id"));
        houseBuild.setStName(houseBuildMap.getString("st_name"));
        // An update also sets the visible flag back to 1, whatever it was before.
        houseBuild.setIsVisible(1);
        houseBuildDao.updateHouseBuild(houseBuild,promise);
        promise.resolve("success");
    }

    /**
     * Resolves with one map per HouseBuild in the order the DAO returns them; an empty list
     * resolves as an empty array.
     */
    @ReactMethod
    public void selectAllObject(Promise promise){
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        List<HouseBuild> houseBuilds = houseBuildDao.selectHouseBuilds(promise);
        WritableArray houseBuildsArray = Arguments.createArray();
        for(HouseBuild houseBuild:houseBuilds){
            WritableMap map = Arguments.createMap();
            map.putString("co_id", houseBuild.getCoId());
            map.putString("co_name", houseBuild.getCoName());
            map.putString("cu_id", houseBuild.getCuId());
            map.putString("cu_name", houseBuild.getCuName());
            map.putString("hb_id", houseBuild.getHbId());
            map.putString("hb_name", houseBuild.getHbName());
            map.putString("inChargeId", houseBuild.getInChargeId());
            map.putString("inChargeName",houseBuild.getInChargeName());
            map.putString("ne_id", houseBuild.getNeId());
            map.putString("ne_name", houseBuild.getNeName());
            map.putString("st_id", houseBuild.getStId());
            map.putString("st_name", houseBuild.getStName());
            // is_visible is the only integer in the map; it reports the flag that insert and
            // update set.
            map.putInt("is_visible", houseBuild.getIsVisible());
            houseBuildsArray.pushMap(map);
        }
        promise.resolve(houseBuildsArray);
    }

    /**
     * Resolves with an array rather than a single map, so JavaScript gets zero elements when no
     * building matches hbId.
     */
    @ReactMethod
    public void selectObjectByHbId(String hbId,Promise promise){
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        List<HouseBuild> houseBuilds = houseBuildDao.selectHouseBuildByHbId(hbId,promise);
        WritableArray houseBuildsArray = Arguments.createArray();
        for(HouseBuild houseBuild:houseBuilds){
            WritableMap map = Arguments.createMap();
            map.putString("co_id", houseBuild.getCoId());
            map.putString("co_name", houseBuild.getCoName());
            map.putString("cu_id", houseBuild.getCuId());
            map.putString("cu_name", houseBuild.getCuName());
            map.putString("hb_id", houseBuild.getHbId());
            map.putString("hb_name", houseBuild.getHbName());
            map.putString("inChargeId", houseBuild.getInChargeId());
            map.putString("inChargeName",houseBuild.getInChargeName());
            map.putString("ne_id", houseBuild.getNeId());
            map.putString("ne_name", houseBuild.getNeName());
            map.putString("st_id", houseBuild.getStId());
            map.putString("st_name", houseBuild.getStName());
            map.putInt("is_visible", houseBuild.getIsVisible());
            houseBuildsArray.pushMap(map);
        }
        promise.resolve(houseBuildsArray);
    }

    /**
     * key_text, field and order from conditionMap are passed unchanged, together with cuId,
     * inChargerId and date, to the DAO for filtering and sorting.
     */
    @ReactMethod
    public void selectObjectByCuId(String cuId,String inChargerId,String date,ReadableMap conditionMap,Promise promise){
        HouseBuildDao houseBuildDao = new HouseBuildDao(mContext);
        String keyText = conditionMap.getString("key_text");
        String field = conditionMap.getString("field");
        String order = conditionMap.getString("order");
        List<HouseBuild> houseBuilds = houseBuildDao.selectHouseBuildByCuIdAndInChargeId(cuId,inChargerId,date,keyText,field,order,promise);
        WritableArray houseBuildsArray = Arguments.createArray();
        for(HouseBuild houseBuild:houseBuilds){
            WritableMap map = Arguments.createMap();
            map.putString("co_id", houseBuild.getCoId());
            map.putString("co_name", houseBuild.getCoName());
            map.putString("cu_id", houseBuild.getCuId());
            map.putString("cu_name", houseBuild.getCuName());
            map.putString("hb_id", houseBuild.getHbId());
            map.putString("hb_name", houseBuild.getHbName());
            map.putString("inChargeId", houseBuild.getInChargeId());
            map.putString("inChargeName",houseBuild.getInChargeName());
            map.putString("ne_id", houseBuild.getNeId());
            map.putString("ne_name", houseBuild.getNeName());
            map.putString("st_id", houseBuild.getStId());
            map.putString("st_name", houseBuild.getStName());
            map.putInt("is_visible", houseBuild.getIsVisible());
            // Totals come from a separate query for each building, so N buildings lead to 2N
            // further DAO calls.
            List<Statistical> buildCounts = houseBuildDao.selectCollectByResult(houseBuild.getHbId(),inChargerId,date,promise);
            for(Statistical buildCount : buildCounts){
                WritableMap buildCountMap = Arguments.createMap();
                buildCountMap.putInt("houseNum",buildCount.getHolds());
                buildCountMap.putInt("inspected",buildCount.getInspectHolds());
                buildCountMap.putInt("joined",buildCount.getJoinHolds());
                buildCountMap.putInt("signed",buildCount.getSignHolds());
                // Every row writes the same "collect" key. With several rows only the last one
                // remains, and with no rows the building map has no "collect" entry.
                map.putMap("collect",buildCountMap);
            }
            // The arguments here are ordered date, inChargerId, hbId, whereas
            // selectCollectByResult takes hbId, inChargerId, date. All three are strings, so a
            // swap would not be caught at compile time.
            List<Statistical> unitCounts = houseBuildDao.selectUnitByResult(date,inChargerId,houseBuild.getHbId(),promise);
            WritableArray unitArr = Arguments.createArray();
            for(Statistical unitCount : unitCounts){
                WritableMap unitMap = Arguments.createMap();
                unitMap.putInt("houseNum",unitCount.getHolds());
                unitMap.putInt("inspected",unitCount.getInspectHolds());
                unitMap.putInt("joined",unitCount.getJoinHolds());
                unitMap.putInt("signed",unitCount.getSignHolds());
                // Unit entries carry a title from getUnitName; the collect map has none.
                unitMap.putString("title",unitCount.getUnitName());
                unitArr.pushMap(unitMap);
            }
            // "unit" is set for every building, as an empty array when the DAO returns no unit
            // rows.
            map.putArray("unit",unitArr);
            houseBuildsArray.pushMap(map);
        }
        // Resolves only after every building and its counts have been gathered.
        promise.resolve(houseBuildsArray);
    }

}
