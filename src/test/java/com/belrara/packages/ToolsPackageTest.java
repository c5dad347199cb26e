/*
 * Checks what ToolsPackage registers. The harness's modules must report fourteen JS names in
 * exactly this order. The first view manager must build a receipt view containing four check
 * boxes. The second must build a map view whose first child is the MapView that
 * GDMapConfig.getIns() hands out.
 */
package com.belrara.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.amap.api.maps.MapView;
import com.belrara.R;
import com.belrara.ReactHarness;
import com.belrara.component.PrintView;
import com.belrara.gaodeMap.GDMapConfig;
import com.belrara.gaodeMap.GDMapView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsPackageTest {

    @Test
    public void createsEveryModuleUnderItsJsNameAndBothViewManagers() {
        ReactHarness rn = new ReactHarness();
        List<String> names = new ArrayList<>();
        for (NativeModule module : rn.modules) {
            names.add(module.getName());
        }
        // List equality checks both the names and their order, so adding or reordering a module
        // changes this list.
        assertEquals(Arrays.asList("FileCacheModule", "BackAndroidModule", "ScanModule", "PrintModule",
                "PermitModule", "CommunityModule", "ErrorModule", "HousebuildModule", "HouseholdModule",
                "InspectModule", "NetworkModule", "VersionUpdateModule", "GDSerialLocationModule", "Permissions"), names);

        // The view managers are built from a new package on the application and are given the
        // harness context.
        List<ViewManager> managers = new ToolsPackage(rn.app).createViewManagers(rn.context);
        // ThemedReactContext wraps the React context, using the application as its base context.
        ThemedReactContext themed = new ThemedReactContext(rn.context, rn.app);
        assertEquals("PrintView", managers.get(0).getName());
        // Null props are passed because only the views' structure is checked.
        PrintView receipt = (PrintView) managers.get(0).createView(themed, null);
        for (int box : new int[]{R.id.plastic_bags, R.id.carton, R.id.paper_towels, R.id.other}) {
            assertTrue(receipt.findViewById(box) instanceof CheckBox);
        }
        assertEquals("GDMapView", managers.get(1).getName());
        GDMapView map = (GDMapView) managers.get(1).createView(themed, null);
        assertTrue(map.getChildAt(0) instanceof MapView);
        // assertSame requires the identical instance, not just an equal one.
        assertSame(map.getChildAt(0), GDMapConfig.getIns().getMapView());
    }
}
