package com.taltarel.android.activities.support;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.taltarel.android.activities.ActivityStateHandling;
import com.taltarel.android.logger.MyUncaughtExceptionHandler;

/**
 * Shared base for screens built from support library fragments: it hides the title bar, installs
 * the crash handler and forwards pause and resume to ActivityStateHandling.
 */
public class FragmentActivityBase extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content is set, so before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        MyUncaughtExceptionHandler.attach();
    }

    @Override
    public void onPause() {
        super.onPause();

        new ActivityStateHandling().HandleOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        new ActivityStateHandling().HandleOnResume(this, new Handler());
    }
}
