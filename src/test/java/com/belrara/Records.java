package com.belrara;

import com.facebook.react.bridge.JavaOnlyMap;

/**
 * Records as the JS app hands them to the modules, with only the keys that the tests read.
 */
public class Records {

    public static JavaOnlyMap community(String coId, String cuId, String inChargeId) {
        return JavaOnlyMap.of("co_id", coId, "co_name", "小区" + coId, "cu_id", cuId, "inChargeId", inChargeId, "ToolNumber", 2);
    }

    public static JavaOnlyMap building(String hbId, String hbName, String cuId, String inChargeId) {
        return JavaOnlyMap.of("co_id", "co", "cu_id", cuId, "hb_id", hbId, "hb_name", hbName, "inChargeId", inChargeId);
    }

    public static JavaOnlyMap household(String hdId, String cuId, String hbId, String unit, String number,
                                        int isJoin, int sign, String inChargeId) {
        return JavaOnlyMap.of("hd_ID", hdId, "hd_Name", "户" + hdId, "hd_CuID", cuId, "cu_ID", cuId, "hd_BuidID", hbId,
                "hb_ID", hbId, "hb_Name", "楼" + hbId, "hd_unitName", unit, "hd_Number", number,
                "hd_IsJoin", isJoin, "hd_Sign", sign, "inChargeId", inChargeId);
    }

    /** A record from the server, with its own id and time ("2026-03-01T09:00:00.000"). */
    public static JavaOnlyMap inspection(String itId, String inChargeId, String hdId, String time, int state, int isOk) {
        return JavaOnlyMap.of("it_ID", itId, "it_UID", inChargeId, "it_HdID", hdId, "it_InspectTime", time,
                "it_State", state, "it_IsOK", isOk);
    }
}
