/*
 * Checks the serial-location module against simulated GPS fixes. Once it is started with
 * permissions granted and the GPS provider enabled, each fix reaches JavaScript as an
 * onSerialLocationResult event, and after stop no further events arrive. A second test builds the
 * map view through the tools package, then uses reflection to check that the reset call picks up
 * that view's inner map view.
 */
package com.belrara.gaodeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.belrara.ReactHarness;
import com.belrara.packages.ToolsPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GDSerialLocationModuleTest {
    private final ReactHarness rn = new ReactHarness();
    /**
     * The module is taken from the harness while the test object is built, so each test starts
     * with its own instance.
     */
    private final GDSerialLocationModule location = rn.module("GDSerialLocationModule");

    /**
     * One GPS fix a simulated second. AMap takes a fix as mocked unless it names its satellites and
     * has an altitude, bearing or speed.
     */
    private void gpsFixes(int count) throws InterruptedException {
        LocationManager manager = (LocationManager) rn.app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < count; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.2741);
            fix.setLongitude(120.1551);
            fix.setAccuracy(5);
            fix.setAltitude(12);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            shadowOf(manager).simulateLocation(fix);
            // Advancing the main looper by one simulated second delivers the fix to listeners on
            // the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The test thread also sleeps 200 ms of real time, so work on other threads has time
            // to run before the next fix.
            Thread.sleep(200);
        }
    }

    @Test
    public void startSendsEachFixToJsUntilStop() throws Exception {
        // Both location permissions are granted and GPS is enabled before the start call, so the
        // module's request runs against a ready provider.
        shadowOf(rn.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) rn.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.startGDSerialLocation();
        // Fixes are fed one at a time until the first event appears, giving up after 30 tries; the
        // assertion below fails if none came.
        for (int tries = 0; rn.events.isEmpty() && tries < 30; tries++) {
            gpsFixes(1);
        }
        assertEquals("onSerialLocationResult", rn.events.get(0).name);
        ReadableMap fix = (ReadableMap) rn.events.get(0).data;
        // AMap hands back GCJ-02 coordinates, a few hundred metres off the GPS ones.
        assertEquals(30.2741, fix.getDouble("latitude"), 0.01);
        assertEquals(120.1551, fix.getDouble("longitude"), 0.01);
        // The date field is formatted as yyyy-MM-dd HH:mm:ss, with no milliseconds.
        assertTrue(fix.getString("date").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        location.stopGDSerialLocation();
        // One fix right after stop absorbs any event still in flight, so the count taken next is
        // the baseline that six further fixes must not change.
        gpsFixes(1);
        int stopped = rn.events.size();
        gpsFixes(6);
        assertEquals(stopped, rn.events.size());
    }

    @Test
    public void resetWithBuildLocTakesTheMapViewOfTheMapComponent() throws Exception {
        // The view manager at index 1 of the tools package creates the GDMapView; a
        // ThemedReactContext wraps the harness context for createView.
        GDMapView map = (GDMapView) new ToolsPackage(rn.app).createViewManagers(rn.context).get(1)
                .createView(new ThemedReactContext(rn.context, rn.app), null);
        location.resetGDSerialLocationWithBuildLoc(JavaOnlyMap.of("latitude", 30.27, "longitude", 120.15));
        // mapView is private, so reflection reads it; the module must hold the very same object as
        // the map component's first child.
        Field mapView = GDSerialLocationModule.class.getDeclaredField("mapView");
        mapView.setAccessible(true);
        assertSame(map.getChildAt(0), mapView.get(location));
    }
}
