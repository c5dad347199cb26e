package com.belrara.gaodeMap;

import com.amap.api.maps.MapView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes the AMap map to JS as a native component named "GDMapView". The MapView of the newest
 * instance goes into GDMapConfig, where GDSerialLocationModule takes it.
 */
public class GDMapManager extends SimpleViewManager<GDMapView> {
    private static final String RN_COMPONENT = "GDMapView";

    @Override
    public String getName() {
        return RN_COMPONENT;
    }

    @Override
    protected GDMapView createViewInstance(ThemedReactContext reactContext) {
        GDMapView mapLayout = new GDMapView(reactContext);
        MapView mapView = new MapView(reactContext);
        mapView.onCreate(null);
        mapLayout.addView(mapView);
        GDMapConfig.getIns().setMapView(mapView);
        return mapLayout;
    }
}
