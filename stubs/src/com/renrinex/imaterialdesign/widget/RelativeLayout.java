/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its RelativeLayout is the platform
 * android.widget.RelativeLayout here (same constructors, so it works from code and from layout XML).
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeLayout extends android.widget.RelativeLayout {

    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
