/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its CheckBox is the platform
 * android.widget.CheckBox here (same constructors, so it works from code and from layout XML).
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
