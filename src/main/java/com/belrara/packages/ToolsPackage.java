/*
 * Supplies the React Native bridge with this app's native pieces. When the bridge asks, it builds
 * one instance of each native module, all sharing the given React application context, and two
 * view managers that need no arguments. The React host calls the two factory methods itself, so
 * nothing here runs until the package is registered with it.
 */
package com.belrara.packages;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.belrara.gaodeMap.GDMapManager;
import com.belrara.gaodeMap.GDSerialLocationModule;
import com.belrara.managers.PrintManager;
import com.belrara.modules.CommunityModule;
import com.belrara.modules.ErrorModule;
import com.belrara.modules.HouseBuildModule;
import com.belrara.modules.HouseHoldModule;
import com.belrara.modules.InspectModule;
import com.belrara.modules.NetworkModule;
import com.belrara.modules.PermissionModule;
import com.belrara.modules.PermitModule;
import com.belrara.modules.PrintModule;
import com.belrara.modules.ScanModule;
import com.belrara.modules.VersionModule;
import com.belrara.tools.backandroid.BackAndroidModule;
import com.belrara.tools.filecache.FileCacheModule;

import java.util.Arrays;
import java.util.List;

public class ToolsPackage implements ReactPackage{
    private Context mContext;
    /**
     * The context kept here is separate from the ReactApplicationContext that the factory methods
     * receive and pass on.
     */
    public ToolsPackage(Context context) {
        this.mContext = context;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new set of modules is built on each call. Arrays.asList returns a fixed-size list, so
        // callers cannot add or remove entries.
        return Arrays.<NativeModule>asList(
                new FileCacheModule(reactContext),
                new BackAndroidModule(reactContext),
                new ScanModule(reactContext),
                new PrintModule(reactContext),
                new PermitModule(reactContext),
                new CommunityModule(reactContext),
                new ErrorModule(reactContext),
                new HouseBuildModule(reactContext),
                new HouseHoldModule(reactContext),
                new InspectModule(reactContext),
                new NetworkModule(reactContext),
                new VersionModule(reactContext),
                new GDSerialLocationModule(reactContext),
                new PermissionModule(reactContext));
    }
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The two view managers are built without a context; React Native hands one to them when
        // it creates each view.
        return Arrays.<ViewManager>asList(
                new PrintManager(),
                new GDMapManager()
        );
    }
}
