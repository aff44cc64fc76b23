/*
 * Checks and requests location permission and shows a dialog that sends the user to the matching
 * settings screen. Permission answers come to the activity's onRequestPermissionsResult, tagged
 * with the code kept here.
 */
package com.renrinex.pmc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location permission checks and the notices shown when the permission is refused
 * ("PermissionDenied") or GPS is off ("GPSNotTurnedOn"). Requests use code 34, which the screens
 * check in onRequestPermissionsResult.
 */
public class LocationUtils {

    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    public boolean checkPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Context context) {
        // The context must be an Activity, because the cast fails on any other context.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    public void showDialog(final Context context, String reason) {
        // Only "GPSNotTurnedOn" (in any case) gives the GPS text; any other reason, null included,
        // gives the permission text.
        final boolean gpsOff = "GPSNotTurnedOn".equalsIgnoreCase(reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Location")
                .setMessage(gpsOff ? "GPS is turned off. Please turn on location to continue."
                        : "Location permission is needed for this action. Please allow it in the app settings.")
                .setCancelable(false)
                .setPositiveButton(gpsOff ? "Turn on" : "Settings", (dialog, which) -> {
                    // The GPS case opens the system location settings; the permission case opens
                    // this app's details page, found by its package name.
                    Intent intent = gpsOff ? new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                    // The new-task flag lets startActivity work when the context is not an
                    // activity.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.show();
        // The text is enlarged after show(), because the dialog's views exist only once it is
        // shown.
        if (UtilDeclarations.isTablet(context))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }
}
