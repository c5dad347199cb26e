/*
 * Exposes continuous AMap location tracking to React Native. The constructor builds one location
 * client and wires it to a single listener. startGDSerialLocation configures the shared option
 * object and starts the client. Each successful fix becomes a map sent to JavaScript as an
 * onSerialLocationResult event, and failed fixes are only logged. stopGDSerialLocation pauses the
 * client, and the client is destroyed together with the React instance, so all calls share the
 * client, option and listener fields.
 */
package com.belrara.gaodeMap;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.belrara.modules.BaseModule;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GDSerialLocationModule extends BaseModule {

    private static final String RN_MODULE = "GDSerialLocationModule";

    /**
     * Created once in the constructor and reused by start, stop and destroy, so each React call
     * acts on the same client.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * One option object is reused across starts, and startGDSerialLocation rewrites every setting
     * it uses on each call.
     */
    private AMapLocationClientOption mLocationOption = null;

    private MapView mapView = null;

    private AMapLocationListener mLocationListener =
            new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // An error code of 0 marks a successful fix. Any other code only reaches
                        // the log below, so JavaScript receives no event for a failed fix.
                        if (aMapLocation.getErrorCode() == 0) {
                            // 可在其中解析 amapLocation 获取相应内容。
                            WritableMap locationMap = Arguments.createMap();
                            locationMap.putDouble("latitude", aMapLocation.getLatitude());
                            locationMap.putDouble("longitude", aMapLocation.getLongitude());
                            locationMap.putDouble("accuracy", aMapLocation.getAccuracy());
                            locationMap.putString("address", aMapLocation.getAddress());
                            locationMap.putString("country", aMapLocation.getCountry());
                            locationMap.putString("province", aMapLocation.getProvince());
                            locationMap.putString("city", aMapLocation.getCity());
                            locationMap.putString("district", aMapLocation.getDistrict());
                            locationMap.putString("street", aMapLocation.getStreet());
                            locationMap.putString("streetNum", aMapLocation.getStreetNum());
                            locationMap.putString("cityCode", aMapLocation.getCityCode());
                            locationMap.putString("adCode", aMapLocation.getAdCode());
                            locationMap.putString("aoiName", aMapLocation.getAoiName());
                            locationMap.putString("buildingId", aMapLocation.getBuildingId());
                            locationMap.putString("floor", aMapLocation.getFloor());
                            // getTime is epoch milliseconds. It is rendered in the device's
                            // default time zone using the pattern shown, so the string carries no
                            // zone of its own.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                            Date date = new Date(aMapLocation.getTime());
                            locationMap.putString("date", df.format(date));

                            // The event name is the key a JavaScript subscriber must listen on to
                            // receive these maps.
                            sendEvent("onSerialLocationResult", locationMap);
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            Log.e("mapError", "定位错误，错误代码： " + aMapLocation.getErrorCode()
                                    + "错误信息：" + aMapLocation.getErrorInfo());
                        }
                    }
                }
            };

    public GDSerialLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The listener is attached before any start, so the first fix after startGDSerialLocation
        // already reaches onLocationChanged.
        mLocationClient = new AMapLocationClient(reactContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    @ReactMethod
    public void startGDSerialLocation() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // With one-shot mode off, the client keeps reporting until it is stopped, instead of
        // delivering a single fix.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiScan(true);
        mLocationOption.setMockEnable(false);
        // The interval is in milliseconds, so 2000 asks for a new fix about every two seconds.
        mLocationOption.setInterval(2000);
        // The options must be applied to the client before startLocation, or the client would
        // start with whatever options it held before.
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    @ReactMethod
    public void stopGDSerialLocation() {
        // The client object is kept after stopping, so a later startGDSerialLocation can resume
        // tracking with the same listener.
        mLocationClient.stopLocation();
    }

    @ReactMethod
    public void resetGDSerialLocationWithBuildLoc(ReadableMap buildLoc){
        mapView = GDMapConfig.getIns().getMapView();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The module goes with its React instance, so the client stops and lets go of the listener.
        mLocationClient.onDestroy();
    }

}
