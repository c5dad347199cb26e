/*
 * Tests the building module: insert, update by hb_id, and the per-community listing. That listing
 * filters by key text, sorts by a named field, and adds each building's day counts overall
 * (collect) and per unit. threeBuildings gives the buildings distinct names, household counts,
 * signed counts and inspection rates, so each sort field yields its own order.
 */
package com.belrara.modules;

import static com.belrara.Records.building;
import static com.belrara.Records.household;
import static com.belrara.Records.inspection;
import static org.junit.Assert.assertEquals;

import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseBuildModuleTest {
    /**
     * All inspections but one fall on this day; the 2026-03-02 one shows that other days are not
     * counted.
     */
    private static final String DAY = "2026-03-01";
    private final ReactHarness rn = new ReactHarness();
    private final HouseBuildModule buildings = rn.module("HousebuildModule");

    private void insert(String hbId, String hbName) {
        Result result = new Result();
        buildings.insertObject(building(hbId, hbName, "cu-1", "u-1"), result);
        assertEquals("success", result.value);
    }

    /**
     * Buildings "10" (hb-a), "2" (hb-b) and "3" (hb-c) of cu-1 and u-1 with 1, 3 and 2 households,
     * 0, 2 and 1 of them signed, 1, 2 and 0 of them inspected on DAY.
     */
    private void threeBuildings() {
        insert("hb-a", "10");
        insert("hb-b", "2");
        insert("hb-c", "3");
        HouseHoldModule households = rn.module("HouseholdModule");
        households.insertObject(household("hd-1", "cu-1", "hb-a", "1单元", "101", 1, 0, "u-1"), new Result());
        households.insertObject(household("hd-2", "cu-1", "hb-b", "1单元", "101", 1, 1, "u-1"), new Result());
        households.insertObject(household("hd-3", "cu-1", "hb-b", "1单元", "102", 0, 1, "u-1"), new Result());
        households.insertObject(household("hd-4", "cu-1", "hb-b", "二单元", "201", 0, 0, "u-1"), new Result());
        households.insertObject(household("hd-5", "cu-1", "hb-c", "1单元", "101", 1, 1, "u-1"), new Result());
        households.insertObject(household("hd-6", "cu-1", "hb-c", "1单元", "102", 0, 0, "u-1"), new Result());
        InspectModule inspections = rn.module("InspectModule");
        inspections.selectObjectByInspect(inspection("it-1", "u-1", "hd-1", DAY + "T09:00:00.000", 1, 0), new Result());
        inspections.selectObjectByInspect(inspection("it-2", "u-1", "hd-2", DAY + "T09:10:00.000", 1, 0), new Result());
        inspections.selectObjectByInspect(inspection("it-3", "u-1", "hd-3", DAY + "T09:20:00.000", 1, 1), new Result());
        inspections.selectObjectByInspect(inspection("it-4", "u-1", "hd-5", "2026-03-02T09:00:00.000", 1, 0), new Result());
    }

    /**
     * Lists the cu-1 buildings of u-1 for DAY, filtered by keyText and sorted by field in the
     * given order.
     */
    private ReadableArray byCuId(String keyText, String field, String order) {
        Result result = new Result();
        buildings.selectObjectByCuId("cu-1", "u-1", DAY, JavaOnlyMap.of("key_text", keyText, "field", field, "order", order), result);
        return (ReadableArray) result.value;
    }

    /**
     * An empty key text keeps every building, so only the sort order is checked.
     */
    private List<String> order(String field, String order) {
        ReadableArray found = byCuId("", field, order);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            ids.add(found.getMap(i).getString("hb_id"));
        }
        return ids;
    }

    @Test
    public void insertObjectThenSelectAllObjectListsEach() {
        insert("hb-a", "10");
        insert("hb-b", "2");
        Result result = new Result();
        buildings.selectAllObject(result);
        ReadableArray all = (ReadableArray) result.value;
        assertEquals(2, all.size());
        assertEquals("hb-a", all.getMap(0).getString("hb_id"));
        assertEquals("2", all.getMap(1).getString("hb_name"));
        assertEquals(1, all.getMap(1).getInt("is_visible"));
    }

    @Test
    public void updateObjectRewritesByHbIdAndSelectObjectByHbIdFindsIt() {
        insert("hb-a", "10");
        insert("hb-b", "2");
        Result updated = new Result();
        // The update finds hb-b by hb_id and rewrites its name and community.
        buildings.updateObject(building("hb-b", "20", "cu-2", "u-1"), updated);
        assertEquals("success", updated.value);
        Result result = new Result();
        buildings.selectObjectByHbId("hb-b", result);
        ReadableArray found = (ReadableArray) result.value;
        assertEquals(1, found.size());
        assertEquals("20", found.getMap(0).getString("hb_name"));
        assertEquals("cu-2", found.getMap(0).getString("cu_id"));
    }

    @Test
    public void selectObjectByCuIdFiltersByKeyTextAndCountsTheDay() {
        threeBuildings();
        // Of "10", "2" and "3", only "2" contains the key 2. hb-b has three households: hd-2 and
        // hd-3 signed, only hd-2 joined, and hd-2 and hd-3 inspected on DAY.
        ReadableArray found = byCuId("2", "hb_name", "asc");
        assertEquals(1, found.size());
        ReadableMap hbB = found.getMap(0);
        assertEquals("hb-b", hbB.getString("hb_id"));
        ReadableMap collect = hbB.getMap("collect");
        assertEquals(3, collect.getInt("houseNum"));
        assertEquals(2, collect.getInt("inspected"));
        assertEquals(1, collect.getInt("joined"));
        assertEquals(2, collect.getInt("signed"));
        // Units are grouped by name: 1单元 holds hd-2 and hd-3, both inspected, and 二单元 holds hd-4,
        // which has no inspection.
        ReadableArray units = hbB.getArray("unit");
        assertEquals(2, units.size());
        assertEquals("1单元", units.getMap(0).getString("title"));
        assertEquals(2, units.getMap(0).getInt("houseNum"));
        assertEquals(2, units.getMap(0).getInt("inspected"));
        assertEquals("二单元", units.getMap(1).getString("title"));
        assertEquals(0, units.getMap(1).getInt("inspected"));

        ReadableMap hbC = byCuId("3", "hb_name", "asc").getMap(0);
        // hb-c's only inspection, of hd-5, is on 2026-03-02, so it counts 0 on DAY.
        assertEquals(0, hbC.getMap("collect").getInt("inspected"));
        assertEquals(1, hbC.getArray("unit").size());
    }

    @Test
    public void selectObjectByCuIdSortsByEachFieldBothWays() {
        threeBuildings();
        // Names sort as numbers (2, 3, 10), not as text, which would put "10" first.
        assertEquals(Arrays.asList("hb-b", "hb-c", "hb-a"), order("hb_name", "asc"));
        // The field name is matched without regard to case.
        assertEquals(Arrays.asList("hb-a", "hb-c", "hb-b"), order("HB_NAME", "desc"));
        // Household counts are hb-a 1, hb-c 2 and hb-b 3.
        assertEquals(Arrays.asList("hb-a", "hb-c", "hb-b"), order("myhousenum", "asc"));
        assertEquals(Arrays.asList("hb-b", "hb-c", "hb-a"), order("myhousenum", "desc"));
        // A building with no signed household is left out.
        assertEquals(Arrays.asList("hb-c", "hb-b"), order("signednum", "asc"));
        // Signed counts are hb-c 1 and hb-b 2.
        assertEquals(Arrays.asList("hb-b", "hb-c"), order("signednum", "desc"));
        // Inspected on DAY: hb-c 0, hb-a 1, hb-b 2.
        assertEquals(Arrays.asList("hb-c", "hb-a", "hb-b"), order("inspectednum", "asc"));
        assertEquals(Arrays.asList("hb-b", "hb-a", "hb-c"), order("inspectednum", "desc"));
        // The rate is inspected over households: hb-a 1/1 = 1, hb-b 2/3 ≈ 0.67, hb-c 0/2 = 0.
        assertEquals(Arrays.asList("hb-c", "hb-b", "hb-a"), order("inspectedrate", "asc"));
        assertEquals(Arrays.asList("hb-a", "hb-b", "hb-c"), order("inspectedrate", "desc"));
    }

    @Test
    public void selectObjectByCuIdWithAnUnknownFieldRejects() {
        threeBuildings();
        Result result = new Result();
        // floor is not one of the sortable fields, so the call rejects instead of resolving.
        buildings.selectObjectByCuId("cu-1", "u-1", DAY, JavaOnlyMap.of("key_text", "", "field", "floor", "order", "asc"), result);
        assertEquals(true, result.rejected());
    }
}
