/*
 * Connects the device's barcode scanner to JS. The constructor turns on the left and right scan
 * switches through ScanHelper, sets receive model 2 and registers a receiver for the result
 * broadcast. startScan sends a broadcast that starts a scan. Each broadcast the receiver gets is
 * emitted to JS as an OnGetCodeMsg event through sendEvent. The receiver is unregistered when the
 * catalyst instance is destroyed.
 */
package com.belrara.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.belrara.tools.scans.ScanHelper;

/**
 * @title 扫描
 */
public class ScanModule extends BaseModule {
    private static final String RN_MODULE = "ScanModule";
    private Context mContext = null;
    private ScanHelper scanHelper = null;
    private String m_Broadcastname = null;
    private Intent intent = null;
    private IntentFilter intentFilter = null;
    private boolean bLeft = false;
    private boolean bRight = false;

    public ScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        // init must come first, because scanReady adds its action to the IntentFilter that init
        // creates.
        init();
        scanSetting();
        scanReady();
    }

    //初始化数据
    private void init() {
        scanHelper = new ScanHelper();
        intent = new Intent();
        intentFilter = new IntentFilter();
    }

    //扫描设置
    private void scanSetting() {
        ScanHelper.setScanSwitchLeft(mContext, true); // 打开左侧扫描开关
        ScanHelper.setScanSwitchRight(mContext, true); // 打开右侧扫描开关
        ScanHelper.setBarcodeReceiveModel(mContext, 2); // 设置条码接收模式
    }

    //注册扫码广播接收
    private void scanReady() {
        // The receiver matches incoming intents against this field, so it must equal the action
        // the scanner broadcasts.
        m_Broadcastname = "com.barcode.sendBroadcast";
        intentFilter.addAction(m_Broadcastname);
        mContext.registerReceiver(receiver, intentFilter);
    }

    //内置快捷键扫码
    @ReactMethod
    public void startScan() {
        // The same Intent object is reused on every call, and only its action is set.
        intent.setAction("com.barcode.sendBroadcastScan");
        mContext.sendBroadcast(intent); // 发送开启扫描广播，就会开启扫描
    }

    /**
     * As a field initializer this exists before the constructor body registers it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //扫码结果map
            WritableMap scan_map = Arguments.createMap();
            // The event is sent even when the action does not match or the barcode is empty, with
            // no "code" key, so JS must check for the key.
            if (intent.getAction().equals(m_Broadcastname)) {
                String readBarcodeDataStr = intent.getStringExtra("BARCODE");
                if (!"".equals(readBarcodeDataStr)) {
                    scan_map.putString("code", readBarcodeDataStr);
                }
            }
            //发送给js
            sendEvent("OnGetCodeMsg", scan_map);
        }
    };

    //模块销毁时注销扫码广播
    @Override
    public void onCatalystInstanceDestroy() {
        // Pairs with the registerReceiver call in scanReady.
        mContext.unregisterReceiver(receiver);
    }

    @Override
    public String getName() {
        return RN_MODULE;
    }
}
