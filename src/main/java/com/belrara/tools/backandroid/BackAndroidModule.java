package com.belrara.tools.backandroid;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Called by JS when back is pressed on its root screen: the app goes to the background instead of
 * closing.
 */
public class BackAndroidModule extends ReactContextBaseJavaModule {
    private static final String RN_MODULE = "BackAndroidModule";

    public BackAndroidModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    @ReactMethod
    public void moveTaskToBack() {
        getCurrentActivity().moveTaskToBack(true);
    }
}
