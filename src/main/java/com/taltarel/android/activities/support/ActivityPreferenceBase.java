/*
 * Base preference screen that drops the window title, attaches MyUncaughtExceptionHandler on
 * creation, and passes pause and resume on to ActivityStateHandling.
 */
package com.taltarel.android.activities.support;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.taltarel.android.activities.ActivityStateHandling;
import com.taltarel.android.logger.MyUncaughtExceptionHandler;

public class ActivityPreferenceBase extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        MyUncaughtExceptionHandler.attach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        new ActivityStateHandling().HandleOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // in onResume.
        new ActivityStateHandling().HandleOnResume(this, new Handler());
    }
}
