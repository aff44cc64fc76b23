/*
 * Scheduled job that maps the action string in its extras to one of four background services and
 * starts it.
 */
package com.renrinex.pmc.service;

import android.content.Intent;

import com.evernote.android.job.Job;

public class SyncServiceJob extends Job {
    public static final String TAG = "job_sync_tag";
    public static final String ACTION_SYNC = "SyncAction";
    public static final String ACTION_SYNC_TRANSC_DATA = "com.renrinex.pmc.SCHEDULE_SEND_DATA";
    public static final String ACTION_SYNC_COUNT_DATA = "com.renrinex.pmc.SCHEDULE_SYNC_COUNT_DATA";
    public static final String ACTION_SYNC_LOG_DATA = "com.renrinex.pmc.SCHEDULE_SYNC_LOG_DATA";
    public static final String ACTION_SYNC_MASTER_DATA = "com.renrinex.pmc.SCHEDULE_SYNC_MASTER_DATA";

    @Override
    protected Result onRunJob(Params params) {

        Intent intent = null;
        // Concatenating with "" turns a missing extra into the text "null", so the switch never
        // receives a null String, which would throw.
        String action = "" + params.getExtras().get(ACTION_SYNC);
        switch (action) {
            case ACTION_SYNC_COUNT_DATA:
                intent = new Intent(getContext(), DataUpdateService.class);
                break;

            case ACTION_SYNC_LOG_DATA:
                intent = new Intent(getContext(), LogDataSyncService.class);
                break;

            case ACTION_SYNC_TRANSC_DATA:
                intent = new Intent(getContext(), SyncDataService.class);
                break;

            case ACTION_SYNC_MASTER_DATA:
                intent = new Intent(getContext(), MasterSyncService.class);
                break;

            // An unrecognised action starts nothing, but the job still returns SUCCESS, as it does
            // after starting a service.
            default:
                break;
        }


        if (intent != null) {
            getContext().startService(intent);
        }
        return Result.SUCCESS;
    }
}
