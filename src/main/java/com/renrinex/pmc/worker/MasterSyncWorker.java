package com.renrinex.pmc.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrinex.pmc.service.MasterSyncService;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * Periodic work queued at login: starts MasterSyncService, which syncs the masters down from the server, when the device is online and
 * the service is not already running.
 */
public class MasterSyncWorker extends Worker {

    public MasterSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(context, MasterSyncService.class))
                context.startService(new Intent(context, MasterSyncService.class));
            return Result.success();
        } catch (Exception e) {
            PLog.e("MasterSyncWorker", e);
            return Result.retry();
        }
    }
}
