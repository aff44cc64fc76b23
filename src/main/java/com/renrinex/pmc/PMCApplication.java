package com.renrinex.pmc;

import android.app.Application;
import android.content.Context;

import com.renrinex.pmc.service.SyncServiceJob;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The application object: hands out the application context to code without one, and keeps the
 * screen-visibility and home-fragment flags that dialogs and the sync services read.
 */
public class PMCApplication extends Application {

    private static Context context;
    private static boolean activityVisible;
    private boolean isHomeFragmentActive;
    /** FarmerMaster rows (column name to value), loaded by GetDataFromDB.loadFarmerMaster. */
    public ArrayList<Map<String, String>> farmersList;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // the job library finds PMCJobCreator through its AddReceiver (manifest)
        JobManager jobs = JobManager.create(this);
        // the table counts go up every 4 hours, as login's workers send data, masters and logs
        if (jobs.getAllJobRequestsForTag(SyncServiceJob.TAG).isEmpty()) {
            PersistableBundleCompat extras = new PersistableBundleCompat();
            extras.putString(SyncServiceJob.ACTION_SYNC, SyncServiceJob.ACTION_SYNC_COUNT_DATA);
            new JobRequest.Builder(SyncServiceJob.TAG).setExtras(extras).setPeriodic(TimeUnit.HOURS.toMillis(4)).build().schedule();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public boolean isHomeFragmentActive() {
        return isHomeFragmentActive;
    }

    public void setIsHomeFragmentActive(boolean isHomeFragmentActive) {
        this.isHomeFragmentActive = isHomeFragmentActive;
    }
}
