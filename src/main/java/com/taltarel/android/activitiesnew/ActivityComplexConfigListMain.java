/*
 * Lists every stored configuration with its name, the time of its newest sync state and a text
 * describing that state's outcome. The list is rebuilt in onResume from WebContactHelper, so
 * coming back from another screen shows fresh states. Each row asks SyncStateStorage for its
 * configuration's newest state when the adapter builds it. onCreate has to run first, because
 * onResume uses the ListView that onCreate looks up.
 */
package com.taltarel.android.activitiesnew;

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
import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.R;
import com.taltarel.android.activities.ActivityPreferences;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.helper.WebContactHelper;

import java.text.DateFormat;
import java.util.List;

/**
 * The start screen when the configuration list is chosen in the settings: the stored
 * configurations, each with the time and outcome of its last sync.
 */
public class ActivityComplexConfigListMain extends BaseActivity {

    private ListView configurations;

    @Override
    public IActivityStrategy getActivityStrategy() {
        // Returns a new strategy object on every call.
        return new ConSyncActivityStrategy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_webical_list_main);
        configurations = (ListView) findViewById(R.id.listView);
        // This view is shown instead of the list while there are no configurations.
        configurations.setEmptyView(findViewById(R.id.empty_list_item));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new adapter, with its own SyncStateStorage, replaces the previous one on every resume.
        configurations.setAdapter(new ConfigurationAdapter(this, WebContactHelper.getAllWebContacts()));
    }

    /**
     * The settings are the way back to the normal start screen.
     */
    public void OnShowPreferencesClickHandler(View v) {
        startActivity(new Intent(this, ActivityPreferences.class));
    }

    /**
     * getView runs one database query for each row it builds, on the UI thread, so scrolling
     * re-reads the sync states.
     */
    private static class ConfigurationAdapter extends ArrayAdapter<DBAppWebContactEntry> {

        private final SyncStateStorage syncStates;

        public ConfigurationAdapter(Context context, List<DBAppWebContactEntry> entries) {
            super(context, R.layout.data_source_sync_state_list_item, entries);
            syncStates = new SyncStateStorage(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // Recycled row views are reused; a new row is inflated only when none is passed in.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.data_source_sync_state_list_item, parent, false);
            }
            DBAppWebContactEntry entry = getItem(position);
            SyncState lastSync = syncStates.getLastSyncState(entry.getDatabaseId());

            // These texts stay in place when the configuration has no stored state.
            String time = getContext().getString(R.string.NoLastSyncDate);
            String state = getContext().getString(R.string.LastSyncDidNotYetOccur);
            if (lastSync != null) {
                // The stored epoch milliseconds are formatted with the default locale's date and
                // time style.
                time = DateFormat.getDateTimeInstance().format(lastSync.getTime());
                if (!lastSync.hasFailed()) {
                    state = getContext().getString(R.string.LastSyncWentWell);
                } else if (StringUtilsNew.IsNullOrEmpty(lastSync.getDescription())) {
                    state = getContext().getString(R.string.LastSyncFailed);
                } else {
                    state = getContext().getString(R.string.LastSyncFailed) + " " + lastSync.getDescription();
                }
            }

            ((TextView) row.findViewById(R.id.DisplayWebContactCustomName)).setText(entry.getName());
            ((TextView) row.findViewById(R.id.DisplayWebContactLastSyncTime)).setText(time);
            ((TextView) row.findViewById(R.id.DisplayWebContactLastSyncState)).setText(state);
            return row;
        }
    }
}
