package com.taltarel.android.activities;

import android.app.Activity;
import android.os.Handler;

import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.RunningState;
import com.taltarel.android.displayuserinfos.DisplayUserInfos;

/**
 * Keeps the running state in step with the activities: which one was resumed last and whether it
 * is displayed. The one DisplayUserInfos of the app is created when the first activity resumes.
 */
public class ActivityStateHandling {

    private static DisplayUserInfos displayUserInfos = null;

    /**
     * Marks the activity as displayed, then lets DisplayUserInfos show what was queued while no
     * activity was displayed. That runs off the UI thread, so resuming does not wait while
     * background work holds the display.
     */
    public void HandleOnResume(Activity activity, Handler handler) {
        RunningState runningState = AppState.getInstance().getRunningState();
        runningState.setApplicationContext(activity.getApplicationContext());
        runningState.setLastActiveActivity(activity);
        runningState.setIsActivityDisplayed(true);

        if (displayUserInfos == null) {
            displayUserInfos = new DisplayUserInfos();
        }
        new Thread(new Runnable() {
            public void run() {
                displayUserInfos.DisplayQueuedInformation();
            }
        }).start();
    }

    public void HandleOnPause() {
        AppState.getInstance().getRunningState().setIsActivityDisplayed(false);
    }
}
