package com.fennevan.schoolgoa.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennevan.schoolgoa.Services.DataSyncService;

/**
 * Receiver the dashboard enables: on a connectivity change or after boot it starts the background
 * sync of pending entries.
 */
public class BroadcastManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast sends a start. The service's outstanding check prevents a resend while
        // replies are pending.
        context.startService(new Intent(context, DataSyncService.class));
    }
}
