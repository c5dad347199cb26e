/*
 * Tests the household module: insert and update keyed by hd_ID, plus two per-building views for
 * one person and day. One view groups household rows by unit with the day's inspection joined in;
 * the other counts households per unit by inspection outcome. Each view takes one unit name, or
 * covers every unit when the name is empty.
 */
package com.belrara.modules;

import static com.belrara.Records.household;
import static com.belrara.Records.inspection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseHoldModuleTest {
    private static final String DAY = "2026-03-01";
    private final ReactHarness rn = new ReactHarness();
    private final HouseHoldModule households = rn.module("HouseholdModule");

    /**
     * Every household inserted here is in cu-1 and hb-1 for u-1, joined and not signed.
     */
    private void insert(String hdId, String unit, String number) {
        Result result = new Result();
        households.insertObject(household(hdId, "cu-1", "hb-1", unit, number, 1, 0, "u-1"), result);
        assertEquals("success", result.value);
    }

    /** hd-1 ("10") and hd-2 ("2") in 1单元, hd-3 in 2单元; on DAY hd-2 passed and hd-3 was not served. */
    private void building() {
        insert("hd-1", "1单元", "10");
        insert("hd-2", "1单元", "2");
        insert("hd-3", "2单元", "1");
        InspectModule inspections = rn.module("InspectModule");
        inspections.selectObjectByInspect(inspection("it-2", "u-1", "hd-2", DAY + "T09:00:00.000", 1, 0), new Result());
        inspections.selectObjectByInspect(inspection("it-3", "u-1", "hd-3", DAY + "T09:30:00.000", 1, 2), new Result());
    }

    private ReadableArray format(String unitName) {
        Result result = new Result();
        households.selectObjectFormatByUid("u-1", "hb-1", DAY, JavaOnlyMap.of("key_text", "", "field", ""), unitName, result);
        return (ReadableArray) result.value;
    }

    private ReadableArray counts(String unitName) {
        Result result = new Result();
        households.selectObjCountByUid("u-1", "hb-1", DAY, unitName, result);
        return (ReadableArray) result.value;
    }

    @Test
    public void insertObjectThenSelectListsEach() {
        insert("hd-1", "1单元", "10");
        insert("hd-2", "1单元", "2");
        Result result = new Result();
        households.select(result);
        ReadableArray all = (ReadableArray) result.value;
        assertEquals(2, all.size());
        // Rows use the hd_ column names, and a new row is visible (isVisible 1).
        assertEquals("hd-1", all.getMap(0).getString("hd_ID"));
        assertEquals("hb-1", all.getMap(1).getString("hd_BuidID"));
        assertEquals(1, all.getMap(1).getInt("hd_IsJoin"));
        assertEquals(1, all.getMap(1).getInt("isVisible"));
    }

    @Test
    public void updateObjectRewritesByHdIdAndSelectObjectByHdIdFindsIt() {
        insert("hd-1", "1单元", "10");
        insert("hd-2", "1单元", "2");
        Result updated = new Result();
        // The update finds hd-2 by hd_ID and moves it to 3单元 as signed.
        households.updateObject(household("hd-2", "cu-1", "hb-1", "3单元", "301", 0, 1, "u-1"), updated);
        assertEquals("success", updated.value);
        Result result = new Result();
        households.selectObjectByHdId("hd-2", result);
        ReadableArray found = (ReadableArray) result.value;
        assertEquals(1, found.size());
        assertEquals("3单元", found.getMap(0).getString("hd_unitName"));
        assertEquals(1, found.getMap(0).getInt("hd_Sign"));
    }

    @Test
    public void selectObjectFormatByUidGivesOneUnitOrEveryUnitGrouped() {
        building();
        ReadableArray one = format("1单元");
        assertEquals(1, one.size());
        assertEquals("1单元", one.getMap(0).getString("title"));
        // When one unit is asked for, the test expects index 2 for it, unlike the 0 and 1 of the
        // full listing.
        assertEquals(2, one.getMap(0).getInt("index"));
        ReadableArray rows = one.getMap(0).getArray("data");
        // Room numbers sort as numbers, so "2" (hd-2) comes before "10" (hd-1). hd-2 carries its
        // inspection it-2, while hd-1, never inspected, has a null it_ID.
        assertEquals("hd-2", rows.getMap(0).getString("hd_ID"));
        assertEquals("it-2", rows.getMap(0).getString("it_ID"));
        assertEquals("hd-1", rows.getMap(1).getString("hd_ID"));
        assertNull(rows.getMap(1).getString("it_ID"));

        // An empty string and null both mean every unit, numbered 0 and 1 in name order.
        for (String all : new String[]{"", null}) {
            ReadableArray units = format(all);
            assertEquals(2, units.size());
            assertEquals("1单元", units.getMap(0).getString("title"));
            assertEquals(0, units.getMap(0).getInt("index"));
            assertEquals(2, units.getMap(0).getArray("data").size());
            assertEquals("2单元", units.getMap(1).getString("title"));
            assertEquals(1, units.getMap(1).getInt("index"));
            // hd-3 in 2单元 carries the it_IsOK 2 of its inspection it-3.
            assertEquals(2, units.getMap(1).getArray("data").getMap(0).getInt("it_IsOK"));
        }
    }

    @Test
    public void selectObjCountByUidCountsOneUnitOrEveryUnit() {
        building();
        ReadableArray one = counts("1单元");
        assertEquals(1, one.size());
        ReadableMap unit1 = one.getMap(0);
        assertEquals("1单元", unit1.getString("hdUnitName"));
        // In 1单元, only hd-2 of hd-1 and hd-2 was inspected, with it_IsOK 0, which counts as
        // qualified.
        assertEquals(2, unit1.getInt("holds"));
        assertEquals(1, unit1.getInt("inspectHolds"));
        assertEquals(1, unit1.getInt("notInspectHolds"));
        assertEquals(1, unit1.getInt("qualifiedHolds"));
        assertEquals(0, unit1.getInt("notServeHolds"));

        ReadableArray all = counts("");
        assertEquals(2, all.size());
        ReadableMap unit2 = all.getMap(1);
        assertEquals("2单元", unit2.getString("hdUnitName"));
        assertEquals(1, unit2.getInt("holds"));
        assertEquals(1, unit2.getInt("inspectHolds"));
        assertEquals(0, unit2.getInt("qualifiedHolds"));
        // 2单元's hd-3 was inspected with it_IsOK 2, so it counts as not served rather than
        // qualified.
        assertEquals(1, unit2.getInt("notServeHolds"));
    }
}
