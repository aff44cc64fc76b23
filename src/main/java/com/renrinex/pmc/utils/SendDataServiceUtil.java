package com.renrinex.pmc.utils;

import android.content.Context;
import android.content.Intent;

import com.renrinex.pmc.service.SyncDataService;

/**
 * Starts SyncDataService, which sends the saved transactions to the server; the screens call it
 * after each save.
 */
public class SendDataServiceUtil {

    private final Context context;

    public SendDataServiceUtil(Context context) {
        this.context = context;
    }

    public void startService() {
        try {
            context.startService(new Intent(context, SyncDataService.class));
        } catch (Exception e) {
            PLog.e("SendDataServiceUtil", e);
        }
    }
}
