package com.belrara.tools.filecache;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

/**
 * Measures and clears the app's cache directories, internal and external.
 */
public class FileCacheModule extends ReactContextBaseJavaModule {
    private static final String RN_MODULE = "FileCacheModule";
    private Context mContext;

    public FileCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }

    /**
     * Resolves the bytes of every file under the cache directories, as a JS number.
     */
    @ReactMethod
    public void getCacheSize(Promise promise) {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        promise.resolve((double) size);
    }

    /**
     * Deletes what the cache directories hold and keeps the directories themselves.
     */
    @ReactMethod
    public void clearCache(Promise promise) {
        for (File dir : cacheDirs()) {
            deleteChildren(dir);
        }
        promise.resolve("success");
    }

    // The external cache directory is null while external storage is unavailable.
    private File[] cacheDirs() {
        File external = mContext.getExternalCacheDir();
        return external == null ? new File[]{mContext.getCacheDir()} : new File[]{mContext.getCacheDir(), external};
    }

    private long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
