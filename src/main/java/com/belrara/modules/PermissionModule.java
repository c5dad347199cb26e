/*
 * Lets JavaScript request external storage read and write access and closes the current activity
 * if the user refuses. checkPermissions asks CheckPermission about PERMISSION. When that returns
 * true, it starts PermissionActivity for a result under REQUEST_CODE2, and the listener registered
 * in the constructor receives that result.
 */
package com.belrara.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.belrara.PermissionActivity;
import com.belrara.tools.CheckPermission;

public class PermissionModule extends ReactContextBaseJavaModule {
    /**
     * The storage permissions that are both checked and requested, so the check and the request
     * cover the same set.
     */
    static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private CheckPermission checkPermission;
    /**
     * Lets the listener tell this module's request apart from other activity results sent through
     * the React context.
     */
    private static final int REQUEST_CODE2 = 0;

    public PermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        checkPermission = new CheckPermission(reactContext.getApplicationContext());
        // Registered once, at construction, so that results from activities started later reach
        // mActivityEventListener.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Override
    public String getName(){
        return "Permissions";
    }

    @ReactMethod
    public void checkPermissions() {
        if (checkPermission.permissionSet(PERMISSION)){
            startPermissionActivity();
        }
    }

    private void startPermissionActivity() {
        // Starts the request from whichever activity is current at the time of the call.
        PermissionActivity.startActivityForResult(getCurrentActivity(), REQUEST_CODE2, PERMISSION);
    }

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(activity, requestCode, resultCode, intent);
            // Only this module's request, answered with a denial, closes the current activity.
            if (requestCode == REQUEST_CODE2 && resultCode == PermissionActivity.PERMISSIONS_DENIED){
                getCurrentActivity().finish();
            }
        }
    };

}
