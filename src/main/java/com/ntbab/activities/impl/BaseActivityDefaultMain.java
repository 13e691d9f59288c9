/*
 * Sets up the main screen after the base class's strategy and permission handling, then keeps its
 * source list current. onCreate starts the app-wide services and then either redirects to the
 * complex-config screen or builds the layout and runs the first-start hint and the rating count.
 * onResume rebuilds the list adapter each time the screen comes back. The button handlers start
 * the subclass's screens or hand syncs to it, and onDestroy removes the state listener kept under
 * the class name.
 */
package com.ntbab.activities.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.autosync.IIdentifiableDataSource;
import com.ntbab.calendarcontactsyncui.typicaldialog.BaseMainScreenDialogs;
import com.ntbab.logging.BaseLoggerHelper;
import com.ntbab.rating.BaseRatingHelper;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;

import java.util.List;

/**
 * The main screen: buttons for import, export, sync all, manual and settings, and the list of the
 * configured online sources. With the complex-config start screen chosen it opens that screen
 * instead. The app's parts (listener, service, dialogs, helpers, screens) come from the subclass.
 */
public abstract class BaseActivityDefaultMain extends BaseActivity {

    private ListView configuredSources = null;

    protected abstract boolean shouldComplexConfigStartScreenBeUsed();

    protected abstract boolean shouldLogStreamBeUsed();

    protected abstract BaseMainScreenDialogs getMainScreenDialogs();

    protected abstract BaseLoggerHelper getLogHelper();

    protected abstract BaseRatingHelper getRatingHelper();

    protected abstract Class<?> classForComplexConfigStartScreenAcitivty();

    protected abstract Class<?> classForShowManualActivity();

    protected abstract Class<?> classForShowPreferences();

    protected abstract List<IIdentifiableDataSource> getConfiguredOnlineSources();

    protected abstract void enableReducedFeedbackMode();

    protected abstract void registerForSytemEvents();

    protected abstract void startAutoSyncService();

    public abstract boolean hasAnyActiveConfigurations();

    public abstract void ExecuteAllPlannedSyncs();

    public abstract void OnCalendarManagementClickHandler(View v);

    public abstract void OnManualExportButtonClickHandler(View v);

    public abstract void OnManualImportButtonClickHandler(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the strategy and the permission check before anything of this screen is set up.
        super.onCreate(savedInstanceState);

        // The log stream and the auto sync belong to the app, so they start whichever screen
        // is shown.
        if (shouldLogStreamBeUsed()) {
            getLogHelper().startLogStream(getApplicationContext());
        } else {
            // Turning the option off stops a stream that an earlier start may have left running.
            getLogHelper().stopLogStream();
        }
        startAutoSyncService();

        if (shouldComplexConfigStartScreenBeUsed()) {
            startActivity(new Intent(this, classForComplexConfigStartScreenAcitivty()));
            // Finishing right after the start keeps this screen off the back stack; the return
            // skips the layout, so configuredSources stays null.
            finish();
            return;
        }

        setContentView(R.layout.new_normal_main);
        configuredSources = (ListView) findViewById(R.id.listView);
        // With no configured sources the ListView hides itself and shows the empty placeholder
        // instead.
        configuredSources.setEmptyView(findViewById(R.id.empty_list_item));

        registerForSytemEvents();
        // enableReducedFeedbackMode is handed over as the action of the first-start hint; whether
        // and when it runs is up to the dialogs helper.
        getMainScreenDialogs().displayFirstStartHintOnce(this, new Runnable() {
            public void run() {
                enableReducedFeedbackMode();
            }
        });
        getRatingHelper().countAppStartAndAskForRating(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Configurations may have been added or changed on another screen.
        if (configuredSources != null) {
            // The null check covers the redirect case in onCreate, where no layout was set;
            // otherwise a fresh adapter reloads every source.
            configuredSources.setAdapter(new ConfiguredSourcesAdapter(this, getConfiguredOnlineSources()));
        }
    }

    /**
     * Removes the listener that registerForSytemEvents added under this class's name, so a main
     * screen created later gets the events.
     */
    @Override
    protected void onDestroy() {
        AppState.getInstance().getAppEvents().removeStateListener(getClass().getName());
        super.onDestroy();
    }

    public void OnSyncAllClickHandler(View v) {
        // Syncs run only when at least one configuration is active; otherwise the user is told
        // that none is defined and nothing starts.
        if (hasAnyActiveConfigurations()) {
            ExecuteAllPlannedSyncs();
        } else {
            AppState.getInstance().getAppEvents().fireUserInformation(
                    new ApplicationUserInformationEvent(this, getString(R.string.NoWebContactsDefined)));
        }
    }

    public void OnShowManualClickHandler(View v) {
        startActivity(new Intent(this, classForShowManualActivity()));
    }

    public void OnShowPreferencesClickHandler(View v) {
        startActivity(new Intent(this, classForShowPreferences()));
    }

    /**
     * One row per source: its name and its URL.
     */
    private static class ConfiguredSourcesAdapter extends ArrayAdapter<IIdentifiableDataSource> {

        public ConfiguredSourcesAdapter(Context context, List<IIdentifiableDataSource> sources) {
            super(context, R.layout.data_source_list_item, sources);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // A recycled row is refilled; a new one is inflated only when the ListView offers
            // none.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.data_source_list_item, parent, false);
            }
            IIdentifiableDataSource source = getItem(position);
            ((TextView) row.findViewById(R.id.dataSourceName)).setText(source.getName());
            ((TextView) row.findViewById(R.id.dataSourceLocation)).setText(source.getURL());
            return row;
        }
    }
}
