/*
 * Tests the error log module. insertError stores a report with a generated errID and errSync -1,
 * and selectError lists the stored rows. selectErrorByError rewrites the stored row it finds by
 * errID and marks it synced, or answers "none" when no row matches.
 */
package com.belrara.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belrara.ReactHarness;
import com.belrara.ReactHarness.Result;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorModuleTest {
    private final ReactHarness rn = new ReactHarness();
    private final ErrorModule errors = rn.module("ErrorModule");

    /**
     * Builds a report that carries every field except errID, which the module assigns.
     */
    private JavaOnlyMap error(String code) {
        return JavaOnlyMap.of("errCode", code, "errMsg", "msg " + code, "errParam", "{}", "errMethod", "save",
                "errPhone", "pda", "errUID", "u-1");
    }

    private ReadableArray all() {
        Result result = new Result();
        errors.selectError(result);
        return (ReadableArray) result.value;
    }

    @Test
    public void insertErrorThenSelectErrorListsEachUnsynced() {
        Result first = new Result();
        errors.insertError(error("E1"), first);
        assertEquals("success", first.value);
        errors.insertError(error("E2"), new Result());
        ReadableArray rows = all();
        assertEquals(2, rows.size());
        // Each insert gets its own errID.
        assertNotEquals(rows.getMap(0).getString("errID"), rows.getMap(1).getString("errID"));
        assertEquals("E2", rows.getMap(1).getString("errCode"));
        assertEquals("{}", rows.getMap(1).getString("errParam"));
        assertEquals(-1, rows.getMap(1).getInt("errSync"));
    }

    @Test
    public void selectErrorByErrorRewritesAKnownErrorAndAnswersNoneForAnUnknownOne() {
        errors.insertError(error("E1"), new Result());
        errors.insertError(error("E2"), new Result());
        // The copy of the stored row keeps its errID, which selectErrorByError matches on.
        JavaOnlyMap known = JavaOnlyMap.deepClone(all().getMap(1));
        known.putString("errMsg", "handled");
        Result result = new Result();
        errors.selectErrorByError(known, result);
        assertEquals("success", result.value);
        ReadableMap row = all().getMap(1);
        assertEquals("handled", row.getString("errMsg"));
        // The rewrite sets errSync to 1 on that row only; the first row stays at -1.
        assertEquals(1, row.getInt("errSync"));
        assertEquals(-1, all().getMap(0).getInt("errSync"));

        Result unknown = new Result();
        errors.selectErrorByError(JavaOnlyMap.of("errID", "nope", "errMsg", "x"), unknown);
        assertEquals("none", unknown.value);
        Result noId = new Result();
        // A map with no errID at all also answers "none", and neither miss adds a row.
        errors.selectErrorByError(JavaOnlyMap.of("errMsg", "x"), noId);
        assertEquals("none", noId.value);
        assertEquals(2, all().size());
    }
}
