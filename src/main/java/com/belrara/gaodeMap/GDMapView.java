/*
 * A FrameLayout with no behavior of its own: its three constructors pass the context, attributes
 * and default style straight to FrameLayout, so it can be created from code or from an XML layout.
 */
package com.belrara.gaodeMap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GDMapView extends FrameLayout {
    public GDMapView(@NonNull Context context) {
        super(context);
    }

    public GDMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
