package com.renrinex.pmc.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * Periodic work queued at login: starts SyncDataService, which syncs transactions, pictures and logs up to the server, when the device is online and
 * the service is not already running.
 */
public class DataSyncWorker extends Worker {

    public DataSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(context, SyncDataService.class))
                context.startService(new Intent(context, SyncDataService.class));
            return Result.success();
        } catch (Exception e) {
            PLog.e("DataSyncWorker", e);
            return Result.retry();
        }
    }
}
