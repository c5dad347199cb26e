package com.belrara.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrara.ReactHarness;
import com.belrara.component.PrintView;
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
        assertEquals(Arrays.asList("FileCacheModule", "BackAndroidModule", "ScanModule", "PrintModule",
                "PermitModule", "CommunityModule", "ErrorModule", "HousebuildModule", "HouseholdModule",
                "InspectModule", "NetworkModule", "VersionUpdateModule", "GDSerialLocationModule", "Permissions"), names);

        List<ViewManager> managers = new ToolsPackage(rn.app).createViewManagers(rn.context);
        ThemedReactContext themed = new ThemedReactContext(rn.context, rn.app);
        assertEquals("PrintView", managers.get(0).getName());
        assertTrue(managers.get(0).createView(themed, null) instanceof PrintView);
        assertEquals("GDMapView", managers.get(1).getName());
        assertTrue(managers.get(1).createView(themed, null) instanceof GDMapView);
    }
}
