/*
 * Collects the new, changed and fixed texts of one build in three lists, in the order they were
 * added, and hands them out through IChangeHandler. Instances come only from the two forBuild
 * factories, since the constructor is private.
 */
package com.ntbab.activities.support;

import android.content.pm.PackageManager;

import com.MessageLog.MyLogger;
import com.ntbab.activities.impl.BaseActivityChangelog;

import java.util.ArrayList;
import java.util.List;

/**
 * The new, changed and fixed items of one build, added in a chain:
 * forBuild(212).addNew("...").addFixed("...").
 */
public class ChangelogEntry implements IChangeHandler {

    private final int buildNumber;
    private final List<String> newEntries = new ArrayList<String>();
    private final List<String> changedEntries = new ArrayList<String>();
    private final List<String> fixedEntries = new ArrayList<String>();

    private ChangelogEntry(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public static ChangelogEntry forBuild(int buildNumber) {
        return new ChangelogEntry(buildNumber);
    }

    /**
     * An entry for the running build: the app's versionCode (0 if it cannot be read).
     */
    @SuppressWarnings("deprecation")
    public static ChangelogEntry forBuild(BaseActivityChangelog activity) {
        int buildNumber = 0;
        try {
            // Reads the versionCode of the installed package; if the package is not found, the
            // entry keeps build number 0 and the error is only logged.
            buildNumber = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            MyLogger.Log(ex, "Error reading the app's build number");
        }
        return new ChangelogEntry(buildNumber);
    }

    /**
     * Returns this entry so calls chain; each call appends, and the same text added twice appears
     * twice.
     */
    public ChangelogEntry addNew(String text) {
        newEntries.add(text);
        return this;
    }

    public ChangelogEntry addChanged(String text) {
        changedEntries.add(text);
        return this;
    }

    public ChangelogEntry addFixed(String text) {
        fixedEntries.add(text);
        return this;
    }

    @Override
    public int getBuildNumber() {
        return buildNumber;
    }

    @Override
    public List<String> getNewEntries() {
        // Returns the list itself, not a copy, so changes a caller makes to it change this entry.
        return newEntries;
    }

    @Override
    public List<String> getChangedEntries() {
        return changedEntries;
    }

    @Override
    public List<String> getFixedEntries() {
        return fixedEntries;
    }
}
