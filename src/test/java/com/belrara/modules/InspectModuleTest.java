/*
 * Tests the inspection module. Local inserts get a generated it_ID, the current time and it_Sync
 * -1, and rows are updated or soft-deleted either by id or by person and household for today. Rows
 * that come from elsewhere arrive synced through selectObjectByInspect and updateObjectWithSync.
 * updateObjectWithSync also clears the unsynced mark on local rows that are not newer than the
 * incoming copy.
 */
package com.belrara.modules;

import static com.belrara.Records.inspection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InspectModuleTest {
    private final ReactHarness rn = new ReactHarness();
    private final InspectModule inspections = rn.module("InspectModule");

    /**
     * No it_ID or time is passed; the module fills in both.
     */
    private void insert(String hdId, String remark) {
        Result result = new Result();
        inspections.insertObject(JavaOnlyMap.of("it_UID", "u-1", "it_HdID", hdId, "it_Remark", remark,
                "it_State", 1, "it_IsOK", 0), result);
        assertEquals("success", result.value);
    }

    /**
     * Lists the rows still waiting to sync, those with it_Sync -1.
     */
    private ReadableArray unsynced() {
        Result result = new Result();
        inspections.selectObjectBySync(result);
        return (ReadableArray) result.value;
    }

    /**
     * Expects exactly one row for the household, today's; rows from other days are skipped.
     */
    private ReadableMap today(String hdId) {
        Result result = new Result();
        inspections.selectObjectByHdId(hdId, result);
        ReadableArray found = (ReadableArray) result.value;
        assertEquals(1, found.size());
        return found.getMap(0);
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    private String shortDate() {
        Result result = new Result();
        inspections.getShortDate(result);
        return (String) result.value;
    }

    @Test
    public void insertObjectRecordsUnsyncedRowsOfTodayThatSelectObjectBySyncLists() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        ReadableArray rows = unsynced();
        assertEquals(2, rows.size());
        assertNotEquals(rows.getMap(0).getString("it_ID"), rows.getMap(1).getString("it_ID"));
        assertEquals(-1, rows.getMap(1).getInt("it_Sync"));
        assertTrue(shortDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        // The inspect time starts with today's date, so it is stamped at insert.
        assertTrue(rows.getMap(0).getString("it_InspectTime").startsWith(shortDate()));
    }

    @Test
    public void updateObjectRewritesTheRowWithThatId() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        // The copy keeps it_ID, which updateObject matches on.
        JavaOnlyMap row = JavaOnlyMap.deepClone(today("hd-2"));
        row.putString("it_Remark", "changed");
        row.putInt("it_IsOK", 1);
        Result result = new Result();
        inspections.updateObject(row, result);
        assertEquals("success", result.value);
        assertEquals("changed", today("hd-2").getString("it_Remark"));
        assertEquals(1, today("hd-2").getInt("it_IsOK"));
        assertEquals("a", today("hd-1").getString("it_Remark"));
    }

    @Test
    public void updateObjectByUidAndHdidRewritesTodaysRowOfThatHousehold() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        Result result = new Result();
        // No it_ID is given, so the row is found by it_UID and it_HdID among today's rows.
        inspections.updateObjectByUidAndHdid(JavaOnlyMap.of("it_UID", "u-1", "it_HdID", "hd-2", "it_Remark", "again",
                "it_State", 1, "it_IsOK", 2), result);
        assertEquals("success", result.value);
        assertEquals("again", today("hd-2").getString("it_Remark"));
        assertEquals(2, today("hd-2").getInt("it_IsOK"));
        assertEquals("a", today("hd-1").getString("it_Remark"));
    }

    @Test
    public void deleteObjectByUidAndHdidMarksTodaysRowDeletedAndUnsynced() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        Result result = new Result();
        inspections.deleteObjectByUidAndHdid(JavaOnlyMap.of("it_UID", "u-1", "it_HdID", "hd-2", "it_State", 1), result);
        assertEquals("success", result.value);
        // Deleting keeps the row but sets it_State to -1 and resets it_Sync to -1, so the row
        // shows up again in the unsynced list.
        assertEquals(-1, today("hd-2").getInt("it_State"));
        assertEquals(-1, today("hd-2").getInt("it_Sync"));
        assertEquals(1, today("hd-1").getInt("it_State"));
    }

    @Test
    public void selectObjectByHdIdAndSelectAllObjectByDateKeepToTheirDay() {
        insert("hd-1", "today");
        inspections.selectObjectByInspect(inspection("it-old", "u-1", "hd-1", "2026-03-01T09:00:00.000", 1, 0), new Result());
        // Two rows dated 2026-03-01 sit beside today's, so each day query must see only its own
        // rows.
        inspections.selectObjectByInspect(inspection("it-old2", "u-1", "hd-2", "2026-03-01T10:00:00.000", 1, 0), new Result());
        assertEquals("today", today("hd-1").getString("it_Remark"));
        Result result = new Result();
        inspections.selectAllObjectByDate("2026-03-01", result);
        ReadableArray thatDay = (ReadableArray) result.value;
        assertEquals(2, thatDay.size());
        assertEquals("it-old", thatDay.getMap(0).getString("it_ID"));
        // A time given as 2026-03-01T10:00:00.000 is stored with a space in place of the T.
        assertEquals("2026-03-01 10:00:00.000", thatDay.getMap(1).getString("it_InspectTime"));
    }

    @Test
    public void selectObjectByInspectInsertsASyncedRowOnlyForANewId() {
        Result added = new Result();
        inspections.selectObjectByInspect(inspection("it-1", "u-1", "hd-1", "2026-03-01T09:00:00.000", 1, 0), added);
        assertEquals("success", added.value);
        Result again = new Result();
        // The same it_ID again answers "none" and changes nothing, even with a new time and
        // it_IsOK.
        inspections.selectObjectByInspect(inspection("it-1", "u-1", "hd-1", "2026-03-02T09:00:00.000", 1, 1), again);
        assertEquals("none", again.value);
        Result result = new Result();
        inspections.selectAllObjectByDate("2026-03-01", result);
        // Rows added this way arrive synced, so the unsynced list stays empty.
        assertEquals(1, ((ReadableArray) result.value).getMap(0).getInt("it_Sync"));
        assertEquals(0, unsynced().size());
    }

    @Test
    public void updateObjectWithSyncInsertsNewIdsAndMarksRowsThatAreNotNewer() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        ReadableMap first = unsynced().getMap(0);
        ReadableMap second = unsynced().getMap(1);
        // Moves the local time back to 2020, so the incoming copy is older than the local row.
        String older = "2020" + first.getString("it_InspectTime").substring(4);
        // The same time as stored, written in the T form the incoming rows use.
        String equal = second.getString("it_InspectTime").replace(" ", "T");
        Result result = new Result();
        inspections.updateObjectWithSync(JavaOnlyArray.of(
                inspection(first.getString("it_ID"), "u-1", "hd-1", older, 1, 0),
                inspection(second.getString("it_ID"), "u-1", "hd-2", equal, 1, 0),
                inspection("it-new", "u-1", "hd-3", "2026-03-01T09:00:00.000", 1, 0)), result);
        assertEquals("success", result.value);
        ReadableArray left = unsynced();
        // Only the row whose local time is newer than the incoming copy stays unsynced; the row
        // with equal times is marked synced, and it-new is inserted synced.
        assertEquals(1, left.size());
        assertEquals(first.getString("it_ID"), left.getMap(0).getString("it_ID"));
        Result newRow = new Result();
        inspections.selectAllObjectByDate("2026-03-01", newRow);
        assertEquals(1, ((ReadableArray) newRow.value).getMap(0).getInt("it_Sync"));

        Result none = new Result();
        // An empty batch answers "none".
        inspections.updateObjectWithSync(new JavaOnlyArray(), none);
        assertEquals("none", none.value);
    }

    @Test
    public void updateObjectWithSyncComparesTimesWithoutMillisecondsAndRejectsOtherTimes() {
        insert("hd-1", "a");
        insert("hd-2", "b");
        JavaOnlyMap noMillis = JavaOnlyMap.deepClone(today("hd-1"));
        // One local time without milliseconds and one with them; both must parse for the
        // comparison.
        noMillis.putString("it_InspectTime", "2020-03-01 09:00:00");
        inspections.updateObject(noMillis, new Result());
        JavaOnlyMap millis = JavaOnlyMap.deepClone(today("hd-2"));
        millis.putString("it_InspectTime", "2020-03-02 09:00:00.000");
        inspections.updateObject(millis, new Result());

        Result result = new Result();
        // hd-1's local 2020-03-01 09:00:00 is not newer than the incoming 2020-03-02, so it is
        // marked synced. hd-2's local 2020-03-02 is newer than the incoming 2020-03-01 10:00:00,
        // so it stays unsynced.
        inspections.updateObjectWithSync(JavaOnlyArray.of(
                inspection(noMillis.getString("it_ID"), "u-1", "hd-1", "2020-03-02T09:00:00.000", 1, 0),
                inspection(millis.getString("it_ID"), "u-1", "hd-2", "2020-03-01T10:00:00", 1, 0)), result);
        assertEquals("success", result.value);
        ReadableArray left = unsynced();
        assertEquals(1, left.size());
        assertEquals(millis.getString("it_ID"), left.getMap(0).getString("it_ID"));

        Result unreadable = new Result();
        // A date with no time does not parse, so the call rejects and the unsynced count stays at
        // 1.
        inspections.updateObjectWithSync(JavaOnlyArray.of(
                inspection(millis.getString("it_ID"), "u-1", "hd-2", "2020-03-03", 1, 0)), unreadable);
        assertTrue(unreadable.rejected());
        assertEquals(1, unsynced().size());
    }
}
