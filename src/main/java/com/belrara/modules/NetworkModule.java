/*
 * Answers JavaScript's question about whether the device is online by asking the connectivity
 * service for the active network and resolving a boolean.
 */
package com.belrara.modules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * Tells JavaScript whether the device has a connected network.
 */
public class NetworkModule extends BaseModule {
    private static final String RN_MODULE = "NetworkModule";
    /**
     * Holds the React context, which serves as the Android Context for system services.
     */
    private Context mContext;

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    @ReactMethod
    public void isConnected(Promise promise) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Resolves false for a missing or unconnected network, true only when the active network
        // is connected; the promise is never rejected here.
        promise.resolve(info != null && info.isConnected());
    }
}
