/*
 * Drives a two-step guided setup on top of BaseActivity: onCreate reads the access data and starts
 * the load task, whose background thread fetches the server's collections and installs a
 * selectable adapter on the UI thread; the button then hands the selected items to the create
 * task. Both tasks are inner classes, so they share the activity's dataSource and adapter fields
 * and its event helpers, and each brackets its work with Start and Finished application-state
 * events. The subclass supplies both tasks, the item type and the stored configurations used for
 * the duplicate check.
 */
package com.ntbab.activities.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.MessageLog.MyLogger;
import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.support.ComplexDataSourceLocationLookupResult;
import com.ntbab.activities.support.IDuplicateConfigCheck;
import com.ntbab.calendarcontactsyncui.listview.CardDAVServerAddressBook;
import com.ntbab.calendarcontactsyncui.listview.SelectableListAdapter;
import com.ntbab.userinfo.IApplicationState;
import com.simpledata.DatabaseId;
import com.simpledata.SingleValueResult;
import com.taltarel.android.R;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.network.guidedconfiguration.GuidedWebContactData;
import com.webaccess.webdavbase.WebDavServerCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the data sources (e.g. address books) a server offers for the access data X in the
 * Intent (extra DATA_SOURCE_EXTRA); the user selects some and continues, and each selected Y that
 * is not configured yet becomes a configuration of its own. Then the main screen opens.
 * Both tasks run off the UI thread and show a working dialog through the app's events.
 */
public abstract class BaseActivityComplexConfigDataSourceList<X extends Serializable, Y> extends BaseActivity {

    /**
     * Key of the Intent extra holding the access data X.
     */
    public static final String DATA_SOURCE_EXTRA = "com.ntbab.activities.impl.DataSource";

    /**
     * Set once in onCreate from the Intent and passed unchanged to both tasks.
     */
    private X dataSource = null;
    private ListView dataSourceList = null;
    /**
     * Stays null until the load task has succeeded; it is only written on the UI thread.
     */
    private SelectableListAdapter<Y> adapter = null;

    protected abstract Class<?> getMainActivityClass();

    protected abstract BaseLoadDataSourcesFromServer getLoadDataSourcesAsyncTask();

    protected abstract BaseCreateComplexConfigsInAppDB<Y> getCreateComplexConfigsInAppDBAsyncTask();

    /**
     * The type of the list's items.
     */
    protected abstract Class<Y> getClassOfComplexOnlineDataCollection();

