package com.renrinex.pmc.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renrinex.pmc.service.LogDataSyncService;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

/**
 * Periodic work queued at login: starts LogDataSyncService, which syncs the debug log rows up to the server, when the device is online and
 * the service is not already running.
 */
public class LogsSyncWorker extends Worker {

    public LogsSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            if (UtilDeclarations.isOnline(context) && !UtilDeclarations.isServiceRunning(context, LogDataSyncService.class))
                context.startService(new Intent(context, LogDataSyncService.class));
            return Result.success();
        } catch (Exception e) {
            PLog.e("LogsSyncWorker", e);
            return Result.retry();
        }
    }
}
