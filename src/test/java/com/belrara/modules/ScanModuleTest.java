/*
 * Checks the scanner broadcast protocol through the application shadow. Building the harness
 * creates ScanModule, which sends three configuration broadcasts. startScan then sends a trigger
 * broadcast. Each received com.barcode.sendBroadcast becomes an OnGetCodeMsg event for JS.
 */
package com.belrara.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrara.ReactHarness;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanModuleTest {
    private final ReactHarness rn = new ReactHarness();

    @Test
    public void creationSetsTheScannerUpAndStartScanSendsTheScanBroadcast() {
        // This is read before ScanModule is looked up, so these three broadcasts come from module
        // creation inside the harness.
        List<Intent> sent = shadowOf(rn.app).getBroadcastIntents();
        assertEquals("com.barcode.setScanSwitchLeft", sent.get(0).getAction());
        assertTrue(sent.get(0).getBooleanExtra("enable", false));
        assertEquals("com.barcode.setScanSwitchRight", sent.get(1).getAction());
        assertTrue(sent.get(1).getBooleanExtra("enable", false));
        assertEquals("com.barcode.setBarcodeReceiveModel", sent.get(2).getAction());
        // The receive model is set to 2, and the default of 0 makes a missing extra fail.
        assertEquals(2, sent.get(2).getIntExtra("model", 0));

        ScanModule scan = rn.module("ScanModule");
        scan.startScan();
        // The trigger is checked as the most recent broadcast.
        assertEquals("com.barcode.sendBroadcastScan", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aScannedCodeReachesJsAndAnEmptyOneComesWithoutCode() {
        rn.app.sendBroadcast(new Intent("com.barcode.sendBroadcast").putExtra("BARCODE", "6901234567892"));
        rn.app.sendBroadcast(new Intent("com.barcode.sendBroadcast").putExtra("BARCODE", ""));
        // Idling the main looper delivers both queued broadcasts to the module's receiver before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rn.events.size());
        assertEquals("OnGetCodeMsg", rn.events.get(0).name);
        assertEquals("6901234567892", ((ReadableMap) rn.events.get(0).data).getString("code"));
        // An empty barcode still sends an event, but one with no code key.
        assertFalse(((ReadableMap) rn.events.get(1).data).hasKey("code"));
    }
}
