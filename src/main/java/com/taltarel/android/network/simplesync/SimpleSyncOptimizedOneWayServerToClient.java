/*
 * Runs a one-way contact sync from a remote source into the device. A subclass supplies the
 * downloaded vCard text. That text is parsed and compared by UID against the vCard entries stored
 * for the web contact. The comparison yields imports, updates and removals, which are applied to
 * the device contacts. Both public entry points run the same private Sync method. Sync always
 * builds a statistics object, attaches it to the last sync state and returns it, even when it
 * exits early. The constructor flag decides whether the local database cleanup runs here.
 */
package com.taltarel.android.network.simplesync;

import com.listutils.ListHelper;
import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.ntbab.networkmanagement.ISyncServerToClient;
import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.ntbab.syncstate.EAffectedSyncDirection;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
import com.simpledata.Tuple;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppCleanup;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.devicecontacthandling.GroupManagement;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.network.directsync.carddav.SyncStateHelper;
import com.taltarel.android.network.directsync.carddav.datastructure.FilterResult;
import com.taltarel.android.networksupport.SimpleDownloadResult;
import com.taltarel.android.statistics.DetailedStatisticEntry;
import com.taltarel.android.statistics.DetailedStatisticsEntryList;
import com.taltarel.android.statistics.SyncStatisticsOptimizedServerToClient;
import com.calnetro.vCard;
import com.calnetro.calneTroFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SimpleSyncOptimizedOneWayServerToClient implements
        ISyncServerToClient<DBAppWebContactEntry, Void> {
    /**
     * When true, Sync skips the DBAppCleanup step before comparing.
     */
    private boolean usedInTwoWaySync;

    public SimpleSyncOptimizedOneWayServerToClient(boolean usedInTwoWaySync) {
        this.usedInTwoWaySync = usedInTwoWaySync;
    }

    /**
     * Retrieve current vcards from server/device.
     */
    protected abstract SimpleDownloadResult DownloadCurrentInformationsFromServer(String url,
                                                                                  String requestedUsername,
                                                                                  String requestedPassword,
                                                                                  DatabaseId webContactDatabaseId);

    /**
     * The error flag starts as true and becomes false only after import, removal and group cleanup
     * all finish. So every failed guard reports an error with zero counts.
     */
    private SyncStatisticsOptimizedServerToClient Sync(DBAppWebContactEntry webContact) {
        MyLogger.Log(MessageType.Debug, "Execution simple file optmized one way sync server to client.");

        // Stays null unless the download succeeds; once set, it is kept even if later steps fail.
        String mostRecentFingerprint = null;
        boolean haveErrorsOccured = true;
        int foundUpdateElementsInElements = 0;
        int foundNewElementsInFullList = 0;
        int foundRemovedElementsInLocalStorage = 0;
        int foundElementsInFullList = 0;

        // Shows all new contacts
        DetailedStatisticsEntryList newContacts = new DetailedStatisticsEntryList();

        // Shows all resync/updated contacts
        DetailedStatisticsEntryList resyncedContacts = new DetailedStatisticsEntryList();

        try {
            // First we have to do the download.

            if (webContact != null) {

                // Three guards run in order: a non-null web contact, a defined sync account, and
                // an existing Android account with that name. Failing any of them leaves the error
                // flag true, and nothing is downloaded.
                if (webContact.HasSyncAccountDefined()) {

                    if (AndroidAccountManagement.ExistsAccount(webContact.getAndroidSyncAccountName())) {

                        SimpleDownloadResult downloadResult = DownloadCurrentInformationsFromServer(webContact.getURL(), webContact.getUsername(), webContact.getPassword(), webContact.getDatabaseId());
                        // A failed download ends the work here; no stored data is read or changed.
                        if (downloadResult.getHaveErrorsOccured()) {
                            MyLogger.Log(MessageType.Error, "Errors during download of information (simple file optimized).");
                        } else {
                            // Save the current fingerprint!
                            mostRecentFingerprint = downloadResult.mostRecentFingerprint();

                            DBAppAccessLayer dbAppAccess = new DBAppAccessLayer();
                            List<DBAppVCardEntry> currentDatasetInDB = dbAppAccess.GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId());

                            // Cleanup runs on the stored entries before the comparison, only when
                            // this is not part of a two-way sync.
                            if (!usedInTwoWaySync) {
                                // In case this is a pure server to client we have to perform the clean up logic here.
                                DBAppCleanup.CleanUp(webContact, currentDatasetInDB, true);
                            }

                            // Parse the downloaded vCards.
                            vCard[] parsedDownloadedvCards = calneTroFactory.createParserAndParse(downloadResult.getDownloadedVCards()).GetVCards();

                            // Turn the vCards which are currently stored locally inside the database into a simple list and make
                            // a hashlist based on the id for fast access.
                            HashMap<String, DBAppVCardEntry> currentDataSetListHashed = SimpleFileSyncFilteringServerToClient
                                    .CreateHashListForComparison(currentDatasetInDB);

                            // Hash the downloaded vCards by UID; vCards without UID are returned separately.
                            Tuple<HashMap<String, vCard>, List<vCard>> downloadedvCardsHashed = SimpleFileSyncFilteringServerToClient
                                    .CreateHashListForComparison(parsedDownloadedvCards);

                            // The three filters compare the downloaded UID map with the stored
                            // entries. The import and update results are vCards that are later
                            // passed to the importer. The removal result holds database entries
                            // that are later passed to the removal call.
                            FilterResult<vCard> vCardsToImport = SimpleFileSyncFilteringServerToClient.FilterForNewBaseElementsOnServer(
                                    currentDataSetListHashed, downloadedvCardsHashed.getElement1());
                            FilterResult<vCard> vCardsToUpdate = SimpleFileSyncFilteringServerToClient.FilterForUpdatedBaseElementsOnServer(
                                    currentDatasetInDB, downloadedvCardsHashed.getElement1());
                            FilterResult<DBAppVCardEntry> vCardsToRemove = SimpleFileSyncFilteringServerToClient.FilterForDeletedBaseElementOnServer(
                                    currentDatasetInDB, downloadedvCardsHashed.getElement1());

                            //The contacts without UID will be added as new contacts.
                            if (ListHelper.HasValues(downloadedvCardsHashed.getElement2())) {
                                MyLogger.Debug("Found contacts without UID Count:" + downloadedvCardsHashed.getElement2().size() + " Adding them as new contacts");
                                // vCards without a UID cannot be matched, so they are appended to
                                // the import list after filtering and counted as new. For example,
                                // 10 parsed cards, 2 of them without a UID, plus 3 found by the
                                // import filter give an import count of 5 and a full-list count of
                                // 10.
                                vCardsToImport.getFilterResult().addAll(downloadedvCardsHashed.getElement2());
                            }

                            // Counts are taken before the error check, so the statistics carry
                            // them even when a filter reports errors and nothing is applied.
                            foundNewElementsInFullList = vCardsToImport.GetElementCount();
                            foundUpdateElementsInElements = vCardsToUpdate.GetElementCount();
                            foundRemovedElementsInLocalStorage = vCardsToRemove.GetElementCount();
                            foundElementsInFullList = parsedDownloadedvCards.length;

                            // Changes are applied only when none of the three filters reported
                            // errors; otherwise the device contacts stay as they were.
                            if (!vCardsToImport.haveErrorsOccured() && !vCardsToUpdate.haveErrorsOccured()
                                    && !vCardsToRemove.haveErrorsOccured()) {

                                // New and updated cards are merged into one list so that a single
                                // import call, replacing on UID match, handles both.
                                List<vCard> listOfAlteredVCards = new ArrayList<vCard>();
                                List<vCard> listOfAlteredvCardsNewContacts = vCardsToImport.getFilterResult();
                                List<vCard> listOfAlteredvCardsUpdatedContacts = vCardsToUpdate.getFilterResult();

                                // Only the new and updated vCards are imported here; unchanged ones must not get into this list.

                                if (ListHelper.HasValues(listOfAlteredvCardsNewContacts)) {
                                    listOfAlteredVCards.addAll(listOfAlteredvCardsNewContacts);

                                    // Create the detailed list for reporting (is this contact new or updated?)
                                    if (AppState.getInstance().getSettings().CollectEnhancedSyncStatistics()) {
                                        for (vCard card : listOfAlteredvCardsNewContacts) {
                                            // The error flag passed here is always false, since
                                            // this branch runs only when the import filter
                                            // reported no errors.
                                            newContacts.AddDetailedEntries(new DetailedStatisticEntry(card, vCardsToImport.haveErrorsOccured()));
                                        }
                                    }
                                }

                                if (ListHelper.HasValues(listOfAlteredvCardsUpdatedContacts)) {
                                    listOfAlteredVCards.addAll(listOfAlteredvCardsUpdatedContacts);

                                    // Create the detailed list for reporting (is this contact new or updated?)
                                    if (AppState.getInstance().getSettings().CollectEnhancedSyncStatistics()) {
                                        for (vCard card : listOfAlteredvCardsUpdatedContacts) {
                                            // Likewise always false here, because the update
                                            // filter reported no errors.
                                            resyncedContacts.AddDetailedEntries(new DetailedStatisticEntry(card, vCardsToUpdate.haveErrorsOccured()));
                                        }
                                    }
                                }

                                // Import contacts which are needed to be imported.
                                ImportvCardsManager.ImportvCards(listOfAlteredVCards, vCardImportOptionsEnum.ReplaceIfUIDMatches,
                                        webContact);

                                // Remove contacts which are removed from the server
                                ImportvCardsManager.RemoveContactOrGroup(vCardsToRemove.getFilterResult());

                                //Check for categories and clean them up.
                                GroupManagement groupMgnt = new GroupManagement();
                                // Group cleanup is given the stored entries read before the
                                // import, not the downloaded cards.
                                groupMgnt.CleanUpCategorieGroups(currentDatasetInDB);

                                // Reached only after import, removal and group cleanup returned
                                // without throwing.
                                haveErrorsOccured = false;
                            } else {
                                MyLogger.Log(MessageType.Error, "Errors found during optimized simple file sync server to client filtering.");
                            }
                        }
                    } else {

                        // Wrong account specification handling
                        SyncStateHelper.reportAddressbookState(webContact, EAffectedSyncDirection.Download);
                        // The address book state has just been reported for the download
                        // direction; the error flag stays true.
                        MyLogger.Log(MessageType.Error, "Sync account seems to be not available!");
                    }
                } else {
                    MyLogger.Log(MessageType.Warn, "WebContact has no sync account assigned.");
                }
            } else {
                MyLogger.Log(MessageType.Warn, "WebContact has been null.");
            }
        } catch (Exception ex) {
            // Any exception marks the sync as failed. If it is thrown after the counts were set,
            // those counts are kept.
            haveErrorsOccured = true;
            MyLogger.Log(ex, "Exception during caldav during one way sync.");
        }

        // Statistics are built on every path, including a null web contact, from whatever counts
        // were set before the exit point.
        SyncStatisticsOptimizedServerToClient statistics = new SyncStatisticsOptimizedServerToClient(webContact,
                foundElementsInFullList, foundNewElementsInFullList,
                foundRemovedElementsInLocalStorage,
                foundUpdateElementsInElements);
        // Detailed entries exist only when enhanced statistics are enabled; otherwise these lists
        // are empty.
        statistics.getUpdatedContactsDetails().AddDetailedEntries(resyncedContacts);
        statistics.getNewContactDetails().AddDetailedEntries(newContacts);
        statistics.setHaveErrorsOccured(haveErrorsOccured);
        statistics.setMostRecentFingerprint(mostRecentFingerprint);

        // The statistics are attached to the last stored sync state for this contact before being
        // returned.
        SyncStateStorage syncStateStorage = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext());
        syncStateStorage.attachSyncStatisticsToLastSync(webContact, statistics);

        return statistics;
    }


    @Override
    public Tuple<BaseSyncStatisticsOptimizedServerToClient, List<Void>> SyncComplex(DBAppWebContactEntry webContact) {
        SyncStatisticsOptimizedServerToClient statistics = Sync(webContact);
        // The second tuple element is always null, as this sync produces no extra result list.
        return new Tuple<BaseSyncStatisticsOptimizedServerToClient, List<Void>>(statistics, null);
    }

    @Override
    public BaseSyncStatisticsOptimizedServerToClient SyncSimple(DBAppWebContactEntry webContact) {
        // Returns the same statistics as SyncComplex, without the tuple.
        return Sync(webContact);
    }
}
