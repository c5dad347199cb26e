package com.belrara.tools.scans;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the handheld's scanner service its settings. Each setting goes out as a broadcast in the
 * same "com.barcode." family that ScanModule sends scans through and listens to results on.
 */
public class ScanHelper {
    public static final String ACTION_SCAN_SWITCH_LEFT = "com.barcode.setScanSwitchLeft";
    public static final String ACTION_SCAN_SWITCH_RIGHT = "com.barcode.setScanSwitchRight";
    public static final String ACTION_RECEIVE_MODEL = "com.barcode.setBarcodeReceiveModel";

    /**
     * Turns the scan key on the left side on or off.
     */
    public static void setScanSwitchLeft(Context context, boolean enable) {
        context.sendBroadcast(new Intent(ACTION_SCAN_SWITCH_LEFT).putExtra("enable", enable));
    }

    /**
     * Turns the scan key on the right side on or off.
     */
    public static void setScanSwitchRight(Context context, boolean enable) {
        context.sendBroadcast(new Intent(ACTION_SCAN_SWITCH_RIGHT).putExtra("enable", enable));
    }

    /**
     * Sets how the scanner hands a code over to apps, as the service numbers its modes.
     */
    public static void setBarcodeReceiveModel(Context context, int model) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MODEL).putExtra("model", model));
    }
}
