/*
 * Moves household records between a React Native JavaScript layer and a local HouseHoldDao through
 * methods that JavaScript calls with a Promise. Writes copy an incoming ReadableMap into a
 * HouseHold entity one field at a time and pass it to the DAO. Reads turn DAO lists of HouseHold,
 * HoldInspects or Statistical entities back into WritableMap and WritableArray values, keyed with
 * the same spellings the writes accept. Two of the exposed methods branch on the unit name: a
 * blank or null name queries every unit name the DAO reports, one after another, and any other
 * name queries only that unit. Each call builds its own DAO from the stored context, so that
 * context is the only state the methods share.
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
import com.belrara.dao.HouseHoldDao;
import com.belrara.entity.HoldInspects;
import com.belrara.entity.HouseHold;
import com.belrara.entity.Statistical;

import java.util.List;

/**
 * Extends BaseModule, which is handed the bridge context in the constructor; JavaScript reaches
 * the class through the name that getName returns, not through the class name.
 */
public class HouseHoldModule extends BaseModule {
    /**
     * JavaScript looks the module up by this exact string, and its case differs from the class
     * name ("Household" here, "HouseHold" in the class), so callers must use this spelling.
     */
    private static final String RN_MODULE = "HouseholdModule";
    /**
     * Kept so that every method can build a fresh HouseHoldDao; a ReactApplicationContext is an
     * Android Context, which is why it can be stored in this field.
     */
    private Context mContext;
    public HouseHoldModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The same context goes both to the superclass and to this field; no other state is set
        // up, so the module is ready as soon as it is constructed.
        this.mContext=reactContext;
    }

    /**
     * Builds a new HouseHold from the JavaScript map and asks the DAO to add it. Keys are read
     * exactly as spelled, and the spellings mix cases ("hd_unitName", "hd_isPolicy", "hd_remark"),
     * so the JavaScript object must use the same names. The same Promise goes to the DAO and is
     * then resolved here.
     */
    @ReactMethod
    public void insertObject(ReadableMap readableMap, Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        HouseHold house=new HouseHold();
        // String fields are copied straight from getString; the numeric fields below are checked
        // with isNull first.
        house.setHdId(readableMap.getString("hd_ID"));
        house.setHdName(readableMap.getString("hd_Name"));
        house.setHdIdCard(readableMap.getString("hd_IDCard"));
        house.setHdTel(readableMap.getString("hd_Tel"));
        // A JavaScript null becomes a Java null rather than a number. The conditional has type
        // Integer, so a present value such as 2 is boxed to Integer 2 and a null stays null.
        house.setHdIsTelCheck(readableMap.isNull("hd_IsTelCheck") ? null : readableMap.getInt("hd_IsTelCheck"));
        house.setHdNumber(readableMap.getString("hd_Number"));
        house.setHdCuId(readableMap.getString("hd_CuID"));
        house.setHdBuidId(readableMap.getString("hd_BuidID"));
        house.setHdLayer(readableMap.isNull("hd_Layer") ? null : readableMap.getInt("hd_Layer"));
        // The money fields follow the same pattern with getDouble: 12.5 arrives as Double 12.5,
        // and null arrives as null.
        house.setHdCanReceiveMoney(readableMap.isNull("hd_CanReceiveMoney") ? null : readableMap.getDouble("hd_CanReceiveMoney"));
        house.setHdEstimateMoney(readableMap.isNull("hd_EstimateMoney") ? null : readableMap.getDouble("hd_EstimateMoney"));
        house.setHdFrozenMoney(readableMap.isNull("hd_FrozenMoney") ? null : readableMap.getDouble("hd_FrozenMoney"));
        house.setHdDateTime(readableMap.getString("hd_DateTime"));
        house.setHdState(readableMap.isNull("hd_State") ? null :readableMap.getInt("hd_State"));
        house.setHdJoinTime(readableMap.getString("hd_JoinTime"));
        house.setHdIsPermanent(readableMap.isNull("hd_IsPermanent") ? null : readableMap.getInt("hd_IsPermanent"));
        house.setHdIsJoin(readableMap.isNull("hd_IsJoin") ? null : readableMap.getInt("hd_IsJoin"));
        house.setHdUnitName(readableMap.getString("hd_unitName"));
        house.setHdSign(readableMap.isNull("hd_Sign") ? null : readableMap.getInt("hd_Sign"));
        house.setHdSignDate(readableMap.getString("hd_SignDate"));
        house.setHdHouseNo(readableMap.getString("hd_HouseNo"));
        house.setHdIsPolicy(readableMap.isNull("hd_isPolicy") ? null : readableMap.getInt("hd_isPolicy"));
        house.setHdIsGrant(readableMap.isNull("hd_isGrant") ? null : readableMap.getInt("hd_isGrant"));
        house.setHdIsProposal(readableMap.isNull("hd_isProposal") ? null : readableMap.getInt("hd_isProposal"));
        house.setHdSettlementType(readableMap.isNull("hd_SettlementType") ? null : readableMap.getInt("hd_SettlementType"));
        house.setHdRemark(readableMap.getString("hd_remark"));
        house.setCuName(readableMap.getString("cu_Name"));
        house.setCuId(readableMap.getString("cu_ID"));
        house.setHbName(readableMap.getString("hb_Name"));
        house.setHbId(readableMap.getString("hb_ID"));
        house.setInChargeName(readableMap.getString("inChargeName"));
        house.setCoachName(readableMap.getString("coachName"));
        house.setInChargeId(readableMap.getString("inChargeId"));
        // isVisible is never read from the map, so every record inserted here is stored with 1
        // whatever JavaScript sends.
        house.setIsVisible(1);
        // The promise is handed to addHouseHold as well, so that method has access to it; this
        // method still resolves it on the next line.
        houseHoldDao.addHouseHold(house,promise);
        // Runs after addHouseHold returns, so JavaScript receives "success" only once the DAO call
        // has completed.
        promise.resolve("success");
    }
    /**
     * Uses the same mapping as insertObject, line for line, but ends in updateHouseHold. A new
     * field has to be added to both writes and to the read methods so that the keys stay in step.
     */
    @ReactMethod
    public void updateObject(ReadableMap readableMap, Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        HouseHold house=new HouseHold();
        house.setHdId(readableMap.getString("hd_ID"));
        house.setHdName(readableMap.getString("hd_Name"));
        house.setHdIdCard(readableMap.getString("hd_IDCard"));
        house.setHdTel(readableMap.getString("hd_Tel"));
        house.setHdIsTelCheck(readableMap.isNull("hd_IsTelCheck") ? null : readableMap.getInt("hd_IsTelCheck"));
        house.setHdNumber(readableMap.getString("hd_Number"));
        house.setHdCuId(readableMap.getString("hd_CuID"));
        house.setHdBuidId(readableMap.getString("hd_BuidID"));
        house.setHdLayer(readableMap.isNull("hd_Layer") ? null : readableMap.getInt("hd_Layer"));
        house.setHdCanReceiveMoney(readableMap.isNull("hd_CanReceiveMoney") ? null : readableMap.getDouble("hd_CanReceiveMoney"));
        house.setHdEstimateMoney(readableMap.isNull("hd_EstimateMoney") ? null : readableMap.getDouble("hd_EstimateMoney"));
        house.setHdFrozenMoney(readableMap.isNull("hd_FrozenMoney") ? null : readableMap.getDouble("hd_FrozenMoney"));
        house.setHdDateTime(readableMap.getString("hd_DateTime"));
        house.setHdState(readableMap.isNull("hd_State") ? null :readableMap.getInt("hd_State"));
        house.setHdJoinTime(readableMap.getString("hd_JoinTime"));
        house.setHdIsPermanent(readableMap.isNull("hd_IsPermanent") ? null : readableMap.getInt("hd_IsPermanent"));
        house.setHdIsJoin(readableMap.isNull("hd_IsJoin") ? null : readableMap.getInt("hd_IsJoin"));
        house.setHdUnitName(readableMap.getString("hd_unitName"));
        house.setHdSign(readableMap.isNull("hd_Sign") ? null : readableMap.getInt("hd_Sign"));
        house.setHdSignDate(readableMap.getString("hd_SignDate"));
        house.setHdHouseNo(readableMap.getString("hd_HouseNo"));
        house.setHdIsPolicy(readableMap.isNull("hd_isPolicy") ? null : readableMap.getInt("hd_isPolicy"));
        house.setHdIsGrant(readableMap.isNull("hd_isGrant") ? null : readableMap.getInt("hd_isGrant"));
        house.setHdIsProposal(readableMap.isNull("hd_isProposal") ? null : readableMap.getInt("hd_isProposal"));
        house.setHdSettlementType(readableMap.isNull("hd_SettlementType") ? null : readableMap.getInt("hd_SettlementType"));
        house.setHdRemark(readableMap.getString("hd_remark"));
        house.setCuName(readableMap.getString("cu_Name"));
        house.setCuId(readableMap.getString("cu_ID"));
        house.setHbName(readableMap.getString("hb_Name"));
        house.setHbId(readableMap.getString("hb_ID"));
        house.setInChargeName(readableMap.getString("inChargeName"));
        house.setCoachName(readableMap.getString("coachName"));
        house.setInChargeId(readableMap.getString("inChargeId"));
        // As in insertObject, isVisible is forced to 1, so this method cannot store any other
        // value for it.
        house.setIsVisible(1);
        houseHoldDao.updateHouseHold(house,promise);
        // Resolved only after updateHouseHold has returned, the same way as in insertObject.
        promise.resolve("success");
    }
    /**
     * Returns every household the DAO lists as an array of maps. The keys match those insertObject
     * reads, plus "isVisible", so a record read here can be passed back to updateObject in the
     * same form.
     */
    @ReactMethod
    public void select(Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        // The promise goes to the DAO too. An empty list from the DAO resolves to an empty
        // JavaScript array.
        List<HouseHold> houses=houseHoldDao.selectHouseHolds(promise);
        WritableArray houseArray = Arguments.createArray();
        for (HouseHold house: houses) {
            // Each record gets its own map, pushed in the order the DAO returns them, so the
            // JavaScript array keeps the DAO's ordering.
            WritableMap houseMap =  Arguments.createMap();
            houseMap.putString("hd_ID",house.getHdId());
            houseMap.putString("hd_Name",house.getHdName());
            houseMap.putString("hd_IDCard",house.getHdIdCard());
            houseMap.putString("hd_Tel",house.getHdTel());
            houseMap.putInt("hd_IsTelCheck",house.getHdIsTelCheck());
            houseMap.putString("hd_Number",house.getHdNumber());
            houseMap.putString("hd_CuID",house.getHdCuId());
            houseMap.putString("hd_BuidID",house.getHdBuidId());
            houseMap.putInt("hd_Layer",house.getHdLayer());
            houseMap.putDouble("hd_CanReceiveMoney",house.getHdCanReceiveMoney());
            houseMap.putDouble("hd_EstimateMoney",house.getHdEstimateMoney());
            houseMap.putDouble("hd_FrozenMoney",house.getHdFrozenMoney());
            houseMap.putString("hd_DateTime",house.getHdDateTime());
            houseMap.putInt("hd_State",house.getHdState());
            houseMap.putString("hd_JoinTime",house.getHdJoinTime());
            houseMap.putInt("hd_IsPermanent",house.getHdIsPermanent());
            houseMap.putInt("hd_IsJoin",house.getHdIsJoin());
            houseMap.putString("hd_unitName",house.getHdUnitName());
            houseMap.putInt("hd_Sign",house.getHdSign());
            houseMap.putString("hd_SignDate",house.getHdSignDate());
            houseMap.putString("hd_HouseNo",house.getHdHouseNo());
            houseMap.putInt("hd_isPolicy",house.getHdIsPolicy());
            houseMap.putInt("hd_isGrant",house.getHdIsGrant());
            houseMap.putInt("hd_isProposal",house.getHdIsProposal());
            houseMap.putInt("hd_SettlementType",house.getHdSettlementType());
            houseMap.putString("hd_remark",house.getHdRemark());
            houseMap.putString("cu_Name",house.getCuName());
            houseMap.putString("cu_ID",house.getCuId());
            houseMap.putString("hb_Name",house.getHbName());
            houseMap.putString("hb_ID",house.getHbId());
            houseMap.putString("inChargeName",house.getInChargeName());
            houseMap.putString("coachName",house.getCoachName());
            houseMap.putString("inChargeId",house.getInChargeId());
            // "isVisible" appears only in read results; the write methods ignore this key and
            // always store 1.
            houseMap.putInt("isVisible",house.getIsVisible());
            houseArray.pushMap(houseMap);
        }
        // Resolved once with the whole array after every record has been converted.
        promise.resolve(houseArray);
    }

    /**
     * Has the same output shape as select, but the DAO filters the records by hdId. The result is
     * still an array, so JavaScript gets an empty array when nothing matches.
     */
    @ReactMethod
    public void selectObjectByHdId(String hdId,Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        // hdId is passed to the DAO unchanged, together with the promise.
        List<HouseHold> houses=houseHoldDao.selectHouseHoldByHdId(hdId,promise);
        WritableArray houseArray = Arguments.createArray();
        for (HouseHold house: houses) {
            WritableMap houseMap =  Arguments.createMap();
            houseMap.putString("hd_ID",house.getHdId());
            houseMap.putString("hd_Name",house.getHdName());
            houseMap.putString("hd_IDCard",house.getHdIdCard());
            houseMap.putString("hd_Tel",house.getHdTel());
            houseMap.putInt("hd_IsTelCheck",house.getHdIsTelCheck());
            houseMap.putString("hd_Number",house.getHdNumber());
            houseMap.putString("hd_CuID",house.getHdCuId());
            houseMap.putString("hd_BuidID",house.getHdBuidId());
            houseMap.putInt("hd_Layer",house.getHdLayer());
            houseMap.putDouble("hd_CanReceiveMoney",house.getHdCanReceiveMoney());
            houseMap.putDouble("hd_EstimateMoney",house.getHdEstimateMoney());
            houseMap.putDouble("hd_FrozenMoney",house.getHdFrozenMoney());
            houseMap.putString("hd_DateTime",house.getHdDateTime());
            houseMap.putInt("hd_State",house.getHdState());
            houseMap.putString("hd_JoinTime",house.getHdJoinTime());
            houseMap.putInt("hd_IsPermanent",house.getHdIsPermanent());
            houseMap.putInt("hd_IsJoin",house.getHdIsJoin());
            houseMap.putString("hd_unitName",house.getHdUnitName());
            houseMap.putInt("hd_Sign",house.getHdSign());
            houseMap.putString("hd_SignDate",house.getHdSignDate());
            houseMap.putString("hd_HouseNo",house.getHdHouseNo());
            houseMap.putInt("hd_isPolicy",house.getHdIsPolicy());
            houseMap.putInt("hd_isGrant",house.getHdIsGrant());
            houseMap.putInt("hd_isProposal",house.getHdIsProposal());
            houseMap.putInt("hd_SettlementType",house.getHdSettlementType());
            houseMap.putString("hd_remark",house.getHdRemark());
            houseMap.putString("cu_Name",house.getCuName());
            houseMap.putString("cu_ID",house.getCuId());
            houseMap.putString("hb_Name",house.getHbName());
            houseMap.putString("hb_ID",house.getHbId());
            houseMap.putString("inChargeName",house.getInChargeName());
            houseMap.putString("coachName",house.getCoachName());
            houseMap.putString("inChargeId",house.getInChargeId());
            houseMap.putInt("isVisible",house.getIsVisible());
            houseArray.pushMap(houseMap);
        }
        promise.resolve(houseArray);
    }
    /**
     * Returns households with their inspection fields, grouped by unit name. Each group is a map
     * holding "data" (the rows), "index" and "title" (the unit name). A null or empty unitName
     * requests every unit name the DAO reports; any other value narrows the result to a single
     * group for that name.
     */
    @ReactMethod
    public void selectObjectFormatByUid(String inChargeId,String hdBuildId,String date,ReadableMap readableMap,String unitName,Promise promise){
        // This empty array is replaced in both branches and only gives the variable an initial
        // value.
        WritableArray mainArray = Arguments.createArray();
        // Both the empty string and null take the all-units path. Because "".equals is tested
        // first, no method is ever called on a null unitName.
        if ("".equals(unitName)||unitName==null){
            // The argument order changes here: the helpers take date first, then inChargeId and
            // hdBuildId.
            mainArray=selectByUnitNames(date,inChargeId,hdBuildId,readableMap,promise);
        }else{
            mainArray=selectByUnitName(date,inChargeId,hdBuildId,readableMap,unitName,promise);
        }
        // The promise is resolved only here; the helpers receive it only to pass it on to the DAO.
        promise.resolve(mainArray);
    }
    /**
     * Builds one group for unitName. In this group "index" holds the number of rows, so three
     * matching records give index 3. In selectByUnitNames, "index" is instead the group's
     * position.
     */
    private  WritableArray selectByUnitName(String date,String inChargeId,String hdBuildId,ReadableMap readableMap,String unitName,Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        // The search text and field name are read from the filter map and passed to the DAO
        // unchanged.
        String keyText =  readableMap.getString("key_text");
        String field = readableMap.getString("field");
        WritableArray mainArray = Arguments.createArray();
        WritableMap mainMap =  Arguments.createMap();
        // The literal 1 goes in the same argument position that selectByUnitNames uses for its
        // per-unit queries.
        List<HoldInspects> holds=houseHoldDao.selectHoldByHdUnitName(date,inChargeId,hdBuildId,1,unitName,keyText,field,promise);
        WritableArray HoldInspectsArray = Arguments.createArray();
        // Counts the rows pushed into "data"; the total becomes the group's "index".
        int index =0;
        for (HoldInspects inspects: holds) {
            WritableMap houseMap =  Arguments.createMap();
            houseMap.putString("hd_ID",inspects.getHdId());
            houseMap.putString("hd_Name",inspects.getHdName());
            houseMap.putString("hd_IDCard",inspects.getHdIdCard());
            houseMap.putString("hd_Tel",inspects.getHdTel());
            houseMap.putInt("hd_IsTelCheck",inspects.getHdIsTelCheck());
            houseMap.putString("hd_Number",inspects.getHdNumber());
            houseMap.putString("hd_CuID",inspects.getHdCuId());
            houseMap.putString("hd_BuidID",inspects.getHdBuidId());
            houseMap.putInt("hd_Layer",inspects.getHdLayer());
            houseMap.putDouble("hd_CanReceiveMoney",inspects.getHdCanReceiveMoney());
            houseMap.putDouble("hd_EstimateMoney",inspects.getHdEstimateMoney());
            houseMap.putDouble("hd_FrozenMoney",inspects.getHdFrozenMoney());
            houseMap.putString("hd_DateTime",inspects.getHdDateTime());
            houseMap.putInt("hd_State",inspects.getHdState());
            houseMap.putString("hd_JoinTime",inspects.getHdJoinTime());
            houseMap.putInt("hd_IsPermanent",inspects.getHdIsPermanent());
            houseMap.putInt("hd_IsJoin",inspects.getHdIsJoin());
            houseMap.putString("hd_unitName",inspects.getHdUnitName());
            houseMap.putInt("hd_Sign",inspects.getHdSign());
            houseMap.putString("hd_SignDate",inspects.getHdSignDate());
            houseMap.putString("hd_HouseNo",inspects.getHdHouseNo());
            houseMap.putInt("hd_isPolicy",inspects.getHdIsPolicy());
            houseMap.putInt("hd_isGrant",inspects.getHdIsGrant());
            houseMap.putInt("hd_isProposal",inspects.getHdIsProposal());
            houseMap.putInt("hd_SettlementType",inspects.getHdSettlementType());
            houseMap.putString("hd_remark",inspects.getHdRemark());
            houseMap.putString("cu_Name",inspects.getCuName());
            houseMap.putString("cu_ID",inspects.getCuId());
            houseMap.putString("hb_Name",inspects.getHbName());
            houseMap.putString("hb_ID",inspects.getHbId());
            houseMap.putString("inChargeName",inspects.getInChargeName());
            houseMap.putString("coachName",inspects.getCoachName());
            houseMap.putString("inChargeId",inspects.getInChargeId());
            houseMap.putInt("isVisible",inspects.getIsVisible());
            // The it_ keys come from the inspection part of HoldInspects and are added to the same
            // row map after the household keys.
            houseMap.putString("it_ID",inspects.getItId());
            houseMap.putString("it_UID",inspects.getItUId());
            houseMap.putString("it_UIID",inspects.getItUiId());
            houseMap.putString("it_TKID",inspects.getItTkId());
            houseMap.putString("it_HdID",inspects.getItHdId());
            houseMap.putString("it_TrashID",inspects.getItTrashId());
            houseMap.putString("it_InspectTime",inspects.getItInspectTime());
            houseMap.putString("it_BelowGrade",inspects.getItBelowGrade());
            houseMap.putString("it_Remark",inspects.getItRemark());
            houseMap.putInt("it_CheckClient",inspects.getItCheckClient());
            houseMap.putString("it_Geogra",inspects.getItGeogra());
            houseMap.putInt("it_State",inspects.getItState());
            houseMap.putDouble("it_TaskReward",inspects.getItTaskReward());
            houseMap.putInt("it_IsOK",inspects.getItIsOk());
            HoldInspectsArray.pushMap(houseMap);
            index++;
        }
        // The finished rows become this group's "data" array.
        mainMap.putArray("data",HoldInspectsArray);
        mainMap.putInt("index",index);
        mainMap.putString("title",unitName);
        // The single group is wrapped in an array, so callers get the same outer shape as on the
        // all-units path.
        mainArray.pushMap(mainMap);
        return mainArray;
    }
    /**
     * Fetches the unit names, then runs one selectHoldByHdUnitName query per name and builds one
     * group per name in the order the names arrive. For example, the names ["A","B"] give two
     * groups with index 0 and 1 and titles "A" and "B".
     */
    private WritableArray selectByUnitNames(String date,String inChargeId,String hdBuildId,ReadableMap readableMap,Promise promise){
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        String keyText =  readableMap.getString("key_text");
        String field = readableMap.getString("field");
        // Unit names are looked up by inChargeId and hdBuildId only, without the date or the
        // search filter, so a unit with no matching rows still produces a group with an empty
        // "data" array.
        List<String> hdUnitNames=houseHoldDao.selectHdUnitNames(inChargeId,hdBuildId,1,promise);
        WritableArray mainArray = Arguments.createArray();
        // Counts groups, not rows, and is shared across every pass of the outer loop.
        int index =0;
        for (String hdUnitName : hdUnitNames){
            WritableMap mainMap =  Arguments.createMap();
            // The same keyText and field apply to every unit, and each unit name costs one DAO
            // query.
            List<HoldInspects> holds=houseHoldDao.selectHoldByHdUnitName(date,inChargeId,hdBuildId,1,hdUnitName,keyText,field,promise);
            WritableArray HoldInspectsArray = Arguments.createArray();
            for (HoldInspects inspects: holds) {
                WritableMap houseMap =  Arguments.createMap();
                houseMap.putString("hd_ID",inspects.getHdId());
                houseMap.putString("hd_Name",inspects.getHdName());
                houseMap.putString("hd_IDCard",inspects.getHdIdCard());
                houseMap.putString("hd_Tel",inspects.getHdTel());
                houseMap.putInt("hd_IsTelCheck",inspects.getHdIsTelCheck());
                houseMap.putString("hd_Number",inspects.getHdNumber());
                houseMap.putString("hd_CuID",inspects.getHdCuId());
                houseMap.putString("hd_BuidID",inspects.getHdBuidId());
                houseMap.putInt("hd_Layer",inspects.getHdLayer());
                houseMap.putDouble("hd_CanReceiveMoney",inspects.getHdCanReceiveMoney());
                houseMap.putDouble("hd_EstimateMoney",inspects.getHdEstimateMoney());
                houseMap.putDouble("hd_FrozenMoney",inspects.getHdFrozenMoney());
                houseMap.putString("hd_DateTime",inspects.getHdDateTime());
                houseMap.putInt("hd_State",inspects.getHdState());
                houseMap.putString("hd_JoinTime",inspects.getHdJoinTime());
                houseMap.putInt("hd_IsPermanent",inspects.getHdIsPermanent());
                houseMap.putInt("hd_IsJoin",inspects.getHdIsJoin());
                houseMap.putString("hd_unitName",inspects.getHdUnitName());
                houseMap.putInt("hd_Sign",inspects.getHdSign());
                houseMap.putString("hd_SignDate",inspects.getHdSignDate());
                houseMap.putString("hd_HouseNo",inspects.getHdHouseNo());
                houseMap.putInt("hd_isPolicy",inspects.getHdIsPolicy());
                houseMap.putInt("hd_isGrant",inspects.getHdIsGrant());
                houseMap.putInt("hd_isProposal",inspects.getHdIsProposal());
                houseMap.putInt("hd_SettlementType",inspects.getHdSettlementType());
                houseMap.putString("hd_remark",inspects.getHdRemark());
                houseMap.putString("cu_Name",inspects.getCuName());
                houseMap.putString("cu_ID",inspects.getCuId());
                houseMap.putString("hb_Name",inspects.getHbName());
                houseMap.putString("hb_ID",inspects.getHbId());
                houseMap.putString("inChargeName",inspects.getInChargeName());
                houseMap.putString("coachName",inspects.getCoachName());
                houseMap.putString("inChargeId",inspects.getInChargeId());
                houseMap.putInt("isVisible",inspects.getIsVisible());
                houseMap.putString("it_ID",inspects.getItId());
                houseMap.putString("it_UID",inspects.getItUId());
                houseMap.putString("it_UIID",inspects.getItUiId());
                houseMap.putString("it_TKID",inspects.getItTkId());
                houseMap.putString("it_HdID",inspects.getItHdId());
                houseMap.putString("it_TrashID",inspects.getItTrashId());
                houseMap.putString("it_InspectTime",inspects.getItInspectTime());
                houseMap.putString("it_BelowGrade",inspects.getItBelowGrade());
                houseMap.putString("it_Remark",inspects.getItRemark());
                houseMap.putInt("it_CheckClient",inspects.getItCheckClient());
                houseMap.putString("it_Geogra",inspects.getItGeogra());
                houseMap.putInt("it_State",inspects.getItState());
                houseMap.putDouble("it_TaskReward",inspects.getItTaskReward());
                houseMap.putInt("it_IsOK",inspects.getItIsOk());
                HoldInspectsArray.pushMap(houseMap);
            }
            mainMap.putArray("data",HoldInspectsArray);
            // The group's zero-based position is stored before the increment two lines below.
            mainMap.putInt("index",index);
            mainMap.putString("title",hdUnitName);
            // Incremented after use, so the first group has index 0 and the next one has 1.
            index++;
            mainArray.pushMap(mainMap);
        }
        // If the DAO reports no unit names, the result is an empty array.
        return mainArray;
    }

    /**
     * Returns per-unit counts of households as a flat array of maps. The same blank-or-null
     * unitName rule as in selectObjectFormatByUid chooses between all units and a single one.
     */
    @ReactMethod
    public void  selectObjCountByUid(String inChargeId,String hdBuildId,String date,String unitName,Promise promise){
        // A placeholder that both branches replace.
        WritableArray resultArray = Arguments.createArray();
        if ("".equals(unitName)||unitName==null){
            // The date argument moves to the front for the helpers, as in selectObjectFormatByUid.
            resultArray=selectObjCountByUnitNames(date,inChargeId,hdBuildId,promise);
        }else{
            resultArray=selectObjCountByUnitName(date,inChargeId,hdBuildId,unitName,promise);
        }
        // Resolved once, after the chosen helper has built the whole array.
        promise.resolve(resultArray);
    }
    /**
     * Converts each Statistical returned for unitName into a map. The keys are camelCase
     * ("hbName", "hdUnitName") rather than the hd_ style used elsewhere. The DAO call here takes
     * inChargeId, hdBuildId and date in that order, not date first.
     */
    private WritableArray selectObjCountByUnitName(String date,String inChargeId,String hdBuildId,String unitName,Promise promise){
        WritableArray  array = Arguments.createArray();
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        List<Statistical> statisticals=houseHoldDao.selectInsCountByUnitName(inChargeId,hdBuildId,date,unitName,promise);
        for (Statistical s:statisticals){
            WritableMap map = Arguments.createMap();
            map.putString("hbName",s.getHbName());
            map.putString("hdUnitName",s.getUnitName());
            // "holds" and the status counts that follow are copied straight from the entity. No
            // arithmetic is done here, so any relation between the counts is whatever the DAO
            // computes.
            map.putInt("holds",s.getHolds());
            map.putInt("inspectHolds",s.getInspectHolds());
            map.putInt("notInspectHolds",s.getNotInspectHolds());
            map.putInt("qualifiedHolds",s.getQualifiedHolds());
            map.putInt("failedHolds",s.getFailedHolds());
            map.putInt("notServeHolds",s.getNotServeHolds());
            array.pushMap(map);
        }
        return array;
    }
    /**
     * Runs selectInsCountByUnitName once per unit name and appends every result to one flat array.
     * Unlike selectByUnitNames there is no grouping: two unit names that each yield one
     * Statistical give an array of two maps, told apart only by "hdUnitName".
     */
    private WritableArray selectObjCountByUnitNames(String date,String inChargeId,String hdBuildId,Promise promise){
        WritableArray  array = Arguments.createArray();
        HouseHoldDao houseHoldDao=new HouseHoldDao(mContext);
        // Uses the same unit-name lookup as selectByUnitNames, with the same literal 1 and no
        // date.
        List<String> hdUnitNames=houseHoldDao.selectHdUnitNames(inChargeId,hdBuildId,1,promise);
        for (String hdUnitName : hdUnitNames){
            List<Statistical> statisticals=houseHoldDao.selectInsCountByUnitName(inChargeId,hdBuildId,date,hdUnitName,promise);
            for (Statistical s:statisticals){
                WritableMap map = Arguments.createMap();
                map.putString("hbName",s.getHbName());
                map.putString("hdUnitName",s.getUnitName());
                map.putInt("holds",s.getHolds());
                map.putInt("inspectHolds",s.getInspectHolds());
                map.putInt("notInspectHolds",s.getNotInspectHolds());
                map.putInt("qualifiedHolds",s.getQualifiedHolds());
                map.putInt("failedHolds",s.getFailedHolds());
                map.putInt("notServeHolds",s.getNotServeHolds());
                array.pushMap(map);
            }
        }
        // Stays empty when the DAO reports no unit names or no counts.
        return  array;
    }
    /**
     * React Native uses the string returned here as the module's name on the JavaScript side.
     */
    @Override
    public String getName() {
        return RN_MODULE;
    }
}
