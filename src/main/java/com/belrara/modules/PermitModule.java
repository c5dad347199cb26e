/*
 * Reports location permission and location service status to JavaScript and opens system settings
 * screens. checkPerm returns nothing directly. It runs two app-op checks and a provider check,
 * then sends the three booleans as an onPermitResult event through sendEvent. getPermit opens this
 * app's details page in settings. locationEnable opens the location settings, or the general
 * settings screen when no activity handles the first intent.
 */
package com.belrara.modules;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Method;

public class PermitModule extends BaseModule{

    /**
     * The React application context, used for system services, the package name and starting
     * settings activities.
     */
    private Context mContext;
    private static final String RN_MODULE = "PermitModule";

    public PermitModule(ReactApplicationContext reactContext){
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName(){
        return RN_MODULE;
    }

    @ReactMethod

    public void checkPerm(){
        WritableMap param = Arguments.createMap();
        // The key names pair op code "0" with coarse and op code "1" with fine. Each code is
        // passed as a string and parsed inside isPermissionGranted.
        boolean coarse = isPermissionGranted("0");
        boolean fine =  isPermissionGranted("1");
        boolean isLocation =  isLocationEnabled();
        param.putBoolean("coarse",coarse);
        param.putBoolean("fine",fine);
        param.putBoolean("isLocation",isLocation);
        // JavaScript has to listen for onPermitResult, because the result arrives as an event and
        // not as a return value.
        sendEvent("onPermitResult", param);
    }

    @ReactMethod
    public void getPermit(){
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is required because the activity is started from an application context, not
        // from an Activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A package URI makes the settings app open the details page for this app.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        localIntent.setData(uri);
        mContext.startActivity(localIntent);
    }

    @ReactMethod
    public void locationEnable(){
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            mContext.startActivity(localIntent);
        } catch (ActivityNotFoundException localException1) {
            // Reuses the same intent, with its NEW_TASK flag, and changes only the action for the
            // fallback.
            localIntent.setAction(Settings.ACTION_SETTINGS);
            try {
                mContext.startActivity(localIntent);
            } catch (Exception localException2) {
                // If the fallback also fails, the error is only logged and JavaScript is not told.
                localException2.printStackTrace();
            }
        }
    }

    public boolean isLocationEnabled(){
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsOrNetValid = false;
        // True when either provider is on. For example, GPS off with network on gives true.
        if (gps_enabled || network_enabled) {
            gpsOrNetValid = true;
        }
        return gpsOrNetValid;
    }

    /**
     * Calls AppOpsManager.checkOp through reflection with the op parsed from code, the calling uid
     * and this package. Granted only for AppOpsManager.MODE_ALLOWED. Any
     * exception, including a non-numeric code, yields false.
     */
    private boolean isPermissionGranted(String code) {
        boolean granted = false;
        try {
            Object sService = mContext.getSystemService(Context.APP_OPS_SERVICE);
            if (sService != null) {
                Class clazz = sService.getClass();
                Class[] types = new Class[]{int.class, int.class, String.class};
                Method checkOp = clazz.getMethod("checkOp", types);
                if (checkOp != null) {
                    Object arglist[] = new Object[]{Integer.valueOf(code), Binder.getCallingUid(), mContext.getPackageName()};
                    Integer op = (Integer) checkOp.invoke(sService, arglist);
                    if (op != null) {
                        granted = (op == AppOpsManager.MODE_ALLOWED);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }


}
