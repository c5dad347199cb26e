package com.belrara.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belrara.R;

/**
 * Shows the acceptance receipt, the same layout that PrintModule.printAcceptance prints.
 */
public class PrintView extends FrameLayout {
    public PrintView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.print_receipt, this);
    }
}
