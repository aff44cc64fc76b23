package com.renrinex.pmc.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small text cell for the key/value rows that VillageDisplayAdapter builds in code.
 */
public class Itext extends AppCompatTextView {

    public Itext(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = UtilDeclarations.convertDiptoPix(2, context);
        setPadding(pad, pad, pad, pad);
    }
}
