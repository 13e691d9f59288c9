package com.taltarel.android.activitiesnew.support;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.view.Window;

import com.ntbab.activities.base.IActivityStrategy;
import com.taltarel.android.activities.ActivityStateHandling;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.logger.MyUncaughtExceptionHandler;

/**
 * The app's screens as ActivityPreferenceBase treats the settings: no title bar, the crash
 * handler, the running state on pause and resume; they need the contacts, the accounts and
 * notifications.
 */
public class ConSyncActivityStrategy implements IActivityStrategy {

    @Override
    public void onCreate(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppState.getInstance().getRunningState().setApplicationContext(activity.getApplicationContext());
        MyUncaughtExceptionHandler.attach();
    }

    @Override
    public void onResume(Activity activity) {
        new ActivityStateHandling().HandleOnResume(activity, new Handler());
    }

    @Override
    public void onPause(Activity activity) {
        new ActivityStateHandling().HandleOnPause();
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS };
    }
}
