/*
 * Exercises PermitModule against Robolectric's location manager and package manager. checkPerm
 * sends an onPermitResult event to JS with the coarse, fine and isLocation flags. The test toggles
 * the providers between two calls: isLocation is true with only the network provider on and false
 * with both off. getPermit and locationEnable are checked only through the intents they start on
 * the application context.
 */
package com.belrara.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.belrara.ReactHarness;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermitModuleTest {
    private final ReactHarness rn = new ReactHarness();
    /**
     * The harness looks the module up by the name it reports to JS.
     */
    private final PermitModule permit = rn.module("PermitModule");

    @Test
    public void checkPermReportsTheLocationOpsAndProviders() {
        // Robolectric's app-ops service allows every op of this app.
        LocationManager locations = (LocationManager) rn.app.getSystemService(Context.LOCATION_SERVICE);
        // GPS stays off for both calls, so only the network provider decides isLocation.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        permit.checkPerm();
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // A second event is sent with both providers off.
        permit.checkPerm();

        assertEquals("onPermitResult", rn.events.get(0).name);
        ReadableMap first = (ReadableMap) rn.events.get(0).data;
        assertEquals(true, first.getBoolean("coarse"));
        assertEquals(true, first.getBoolean("fine"));
        assertEquals(true, first.getBoolean("isLocation"));
        // Events collect in rn.events in the order they were sent, so index 1 is the second
        // checkPerm.
        assertEquals(false, ((ReadableMap) rn.events.get(1).data).getBoolean("isLocation"));
    }

    @Test
    public void getPermitOpensThisAppsDetailsSettings() {
        permit.getPermit();
        Intent started = shadowOf(rn.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The URI carries the app's own package name in the package: scheme.
        assertEquals(Uri.parse("package:com.belrara"), started.getData());
    }

    @Test
    public void locationEnableOpensLocationSettingsOrElseTheSettings() {
        permit.locationEnable();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(rn.app).getNextStartedActivity().getAction());

        // A device with no location settings screen: only the general settings resolve.
        shadowOf(rn.app).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        // The resolver is registered for the plain ACTION_SETTINGS intent only, so the location
        // settings intent still has no match.
        shadowOf(rn.app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        permit.locationEnable();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(rn.app).getNextStartedActivity().getAction());
        // Only one activity is recorded, so the refused location intent left no entry.
        assertNull(shadowOf(rn.app).getNextStartedActivity());
    }
}
