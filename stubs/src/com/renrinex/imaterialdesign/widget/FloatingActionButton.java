/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its FloatingActionButton,
 * here a platform ImageButton on a round background in the theme's accent colour, raised by
 * elevation. Icon, clicks, visibility and enabled state are the ImageButton's own.
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(found ? accent.data : 0xFF009688);
        setBackground(circle);
        float density = getResources().getDisplayMetrics().density;
        setElevation(6 * density);
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
    }
}
