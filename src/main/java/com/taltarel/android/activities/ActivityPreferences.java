package com.taltarel.android.activities;

import android.os.Bundle;

import com.taltarel.android.R;
import com.taltarel.android.activities.support.ActivityPreferenceBase;

/**
 * The settings screen; the keys of res/xml/preferences.xml are the ones AppState's settings read.
 */
public class ActivityPreferences extends ActivityPreferenceBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
