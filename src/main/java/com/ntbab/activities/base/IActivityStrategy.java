package com.ntbab.activities.base;

import android.app.Activity;

/**
 * What an app does the same way on each of its screens.
 */
public interface IActivityStrategy {

    /**
     * Runs before the activity's own onCreate work (window features must be requested first).
     */
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * The runtime permissions the screens need.
     */
    String[] getRequiredPermissions();
}
