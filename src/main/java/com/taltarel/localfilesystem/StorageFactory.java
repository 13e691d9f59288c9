package com.taltarel.localfilesystem;

import com.taltarel.android.appstate.AppState;

/**
 * Hands out the storage manager for files on the device's external storage.
 */
public class StorageFactory {

    public static IExternalStorageManager getStorage() {
        return new ExternalStorageManager(AppState.getInstance().getRunningState().getApplicationContext());
    }
}
