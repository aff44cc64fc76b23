package com.renrinex.pmc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions not yet granted; the answer comes to the activity's
 * onRequestPermissionsResult with request code 7.
 */
public class RuntimePermissions {

    public static final int REQUEST_CODE = 7;
    private final Context context;

    public RuntimePermissions(Context context) {
        this.context = context;
    }

    /**
     * True when all are granted; otherwise requests the whole list (so the results keep its
     * order) and returns false.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
