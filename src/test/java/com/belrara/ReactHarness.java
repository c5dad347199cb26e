/*
 * Builds a React Native context without a JS engine. The constructor mocks the Catalyst instance,
 * stubs its event emitter to append to events, attaches the instance to the context, then creates
 * the package's modules on it. Result stands in for JS promises so a caller can read what a module
 * resolved or rejected.
 */
package com.belrara;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import android.app.Application;

import com.belrara.packages.ToolsPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Does React Native's part on the Robolectric application: the context, whose events are kept in
 * {@link #events}, the modules that ToolsPackage creates on it, and promises that keep their first
 * settle.
 */
public class ReactHarness {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ReactApplicationContext context = new ReactApplicationContext(app);
    public final List<Event> events = new ArrayList<>();
    public final List<NativeModule> modules;

    public ReactHarness() {
        // Deep stubs make calls that aren't stubbed return mocks instead of null.
        CatalystInstance instance = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
        // Each emit appends, so events keeps the order in which modules sent them.
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> events.add(new Event(name, data));
        doReturn(emitter).when(instance).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        // The instance is attached before the modules are created, so every module is built on a
        // context that already has it.
        context.initializeWithInstance(instance);
        modules = new ToolsPackage(app).createNativeModules(context);
    }

    /** The module that JS finds under this name. */
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String jsName) {
        // Linear search; the first module with a matching name wins.
        for (NativeModule module : modules) {
            if (module.getName().equals(jsName)) {
                // The cast is unchecked: asking for the wrong type fails with a ClassCastException
                // where the caller assigns the result.
                return (T) module;
            }
        }
        // An unknown name fails at once instead of returning null.
        throw new IllegalArgumentException("no module " + jsName);
    }

    public static class Event {
        public final String name;
        public final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    /** A promise that keeps the first value or error it is settled with, as React Native's does. */
    public static class Result implements Promise {
        public boolean settled;
        public Object value;
        public String code;
        public String message;
        public Throwable error;

        protected void settle(Object value, String code, String message, Throwable error) {
            // Only the first settle is kept; later resolves or rejects are ignored.
            if (!settled) {
                settled = true;
                this.value = value;
                this.code = code;
                // When no message is given, the error's own message is used. For example,
                // reject(new Exception("disk full")) leaves code null and message "disk full".
                this.message = message != null || error == null ? message : error.getMessage();
                this.error = error;
            }
        }

        public boolean rejected() {
            // Rejection is read from the stored fields, so a reject whose code, message and error
            // are all null reads as resolved with null.
            return settled && (code != null || message != null || error != null);
        }

        @Override public void resolve(Object value) { settle(value, null, null, null); }
        @Override public void reject(String code, String message) { settle(null, code, message, null); }
        @Override public void reject(String code, Throwable error) { settle(null, code, null, error); }
        @Override public void reject(String code, String message, Throwable error) { settle(null, code, message, error); }
        @Override public void reject(Throwable error) { settle(null, null, null, error); }
        /**
         * userInfo maps are not stored by any reject overload.
         */
        @Override public void reject(Throwable error, WritableMap userInfo) { settle(null, null, null, error); }
        @Override public void reject(String code, WritableMap userInfo) { settle(null, code, null, null); }
        @Override public void reject(String code, Throwable error, WritableMap userInfo) { settle(null, code, null, error); }
        @Override public void reject(String code, String message, WritableMap userInfo) { settle(null, code, message, null); }
        @Override public void reject(String code, String message, Throwable error, WritableMap userInfo) { settle(null, code, message, error); }
        @Override public void reject(String message) { settle(null, null, message, null); }

        @Override
        public String toString() {
            // Rejections print code and message; resolutions print the value.
            return rejected() ? "rejected " + code + " " + message : "resolved " + value;
        }
    }
}
