package com.taltarel.android.autosync;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intents that start the app's services.
 */
public class ServiceHelper {

    public static final ServiceHelper HELPER = new ServiceHelper();

    private ServiceHelper() {
    }

    /**
     * The Intent of the auto-sync service; without extras it runs in auto mode.
     */
    public Intent getAutoSyncServiceIntentQueue(Context context) {
        return new Intent(context, AutoSyncService.class);
    }
}
