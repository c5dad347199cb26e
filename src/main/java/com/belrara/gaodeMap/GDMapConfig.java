/*
 * Keeps one MapView in a lazily created singleton, so the code that sets the map view and the code
 * that reads it share one reference.
 */
package com.belrara.gaodeMap;

import com.amap.api.maps.MapView;

public class GDMapConfig {

    private static GDMapConfig ins = null;

    private MapView mapView;

    public static GDMapConfig getIns() {
        if (ins == null) {
            ins = new GDMapConfig();
        }
        return ins;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }
}
