/*
 * Supplies the in-app changelog for the contact sync app. It is a list of per-build entries, each
 * built by chaining addNew, addChanged and addFixed calls on a ChangelogEntry. The base changelog
 * activity reads the list through getChangeLog, the oldest covered build through
 * getFirstChangeLogBuildID, and the shared activity strategy through getActivityStrategy. Entries
 * are appended newest first, so the list runs from the latest build down to the oldest, and a new
 * release belongs at the top.
 */
package com.taltarel.android.activitiesnew;

import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityChangelog;
import com.ntbab.activities.support.ChangelogEntry;
import com.ntbab.activities.support.IChangeHandler;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;

import java.util.ArrayList;
import java.util.List;

public class ActivityChangelog extends BaseActivityChangelog {

    /**
     * Reports the oldest build that has a changelog. It is the same number as the last, oldest
     * entry in getChangeLog, forBuild(184), so changing one without the other leaves them
     * disagreeing.
     */
    @Override
    public int getFirstChangeLogBuildID() {
        return 184;
    }

    /**
     * Builds a fresh ArrayList on every call, with nothing cached, so each caller gets its own
     * mutable list.
     */
    @Override
    public  List<IChangeHandler> getChangeLog() {
        List<IChangeHandler> changelog = new ArrayList<IChangeHandler>();

        // Unlike every other entry, this one gets its build from the activity itself via
        // forBuild(this) rather than a literal number, so it carries no hard-coded build of its
        // own.
        changelog.add(ChangelogEntry.forBuild(this)
                .addFixed("Added support for new notification permission on Android 13 and later.")
                .addNew("Added 1-grid to the known and guided contact data providers.")
                .addFixed("Improved display of detailed sync statistics (you can enable this in the app settings).")
        );
        // The numbered entries follow in strictly descending build order: 212, 207, 205, 194, 193,
        // 187, 186, 184. Each add call returns an object the chain continues on, and changelog.add
        // accepts the end of that chain as an IChangeHandler.
        changelog.add(ChangelogEntry.forBuild(212)
                .addChanged("Removed the GET ACCOUNTS permission for modern Android versions that no longer require it.")
                .addNew("Location and name of online configuration backup can now be freely chosen.")
                .addChanged("Updated and improved detailed sync statistics display.")
                .addChanged("Updated Google libraries for Play Store integration.")
        );
        changelog.add(ChangelogEntry.forBuild(207)
            .addChanged("Line breaks are now automatically removed from urls and paths to auto-correct typos.")
            .addFixed("Correctly handling contact names if only FN but not N is given.")
        );
        changelog.add(ChangelogEntry.forBuild(205)
                .addFixed("Changed app manifest such that ContactSync address books are again picked up by the Google contact management app.")
                .addFixed("Correct unescaping of commas for the RELATION entries in VCARDs.")
                .addChanged("Changes group import to cache more values internally. Helps in cases where the contact database gets too slow for correct imports.")
                .addNew("Automatic handling of broken contact apps that add empty organizational details to contacts.")
                .addNew("Added an option to ignore name details that were artificially added by contact services.")
                .addNew("Widget now informs users about necessary energy settings changes for background syncs.")
                .addNew("New UI and handling of permission requests.")
                .addNew("Extended integration of Google's Storage Access Framework.")
                .addNew("Added some new known and tested services to then guided configuration, for example Telstra.")
                .addChanged("Necessary changes and behaviour adaptions for Android 11 and newer.")
                .addFixed("Improved handling of the back button for guided file, cloud and OAUTH sync configuration modes.")
        );
        changelog.add(ChangelogEntry.forBuild(194)
                .addNew("Added the app icon to the widget.")
                .addFixed("If the table of recorded sync states overflows the oldest one will now be removed to create space for new entries.")
                .addNew("Configurations which lost their local address book can now be removed at once.")
                .addChanged("Improved navigation through FTP servers for the guided configuration.")
        );
        changelog.add(ChangelogEntry.forBuild(193)
                .addNew("Adaptations for new Android requirements, relevant for the option to (auto) sync only when your device is connected to a specific WIFI network is used. Getting information on which WIFI your device uses requires now the the \"fine location\" permission in Android.")
                .addChanged("Recorded sync states for each data source show now additional information.")
                .addFixed("Widgets load correctly on new Android versions.")
                .addNew("Handling servers correctly that unnecessarily html encode non ASCII chars.")
                .addChanged("Improved translations.")
                .addChanged("Added additional information on Yandex app specific password generation.")
                .addNew("Added support for IPv6 based connections with custom ports.")
                .addNew("Sync statistics are now also stored in the sync state archive.")
                .addNew("You can now configure the permitted sync timespan individuall for each configuration as well as globally for all configurations.")
                .addNew("Added support for vendor specific non standardized representations of instant messager contact details, such as X-JABBER.")
        );
        changelog.add(ChangelogEntry.forBuild(187)
                .addFixed("Sometimes the app screen was back on app startup on Android versions older than Android 5.")
                .addNew("Extended the list of known services with, e.g., hostpoint.")
        );
        changelog.add(ChangelogEntry.forBuild(186)
                .addNew("Added the first iteration of the dark mode.")
                .addNew("The copy from clipboard workaround for Google accounts is now also supported on old Android versions, e.g., Android 2.")
                .addChanged("Addresses can now be entered in a structured form if your contact app supports it.")
        );
        // This is the oldest entry, and its build number is the one getFirstChangeLogBuildID
        // returns.
        changelog.add(ChangelogEntry.forBuild(184)
                .addChanged("Updated and adapted some descriptions to increase the awareness for some features, e.g, the the device can be copied to the clipboard if necessary.")
                .addNew("You can now look up a historic overview on the last 100 sync attempts, their states and any recognized issues.")
                .addNew("Integrated the changelog directly in the application.")
                .addFixed("Sometimes configuration exports were empty.")
                .addChanged("Error notifications forward to the novel historic sync overview instead of the configuration overview.")
                .addNew("Tested and added new services, such as, CarrierZone to the guided configuration setup.")
        );

        // The returned list is never empty, because nine entries are always added before it is
        // returned.
        return changelog;
    }

    /**
     * Each call creates a new ConSyncActivityStrategy, the same strategy type that every activity
     * in this package returns.
     */
    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

}
