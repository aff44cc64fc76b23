/*
 * Runs three sync steps in order on the IntentService worker thread: application patch sync,
 * master sync, then database patch, each built from the application context. Each incoming intent
 * repeats the whole sequence, and the intent's contents are never read.
 */
package com.renrinex.pmc;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.renrinex.pmc.sync.ApplicationPatch;
import com.renrinex.pmc.sync.DbPatch;
import com.renrinex.pmc.sync.MasterSync;

/**
 * Service which runs patch sync, master sync and db patch
 */
public class AppPatchMasterSyncService extends IntentService {

    private static String LOG_TAG = "AppPatchMasterSyncService";

    /**
     * Sets intent service name
     */
    public AppPatchMasterSyncService() {
        super(AppPatchMasterSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(LOG_TAG, "started Sync");
        new ApplicationPatch(getApplicationContext()).startPatchSync(false);
        new MasterSync(getApplicationContext(),true).startMasterSync(false);
        new DbPatch(getApplicationContext(),true).startDbPatch();
    }
}
