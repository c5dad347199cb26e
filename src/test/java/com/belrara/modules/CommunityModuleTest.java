/*
 * Tests the community module: insert, update, lookups by community and by person, and per-person
 * day counts and deletes. The counts and deletes take in buildings, households and inspections
 * stored through their own modules. Rows are built by the Records helpers, and every module comes
 * from one harness, so data inserted through one module is visible to the others.
 */
package com.belrara.modules;

import static com.belrara.Records.building;
import static com.belrara.Records.community;
import static com.belrara.Records.household;
import static com.belrara.Records.inspection;
import static org.junit.Assert.assertEquals;

import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityModuleTest {
    private final ReactHarness rn = new ReactHarness();
    private final CommunityModule communities = rn.module("CommunityModule");

    /**
     * A null cuId lists every community; any other value filters by that cu_id.
     */
    private ReadableArray list(String cuId) {
        Result result = new Result();
        if (cuId == null) {
            communities.selectAllObject(result);
        } else {
            communities.selectObjectByCuId(cuId, result);
        }
        return (ReadableArray) result.value;
    }

    /**
     * Each insert must resolve "success", so a failed insert stops the test here.
     */
    private void insert(String coId, String cuId, String inChargeId) {
        Result result = new Result();
        communities.insertObject(community(coId, cuId, inChargeId), result);
        assertEquals("success", result.value);
    }

    @Test
    public void insertObjectThenSelectAllObjectListsEach() {
        insert("co-1", "cu-1", "u-1");
        insert("co-2", "cu-2", "u-1");
        ReadableArray all = list(null);
        assertEquals(2, all.size());
        // Rows come back in insert order, and a fresh row is visible (is_visible 1).
        assertEquals("co-1", all.getMap(0).getString("co_id"));
        assertEquals("cu-2", all.getMap(1).getString("cu_id"));
        assertEquals(2, all.getMap(1).getInt("tool_number"));
        assertEquals(1, all.getMap(1).getInt("is_visible"));
    }

    @Test
    public void updateObjectRewritesByCoIdAndSelectObjectByCuIdFilters() {
        insert("co-1", "cu-1", "u-1");
        insert("co-2", "cu-1", "u-1");
        Result updated = new Result();
        // The update finds the row by co_id, here co-2, and rewrites its cu_id from cu-1 to cu-9,
        // which leaves cu-1 with only co-1.
        communities.updateObject(community("co-2", "cu-9", "u-1"), updated);
        assertEquals("success", updated.value);
        assertEquals(1, list("cu-1").size());
        assertEquals("co-1", list("cu-1").getMap(0).getString("co_id"));
        assertEquals("co-2", list("cu-9").getMap(0).getString("co_id"));
    }

    @Test
    public void selectObjectByInChargeIdCountsTheDay() {
        insert("co-1", "cu-1", "u-1");
        insert("co-2", "cu-2", "u-1");
        insert("co-3", "cu-3", "u-2");
        HouseBuildModule buildings = rn.module("HousebuildModule");
        buildings.insertObject(building("hb-1", "1", "cu-1", "u-1"), new Result());
        buildings.insertObject(building("hb-2", "2", "cu-1", "u-1"), new Result());
        buildings.insertObject(building("hb-3", "3", "cu-2", "u-1"), new Result());
        HouseHoldModule households = rn.module("HouseholdModule");
        households.insertObject(household("hd-1", "cu-1", "hb-1", "1单元", "101", 1, 1, "u-1"), new Result());
        households.insertObject(household("hd-2", "cu-1", "hb-1", "1单元", "102", 1, 0, "u-1"), new Result());
        households.insertObject(household("hd-3", "cu-1", "hb-2", "1单元", "101", 0, 0, "u-1"), new Result());
        // hd-9 sits in cu-1 but belongs to u-2, so it is not counted for u-1.
        households.insertObject(household("hd-9", "cu-1", "hb-2", "1单元", "102", 1, 1, "u-2"), new Result());
        InspectModule inspections = rn.module("InspectModule");
        inspections.selectObjectByInspect(inspection("it-1", "u-1", "hd-1", "2026-03-01T09:00:00.000", 1, 0), new Result());
        inspections.selectObjectByInspect(inspection("it-2", "u-1", "hd-2", "2026-03-01T10:00:00.000", 1, 2), new Result());
        // it-3 has it_State -1 and it-4 falls on the next day, so neither counts as inspected on
        // 2026-03-01.
        inspections.selectObjectByInspect(inspection("it-3", "u-1", "hd-3", "2026-03-01T11:00:00.000", -1, 0), new Result());
        inspections.selectObjectByInspect(inspection("it-4", "u-1", "hd-3", "2026-03-02T09:00:00.000", 1, 0), new Result());

        Result result = new Result();
        // Only co-1 and co-2 belong to u-1, so co-3 is left out. For co-1, hd-1, hd-2 and hd-3
        // give houseNum 3, with two of them joined and one signed. it-1 and it-2 are that day's
        // live inspections, with it_IsOK 0 and 2, and accuracyNum and serveNum each come to 1.
        // hb-1 and hb-2 give hbNum 2.
        communities.selectObjectByInChargeId("u-1", "2026-03-01", result);
        ReadableArray mine = (ReadableArray) result.value;
        assertEquals(2, mine.size());
        ReadableMap first = mine.getMap(0);
        assertEquals("co-1", first.getString("co_id"));
        assertEquals(3, first.getInt("houseNum"));
        assertEquals(2, first.getInt("participateNum"));
        assertEquals(1, first.getInt("signedNum"));
        assertEquals(2, first.getInt("inspectedNum"));
        assertEquals(1, first.getInt("accuracyNum"));
        assertEquals(1, first.getInt("serveNum"));
        assertEquals(2, first.getInt("hbNum"));
        ReadableMap second = mine.getMap(1);
        // co-2 has no households, so its household and inspection counts are zero, yet hb-3 still
        // gives it hbNum 1.
        assertEquals(0, second.getInt("houseNum"));
        assertEquals(0, second.getInt("inspectedNum"));
        assertEquals(1, second.getInt("hbNum"));
    }

    @Test
    public void selectAllDataCountAndDeleteAllDataKeepToOnePerson() {
        insert("co-1", "cu-1", "u-1");
        insert("co-2", "cu-2", "u-1");
        insert("co-3", "cu-3", "u-2");
        HouseBuildModule buildings = rn.module("HousebuildModule");
        buildings.insertObject(building("hb-1", "1", "cu-1", "u-1"), new Result());
        buildings.insertObject(building("hb-2", "2", "cu-3", "u-2"), new Result());
        HouseHoldModule households = rn.module("HouseholdModule");
        households.insertObject(household("hd-1", "cu-1", "hb-1", "1单元", "101", 1, 1, "u-1"), new Result());
        households.insertObject(household("hd-2", "cu-1", "hb-1", "1单元", "102", 1, 1, "u-1"), new Result());
        households.insertObject(household("hd-3", "cu-3", "hb-2", "1单元", "101", 1, 1, "u-2"), new Result());

        Result counts = new Result();
        // For u-1 this counts co-1 and co-2, one building and two households; u-2's rows are not
        // counted.
        communities.selectAllDataCount("u-1", counts);
        ReadableMap mine = (ReadableMap) counts.value;
        assertEquals(2, mine.getInt("comNum"));
        assertEquals(1, mine.getInt("hbNum"));
        assertEquals(2, mine.getInt("hdNum"));

        Result deleted = new Result();
        // Deleting for u-1 removes its communities, buildings and households, while u-2's one row
        // of each survives.
        communities.deleteAllData("u-1", deleted);
        assertEquals("success", deleted.value);
        Result after = new Result();
        communities.selectAllDataCount("u-1", after);
        assertEquals(0, ((ReadableMap) after.value).getInt("comNum"));
        assertEquals(0, ((ReadableMap) after.value).getInt("hbNum"));
        assertEquals(0, ((ReadableMap) after.value).getInt("hdNum"));
        Result other = new Result();
        communities.selectAllDataCount("u-2", other);
        assertEquals(1, ((ReadableMap) other.value).getInt("comNum"));
        assertEquals(1, ((ReadableMap) other.value).getInt("hbNum"));
        assertEquals(1, ((ReadableMap) other.value).getInt("hdNum"));
    }
}
