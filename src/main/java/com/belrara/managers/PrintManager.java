/*
 * Registers PrintView with React Native under the name PrintView; each time JavaScript renders
 * that component, createViewInstance builds a new PrintView in the themed context.
 */
package com.belrara.managers;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.belrara.component.PrintView;

public class PrintManager extends SimpleViewManager<PrintView> {
    private static final String RN_COMPONENT = "PrintView";

    @Override
    public String getName() {
        return RN_COMPONENT;
    }

    @Override
    protected PrintView createViewInstance(ThemedReactContext reactContext) {
        return new PrintView(reactContext);
    }
}
