/*
 * A plain Dialog that keeps the context and a file path handed in at construction; it sets no
 * content view of its own.
 */
package com.renrinex.pmc.utils;

import android.app.Dialog;
import android.content.Context;

public class CustomAppPatchDialog extends Dialog {

    Context context;
    String filePath;
    private static final String TAG = "CustomAppPatchDialog";

    public CustomAppPatchDialog(Context context, String filePath) {
        super(context);
        this.context = context;
        this.filePath = filePath;
    }

    private void updatePatchStatusTable(String status) {
    }

}
