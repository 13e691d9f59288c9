/*
 * Main screen of the contact sync app, filling in the hooks of the shared default main activity.
 * These hooks cover which screens to open, which settings decide the start screen and log stream,
 * which helpers to use, and how to start the auto-sync service and manual syncs. It registers a
 * listener on the global app events that reacts only when a background operation finishes.
 * Depending on which operation finished, the listener opens the parsed-data screen for export or
 * import, or imports web-contact results and refreshes the widget. Configured online sources are
 * the stored web-contact entries from WebContactHelper.
 */
package com.taltarel.android.activitiesnew;

import android.content.Intent;
import android.view.View;

import com.listutils.ListHelper;
import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityDefaultMain;
import com.ntbab.activities.impl.BaseActivityParsedDataOverviewAndSelector;
import com.ntbab.autosync.IIdentifiableDataSource;
import com.ntbab.calendarcontactsyncui.typicaldialog.BaseMainScreenDialogs;
import com.ntbab.logging.BaseLoggerHelper;
import com.ntbab.network.ComplexConfigSyncMode;
import com.ntbab.rating.BaseRatingHelper;
import com.ntbab.userinfo.ApplicationStateEvent;
import com.ntbab.userinfo.ApplicationStateListener;
import com.ntbab.userinfo.ApplicationStateType;
import com.ntbab.userinfo.EGlobalApplicationState;
import com.taltarel.android.activities.ActivityPreferences;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.activitiesnew.support.MainScreenDialogs;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.autosync.ServiceHelper;
import com.taltarel.android.displaystates.ApplicationState;
import com.taltarel.android.logger.LoggerHelper;
import com.taltarel.android.useractions.UserActionTrigger;
import com.taltarel.android.widgets.SyncWidgetProvider;
import com.taltarel.helper.RatingHelper;
import com.taltarel.helper.WebContactHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityNormalMain extends BaseActivityDefaultMain {

    /**
     * Registers the listener under this class's name as its key in AppState's event registry.
     */
    @Override
    protected  void registerForSytemEvents() {
        AppState.getInstance().getAppEvents().addStateListener(getClass().getName(), new ApplicationStateListener() {

            @Override
            public void applicationStateEventOccurred(ApplicationStateEvent appstate) {

                // Start and progress events are ignored, so every branch below reacts only to an
                // operation that has finished.
                if (appstate.getType() != ApplicationStateType.Finish) {
                    return;
                }

                // After an internal backup of local contacts and groups, the parsed data is opened
                // in export mode. The other two states are compared with
                // EGlobalApplicationState.isEquals instead of ==.
                if (appstate.get_applicationState() == ApplicationState.InternalBackupOfLocalContactAndGroups) {
                    BaseActivityParsedDataOverviewAndSelector.startNewActivity(
                            ActivityNormalMain.this,
                            ActivityShowParsedContactsAndGroups.class,
                            BaseActivityParsedDataOverviewAndSelector.ImportExportMode.UseForExport
                    );
                }else if (EGlobalApplicationState.isEquals(appstate.get_applicationState(), EGlobalApplicationState.ParsingDataFile)) {
                    // The import screen is opened only when parsing produced results for local
                    // files. Otherwise the finished parse opens nothing.
                    if (AppState.getInstance().getDataStorage().GetHasParseInformationsToLocalFiles()) {
                        ActivityShowParsedContactsAndGroups.startNewActivity(
                                ActivityNormalMain.this,
                                ActivityShowParsedContactsAndGroups.class,
                                BaseActivityParsedDataOverviewAndSelector.ImportExportMode.UsedForImport
                        );
                    }
                } else if (EGlobalApplicationState.isEquals(appstate.get_applicationState(), EGlobalApplicationState.HandleAllConfigs)) {
                    // Parsed web-contact data is imported only if there is some. The widget
                    // refresh below runs either way once all configurations have been handled.
                    if (AppState.getInstance().getDataStorage().GetHasParseInformationsFromWebContacts()) {
                        new UserActionTrigger().ImportParsedInformations(false);
                    }
                    // maybe a widget is active
                    SyncWidgetProvider.forceUpdate(getApplicationContext());
                }
            }
        });
    }

    @Override
    protected Class<ActivityComplexConfigListMain> classForComplexConfigStartScreenAcitivty() {
        return ActivityComplexConfigListMain.class;
    }

    @Override
    protected boolean shouldComplexConfigStartScreenBeUsed() {
        // The ShowWebicalOverviewMain setting decides whether the complex-config list is used as
        // the start screen.
        return AppState.getInstance().getSettings().ShowWebicalOverviewMain();
    }

    @Override
    protected boolean shouldLogStreamBeUsed() {
        return AppState.getInstance().getSettings().UseLogStream();
    }

    @Override
    protected Class<ActivityDisplayManual> classForShowManualActivity() {
        return ActivityDisplayManual.class;
    }

    @Override
    protected BaseLoggerHelper getLogHelper() {
        // Creates a new LoggerHelper on each call, whereas the file import screen uses
        // LoggerHelper.getInstance().
        return new LoggerHelper();
    }

    @Override
    protected BaseMainScreenDialogs getMainScreenDialogs() {
        return new MainScreenDialogs();
    }

    @Override
    protected BaseRatingHelper getRatingHelper() {
        return new RatingHelper();
    }

    @Override
    protected Class<ActivityPreferences> classForShowPreferences() {
        return ActivityPreferences.class;
    }

    /**
     * Gets the queue intent for the auto-sync service from ServiceHelper and starts it as a
     * started service with this activity's application context.
     */
    @Override
    protected void startAutoSyncService() {
        Intent autoSyncServiceIntent = ServiceHelper.HELPER
                .getAutoSyncServiceIntentQueue(getApplicationContext());
        startService(autoSyncServiceIntent);
    }

    /**
     * Starts a sync of all web contacts in manual sync mode with the two fixed flags true and
     * false, through UserActionTrigger.
     */
    @Override
    public void ExecuteAllPlannedSyncs() {
        new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.ManualSyncMode,true, false);
    }

    @Override
    public boolean hasAnyActiveConfigurations() {
        // True when at least one stored web-contact configuration is active.
        return WebContactHelper.HasAnyActiveWebContact();
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The HasValues guard leaves the result empty when no entries are stored. Entries are copied
     * one by one because generics are invariant and the entry list cannot be returned as a
     * List<IIdentifiableDataSource>.
     */
    @Override
    protected List<IIdentifiableDataSource> getConfiguredOnlineSources() {
        List<DBAppWebContactEntry> configuredEntries = WebContactHelper.getAllWebContacts();
        List<IIdentifiableDataSource> configuredSources = new ArrayList<IIdentifiableDataSource>();
        if (ListHelper.HasValues(configuredEntries)) {
            for (DBAppWebContactEntry entry : configuredEntries) {
                configuredSources.add(entry);
            }
        }
        return configuredSources;
    }

    @Override
    public void OnManualExportButtonClickHandler(View v) {
        // Export starts by choosing an address book.
        Intent intent = new Intent(ActivityNormalMain.this, ActivitySelectAddressbookForExport.class);
        startActivity(intent);
    }

    @Override
    public void OnManualImportButtonClickHandler(View v) {
        // Manual import starts from the list of contact files.
        Intent intent = new Intent(ActivityNormalMain.this, ActivityContactFileList.class);
        startActivity(intent);
    }

    public void OnCreateWebContactGuidedClickHandler(View v) {
        // CardDAV setup starts with the server and the login.
        Intent intent = new Intent(ActivityNormalMain.this, ActivityCreateWebContactGuided.class);
        startActivity(intent);
    }

    @Override
    public void OnCalendarManagementClickHandler(View v) {
    }

    @Override
    protected void enableReducedFeedbackMode() {
        // Switches to reduced feedback by permanently setting the ShowOnlyReducedFeedback setting
        // to true. Nothing here sets it back.
        AppState.getInstance().getSettings().setShowOnlyReducedFeedback(true);
    }

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

}
