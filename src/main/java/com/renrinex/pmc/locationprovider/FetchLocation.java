package com.renrinex.pmc.locationprovider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.utils.PLog;

/**
 * Fetches one current location fix as soon as it is created, from the GPS and network providers.
 * The first fix goes to the listener twice: as a LocationInfo (coordinates) and as the raw
 * Location. With no fix within TIME_OUT the listener gets onTimerTimeOut. When location is
 * switched off, an Activity is asked to let the user switch it on (request code 1, whose result
 * the screens handle by fetching again) and no fix is waited for.
 * The caller must already hold the location permission.
 */
public class FetchLocation implements LocationListener {

    /** Request code of the "turn on location" dialog; the screens' onActivityResult expects 1. */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    private static final long TIME_OUT = 30 * 1000L;

    private final Context context;
    private final OnLocationFoundListener listener;
    private final String tag;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    private boolean finished;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            if (finish()) {
                listener.onTimerTimeOut();
            }
        }
    };

    public FetchLocation(Context context, boolean showProgress, OnLocationFoundListener listener, String tag) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsOn && !networkOn) {
            askToTurnOnLocation();
            return;
        }
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = ProgressDialog.show(context, null, "Fetching location, please wait...", true, false);
        }
        try {
            if (gpsOn) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
            }
            if (networkOn) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
            }
            handler.postDelayed(timeOut, TIME_OUT);
        } catch (SecurityException e) {
            PLog.e(tag, e);
            if (finish()) {
                listener.onTimerTimeOut();
            }
        }
    }

    private void askToTurnOnLocation() {
        if (!(context instanceof Activity)) {
            listener.onTimerTimeOut();
            return;
        }
        final Activity activity = (Activity) context;
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build())
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        try {
                            if (e instanceof ResolvableApiException) {
                                ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                                return;
                            }
                        } catch (Exception sendEx) {
                            PLog.e(tag, sendEx);
                        }
                        listener.onTimerTimeOut();
                    }
                });
    }

    /** Stops listening and closes the progress; false when the request had already ended. */
    private boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        handler.removeCallbacks(timeOut);
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            PLog.e(tag, e);
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            PLog.e(tag, e);
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null && finish()) {
            listener.onLocationFound(new LocationInfo(location.getLatitude(), location.getLongitude()));
            listener.onLocationFound(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
