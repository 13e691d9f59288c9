package com.ntbab.activities.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the app: applies the app's activity strategy and asks at start for the permissions
 * it needs that are not granted yet; finishedHandlingPermissionGranting runs once that is done.
 */
public abstract class BaseActivity extends Activity {

    private static final int PermissionRequest = 4711;

    private IActivityStrategy strategy;

    public abstract IActivityStrategy getActivityStrategy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        strategy = getActivityStrategy();
        strategy.onCreate(this);
        super.onCreate(savedInstanceState);

        List<String> missing = new ArrayList<String>();
        for (String permission : strategy.getRequiredPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finishedHandlingPermissionGranting();
        } else {
            requestPermissions(missing.toArray(new String[0]), PermissionRequest);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequest) {
            finishedHandlingPermissionGranting();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        strategy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        strategy.onPause(this);
    }

    /**
     * Runs when the permission request is answered, or at once when nothing was missing.
     */
    protected void finishedHandlingPermissionGranting() {
    }
}
