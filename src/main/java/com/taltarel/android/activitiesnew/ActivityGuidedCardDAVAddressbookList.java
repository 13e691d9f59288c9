/*
 * Drives the last step of guided CardDAV setup. It queries the server for the user's address
 * books, shows them as a selectable list, and turns each chosen book into a new Android sync
 * account plus a stored web-contact configuration. Two inner tasks, one for loading and one for
 * creating, plug into the base list activity, which supplies the GuidedWebContactData collected in
 * earlier steps. Stored configurations are exposed as IDuplicateConfigCheck objects so the base
 * can compare new selections against them.
 */
package com.taltarel.android.activitiesnew;

import android.content.Context;

import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.activities.impl.BaseActivityComplexConfigDataSourceList;
import com.ntbab.activities.support.ComplexDataSourceLocationLookupResult;
import com.ntbab.activities.support.IDuplicateConfigCheck;
import com.ntbab.calendarcontactsyncui.listview.CardDAVServerAddressBook;
import com.ntbab.calendarcontactsyncui.listview.CardDAVServerAddressBookListViewAdapter;
import com.ntbab.calendarcontactsyncui.listview.SelectableListAdapter;
import com.ntbab.userinfo.IApplicationState;
import com.simpledata.DatabaseId;
import com.simpledata.SingleValueResult;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.displaystates.ApplicationState;
import com.taltarel.android.network.directsync.carddav.CardDavInformationRetrieval;
import com.taltarel.android.network.guidedconfiguration.GuidedWebContactData;
import com.webaccess.webdavbase.WebDavServerCollection;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuidedCardDAVAddressbookList extends BaseActivityComplexConfigDataSourceList<GuidedWebContactData, CardDAVServerAddressBook> {

    @Override
    protected Class<ActivityNormalMain> getMainActivityClass() {
        return ActivityNormalMain.class;
    }

    /**
     * Creates a new loader each time, tagged with the SearchAddressbooksOnServer application state
     * for progress reporting.
     */
    @Override
    protected BaseLoadDataSourcesFromServer getLoadDataSourcesAsyncTask() {
        return new LoadDataSourcesFromServer(this, ApplicationState.SearchAddressbooksOnServer);
    }

    @Override
    protected CreateComplexConfigsInAppDB getCreateComplexConfigsInAppDBAsyncTask() {
        return new CreateComplexConfigsInAppDB(this);
    }

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    private class LoadDataSourcesFromServer extends
            BaseActivityComplexConfigDataSourceList<GuidedWebContactData,CardDAVServerAddressBook>.BaseLoadDataSourcesFromServer {

        public LoadDataSourcesFromServer(Context context, IApplicationState applicationstate) {
            super(context, applicationstate);
        }

        /**
         * Passes the guided login details (URL, username, password or refresh token, client
         * certificate alias, provider) straight to the CardDAV lookup and returns its result
         * unchanged, including any failure it reports.
         */
        @Override
        protected SingleValueResult<ComplexDataSourceLocationLookupResult> loadDataSourceLocationsFromServer(GuidedWebContactData webContact) {
            return CardDavInformationRetrieval.GetUsersCardDAVAddressbooks(webContact.getUrl(), webContact.getUsername(), webContact.getPasswordOrRefreshToken(), webContact.getClientCertificateAlias(), webContact.getProvider());
        }

        /**
         * Wraps each server collection as an address book with the same name, URL and read-only
         * flag, preserving the order. An empty collection list yields an adapter with no rows. The
         * adapter is built with getActivityContext() rather than the context parameter.
         */
        @Override
        protected SelectableListAdapter<CardDAVServerAddressBook> createAdapter(Context context,
                                                                                List<WebDavServerCollection> existingWebDavCollections) {
            List<CardDAVServerAddressBook> collections = new ArrayList<CardDAVServerAddressBook>();
            for (WebDavServerCollection webDavServerCollection : existingWebDavCollections) {
                collections.add(new CardDAVServerAddressBook(
                        webDavServerCollection.getCollectionName(),
                        webDavServerCollection.getCollectionUrl(),
                        webDavServerCollection.isReadOnly()));
            }
            return new CardDAVServerAddressBookListViewAdapter(
                    getActivityContext(), collections);
        }
    }

    /**
     * Persists one configuration per selected address book; the base task calls
     * createComplexConfigInternal once for each selection.
     */
    private class CreateComplexConfigsInAppDB extends BaseActivityComplexConfigDataSourceList<GuidedWebContactData, CardDAVServerAddressBook>.BaseCreateComplexConfigsInAppDB<CardDAVServerAddressBook> {

        public CreateComplexConfigsInAppDB(Context context) {
            super(context);
        }

        @Override
        protected void createComplexConfigInternal(GuidedWebContactData guidedWebContactData,
                                                   CardDAVServerAddressBook addressBook) {

            // Derives an account name from the address book name that is not yet taken, and
            // creates the Android sync account before the database entry that refers to it is
            // written. For example, two books with the same name still get distinct account names.
            String androidAccountName = AndroidAccountManagement.GetNotUsedAccountName(addressBook.getAddressBookName());
            AndroidAccountManagement.CreateSyncAccount(androidAccountName);

            // The entry starts with an undefined database id, and UpdateOrInsert then writes it as
            // a new configuration. The same account name serves as both the display name and the
            // Android sync account name.
            DBAppWebContactEntry entry = new DBAppWebContactEntry(DatabaseId.undefined());
            entry.setURL(addressBook.getAddressBookUrl());
            entry.setName(androidAccountName);
            entry.setPassword(guidedWebContactData.getPasswordOrRefreshToken());
            entry.setUsername(guidedWebContactData.getUsername());
            entry.setActive(EComplexConfigActive.Active);
            // A read-only address book can only be synced from server to client, so it gets the
            // optimized one-way mode; a writable one gets two-way sync.
            entry.setSyncDirection(addressBook.isReadOnly() ? ESyncDirection.OneWayServerToClientOptimized : ESyncDirection.TwoWay);
            entry.setAndroidSyncAccountName(androidAccountName);
            entry.setCardDAVProvider(guidedWebContactData.getProvider());
            entry.setConnectionType(WebContactConnectionType.CardDAV);

            DBAppAccessLayer.UpdateOrInsert(entry);
        }

    }

    /**
     * Loads every stored web-contact configuration so the base can compare it against new
     * selections.
     */
    @Override
    protected List<IDuplicateConfigCheck> getAllStoredComplexConfigurations() {
        DBAppAccessLayer accessLayer = new DBAppAccessLayer();
        List<DBAppWebContactEntry> entries = accessLayer
                .GetAllDBAppWebContactEntrys();
        // The entries are copied one by one because Java generics are invariant: a
        // List<DBAppWebContactEntry> cannot be returned as a List<IDuplicateConfigCheck> even
        // though each entry implements the interface.
        List<IDuplicateConfigCheck> configs = new ArrayList<IDuplicateConfigCheck>();
        for(DBAppWebContactEntry entry : entries)
        {
            configs.add(entry);
        }
        return configs;
    }

    @Override
    protected Class<CardDAVServerAddressBook> getClassOfComplexOnlineDataCollection() {
        return CardDAVServerAddressBook.class;
    }

}
