/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its Button is the platform
 * android.widget.Button here (same constructors, so it works from code and from layout XML).
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
