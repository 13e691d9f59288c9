/*
 * Reads each setting straight from the default SharedPreferences on every call, with no caching,
 * so a value changes as soon as the settings screen writes it. The preferences are reached through
 * the application context held in AppState's RunningState, which must be set before any getter or
 * setter here runs. When a key is missing, each getter returns its own default. The two setters
 * write with apply(), which updates the in-memory value at once and stores it to disk in the
 * background.
 */
package com.taltarel.android.appstate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taltarel.android.appdatabase.WebContactAutoSyncIntervall;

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
    public static final String KEY_AUTO_SYNC_INTERVAL = "autoSyncInterval";

    /**
     * A fresh lookup on each call, so no state is kept in this object.
     */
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

    public void setSpeedyFileImport(boolean speedyFileImport) {
        getPreferences().edit().putBoolean(KEY_SPEEDY_FILE_IMPORT, speedyFileImport).apply();
    }

    public boolean CollectEnhancedSyncStatistics() {
        return getPreferences().getBoolean(KEY_ENHANCED_STATISTICS, false);
    }

    public boolean GetSilentNotifcations() {
        return getPreferences().getBoolean(KEY_SILENT_NOTIFICATIONS, false);
    }

    public boolean GetDisplayNotifications() {
        // The only boolean setting here that defaults to true, so notifications show unless the
        // user turns them off.
        return getPreferences().getBoolean(KEY_DISPLAY_NOTIFICATIONS, true);
    }

    public String GetArchiveModeFileNameExtension() {
        // Without a stored value the extension is "bak".
        return getPreferences().getString(KEY_ARCHIVE_FILE_EXTENSION, "bak");
    }

    public void setShowOnlyReducedFeedback(boolean showOnlyReducedFeedback) {
        getPreferences().edit().putBoolean(KEY_REDUCED_FEEDBACK, showOnlyReducedFeedback).apply();
    }

    /**
     * Milliseconds between two auto syncs, one of the WebContactAutoSyncIntervall choices; one
     * hour when unset or unreadable.
     */
    public long GetAutoSyncIntervall() {
        // Starts at the one-hour choice and keeps it unless a usable stored value replaces it.
        long interval = WebContactAutoSyncIntervall.Use1Hour.getMillisec();
        try {
            // The interval is stored as a string, and the default is passed as a string too, so a
            // missing key parses back to the one-hour value.
            long stored = Long.parseLong(getPreferences().getString(KEY_AUTO_SYNC_INTERVAL, String.valueOf(interval)));
            // Examples: "7200000" gives 7200000; "0" or "-5" fail this test and keep one hour;
            // "abc" throws in parseLong and also keeps one hour.
            if (stored > 0) {
                interval = stored;
            }
        } catch (NumberFormatException ex) {
            // keep the default
        }
        return interval;
    }
}