    protected abstract List<IDuplicateConfigCheck> getAllStoredComplexConfigurations();

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carddavaddressbooklist);
        dataSourceList = (ListView) findViewById(R.id.listView);
        findViewById(R.id.BCreateWebContactsForAdressbooks).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createSelectedConfigurations();
            }
        });

        // The cast is unchecked, as X is erased; a missing extra gives null, which ends the screen
        // with an error message instead of starting the load.
        dataSource = (X) getIntent().getSerializableExtra(DATA_SOURCE_EXTRA);
        if (dataSource == null) {
            informUser(getString(R.string.WebContactGuidedCarddavAddressbookListHelpHintError));
            finish();
            return;
        }
        getLoadDataSourcesAsyncTask().execute(dataSource);
    }

    private void createSelectedConfigurations() {
        // Before the load has finished there is no adapter, which counts as nothing selected and
        // gives the same warning as an empty selection.
        List<Y> selected = adapter == null ? new ArrayList<Y>() : adapter.getSelectedItems();
        if (selected.isEmpty()) {
            informUser(getString(R.string.WebContactGuidedCarddavNotSelectedAAdressbookWarning));
            return;
        }
        getCreateComplexConfigsInAppDBAsyncTask().execute(dataSource, selected);
    }

    private void fireState(ApplicationState state, String text) {
        AppState.getInstance().getAppEvents().fireApplicationState(new ApplicationStateEvent(this, state, text));
    }

    private void informUser(String text) {
        AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(this, text));
    }

    /**
     * Asks the server for the data sources of X and puts them into the list. Errors are told to
     * the user.
     */
    public abstract class BaseLoadDataSourcesFromServer {

        private final Context context;
        private final IApplicationState applicationState;

        protected BaseLoadDataSourcesFromServer(Context context, IApplicationState applicationState) {
            this.context = context;
            this.applicationState = applicationState;
        }

        protected Context getActivityContext() {
            return context;
        }

        protected abstract SingleValueResult<ComplexDataSourceLocationLookupResult> loadDataSourceLocationsFromServer(X dataSource);

        protected abstract SelectableListAdapter<Y> createAdapter(Context context, List<WebDavServerCollection> collections);

        /**
         * Returns at once; the work runs on a new named thread, and only the adapter change is
         * posted back to the UI thread, since views may only be touched there.
         */
        public void execute(final X dataSource) {
            new Thread(new Runnable() {
                public void run() {
                    fireState(ApplicationState.StartUpdatingComplexAppDatabase,
                            getString(R.string.WebContactGuidedCarddavLoadingAddressbooks));
                    SingleValueResult<ComplexDataSourceLocationLookupResult> result = null;
                    try {
                        result = loadDataSourceLocationsFromServer(dataSource);
                    } catch (Exception ex) {
                        // A thrown exception is logged and leaves result null, which the check
                        // below turns into the same error message as a failed lookup.
                        MyLogger.Log(ex, "Error during " + applicationState);
                    }
                    // Fired also after a caught exception, so the working dialog started above is
                    // closed before any error is shown.
                    fireState(ApplicationState.FinishedUpdatingComplexAppDatabase, null);

                    if (result == null || result.haveErrorsOccured() || !result.hasValue()) {
                        informUser(getString(R.string.WebContactGuidedCarddavAddressbookListHelpHintError));
                        return;
                    }
                    final List<WebDavServerCollection> collections = result.getResult().getCollections();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The adapter field is assigned here, on the UI thread; from now on
                            // the continue button sees the user's selection.
                            adapter = createAdapter(getActivityContext(), collections);
                            dataSourceList.setAdapter(adapter);
                        }
                    });
                }
            }, "LoadDataSourcesFromServer").start();
        }
    }

    /**
     * Creates a configuration for each selected item that is not stored already (same URL and
     * user name); those that are get refused with a message. Then the main screen opens.
     */
    public abstract class BaseCreateComplexConfigsInAppDB<Z> {

        private final Context context;

        protected BaseCreateComplexConfigsInAppDB(Context context) {
            this.context = context;
        }

        protected abstract void createComplexConfigInternal(X dataSource, Z item);

        public void execute(final X dataSource, final List<Z> items) {
            new Thread(new Runnable() {
                public void run() {
                    fireState(ApplicationState.StartUpdatingComplexAppDatabase,
                            getString(R.string.WebContactGuidedCarddavCreatingWebContacts));
                    // URLs of the items skipped as already configured, collected for one combined
                    // message.
                    List<String> refused = new ArrayList<String>();
                    try {
                        // Read once before the loop, so each item is compared with what was stored
                        // when the task started.
                        List<IDuplicateConfigCheck> stored = getAllStoredComplexConfigurations();
                        for (Z item : items) {
                            IDuplicateConfigCheck newConfig = describeNewConfig(dataSource, item);
                            // A match refuses the item by its URL; any other item goes to the
                            // subclass to be stored.
                            if (isStored(newConfig, stored)) {
                                refused.add(newConfig.getURL());
                            } else {
                                createComplexConfigInternal(dataSource, item);
                            }
                        }
                    } catch (Exception ex) {
                        // An exception stops the loop: items handled before it stay created, the
                        // rest are neither created nor refused, and the task still goes on below.
                        MyLogger.Log(ex, "Error creating the configurations");
                    }
                    fireState(ApplicationState.FinishedUpdatingComplexAppDatabase, null);

                    // Example: two refused address books with URLs u1 and u2 fill the warning text
                    // with u1, u2.
                    if (!refused.isEmpty()) {
                        informUser(String.format(getString(R.string.DuplicateConfigurationWarning),
                                TextUtils.join(", ", refused)));
                    }
                    // The main screen opens even when every item was refused or an error occurred;
                    // finish closes this screen so Back does not return to it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            startActivity(new Intent(context, getMainActivityClass()));
                            finish();
                        }
                    });
                }
            }, "CreateComplexConfigsInAppDB").start();
        }

        /**
         * The entry createComplexConfigInternal would store, as far as the duplicate check looks
         * at it (URL and user name); null when the item is of no known kind.
         */
        private IDuplicateConfigCheck describeNewConfig(X dataSource, Z item) {
            // Only the CardDAV case is described: a guided web contact with an address book gives
            // an entry carrying the book's URL and the guided user name, with an undefined id
            // since it is never stored.
            if (dataSource instanceof GuidedWebContactData && item instanceof CardDAVServerAddressBook) {
                DBAppWebContactEntry entry = new DBAppWebContactEntry(DatabaseId.undefined());
                entry.setURL(((CardDAVServerAddressBook) item).getAddressBookUrl());
                entry.setUsername(((GuidedWebContactData) dataSource).getUsername());
                return entry;
            }
            return null;
        }

        private boolean isStored(IDuplicateConfigCheck newConfig, List<IDuplicateConfigCheck> stored) {
            // A null description means the item's kind is unknown to the check, so it is never
            // treated as a duplicate and gets created.
            if (newConfig != null) {
                for (IDuplicateConfigCheck config : stored) {
                    if (config.isSameConfiguration(newConfig)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
