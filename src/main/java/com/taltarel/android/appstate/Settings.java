package com.taltarel.android.appstate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings, read from the default shared preferences that the settings screen
 * (res/xml/preferences.xml) writes. The keys below are the keys used there.
 */
public class Settings {

    public static final String KEY_COMPLEX_CONFIG_START_SCREEN = "complexConfigStartScreen";
    public static final String KEY_LOG_STREAM = "useLogStream";
    public static final String KEY_SPEEDY_FILE_IMPORT = "speedyFileImport";
    public static final String KEY_ENHANCED_STATISTICS = "enhancedSyncStatistics";
    public static final String KEY_SILENT_NOTIFICATIONS = "silentNotifications";
    public static final String KEY_DISPLAY_NOTIFICATIONS = "displayNotifications";
    public static final String KEY_ARCHIVE_FILE_EXTENSION = "archiveModeFileNameExtension";
    public static final String KEY_REDUCED_FEEDBACK = "showOnlyReducedFeedback";

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppState.getInstance().getRunningState().getApplicationContext());
    }

    public boolean ShowWebicalOverviewMain() {
        return getPreferences().getBoolean(KEY_COMPLEX_CONFIG_START_SCREEN, false);
    }

    public boolean UseLogStream() {
        return getPreferences().getBoolean(KEY_LOG_STREAM, false);
    }

    public boolean getSpeedyFileImport() {
        return getPreferences().getBoolean(KEY_SPEEDY_FILE_IMPORT, false);
    }

    public boolean CollectEnhancedSyncStatistics() {
        return getPreferences().getBoolean(KEY_ENHANCED_STATISTICS, false);
    }

    public boolean GetSilentNotifcations() {
        return getPreferences().getBoolean(KEY_SILENT_NOTIFICATIONS, false);
    }

    public boolean GetDisplayNotifications() {
        return getPreferences().getBoolean(KEY_DISPLAY_NOTIFICATIONS, true);
    }

    public String GetArchiveModeFileNameExtension() {
        return getPreferences().getString(KEY_ARCHIVE_FILE_EXTENSION, "bak");
    }

    public void setShowOnlyReducedFeedback(boolean showOnlyReducedFeedback) {
        getPreferences().edit().putBoolean(KEY_REDUCED_FEEDBACK, showOnlyReducedFeedback).apply();
    }
}
