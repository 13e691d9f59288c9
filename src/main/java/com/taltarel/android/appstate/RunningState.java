package com.taltarel.android.appstate;

import android.app.Activity;
import android.content.Context;

/**
 * The application context and the activity last resumed, with whether it is displayed right now.
 * Set by ActivityStateHandling on resume and pause, and by services when they start.
 */
public class RunningState {

    private Context applicationContext = null;
    private Activity lastActiveActivity = null;
    private boolean isActivityDisplayed = false;

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Activity getLastActiveActivity() {
        return lastActiveActivity;
    }

    public void setLastActiveActivity(Activity lastActiveActivity) {
        this.lastActiveActivity = lastActiveActivity;
    }

    public boolean getIsActivityDisplayed() {
        return isActivityDisplayed;
    }

    public void setIsActivityDisplayed(boolean isActivityDisplayed) {
        this.isActivityDisplayed = isActivityDisplayed;
    }
}
