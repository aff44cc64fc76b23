/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its EditText is the platform
 * android.widget.EditText here (same constructors, so it works from code and from layout XML).
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
