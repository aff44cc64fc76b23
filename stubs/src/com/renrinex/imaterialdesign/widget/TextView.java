/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its TextView is the platform
 * android.widget.TextView here (same constructors, so it works from code and from layout XML).
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
