/*
 * Runs a two-way CardDAV sync for one web contact. Sync first runs
 * CardDAVSyncOneWayServerToClient, and only if that reports no error does UploadDeviceChanges send
 * the device's edits. Changed raw contacts are exported as vCard 3.0 and PUT with their stored
 * ETag, and removed ones are deleted on the server with it. Each raw contact is matched to its
 * DBAppVCardEntry by raw contact id. fail collects errors into the fields read through
 * ISyncStateReport.
 */
package com.taltarel.android.network.directsync.carddav;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract.RawContacts;

import com.MessageLog.MyLogger;
import com.calnetro.vCard;
import com.calnetro.vcardversion.vCardVersion;
import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.SingleValueResult;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.devicecontacthandling.CheckForModification;
import com.taltarel.android.devicecontacthandling.ContactExport;
import com.taltarel.android.devicecontacthandling.GroupManagement;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.network.directsync.carddav.datastructure.TwoWaySyncDirectSyncResult;
import com.taltarel.android.statistics.DetailedStatisticEntry;
import com.taltarel.android.statistics.DetailedStatisticsEntryList;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayClientToServer;
import com.webaccess.webdavbase.WebDavAccess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The CardDAV two-way sync: first the server's changes reach the device, then the contacts
 * edited, added or deleted on the device (dirty or deleted raw contacts of the config's sync
 * account) are written to the server (PUT, a new one as UID.vcf with a new UID) or deleted there.
 */
public class CardDAVSyncTwoWay implements ISyncStateReport {

    private boolean haveErrorsOccured = false;
    private String syncStateDescription = "";

    public TwoWaySyncDirectSyncResult Sync(DBAppWebContactEntry webContact) {
        DirectSyncResultOneWayServer serverResult = new DirectSyncResultOneWayServer(webContact);
        // true tells the one-way sync that it runs as part of a two-way sync.
        BaseSyncStatisticsOptimizedServerToClient serverStatistics = new CardDAVSyncOneWayServerToClient(true).SyncSimple(webContact);
        serverResult.setStatistics(serverStatistics);
        serverResult.setHaveErrorsOccured(serverStatistics.getHaveErrorsOccured());

        // without the server's changes the device's are not sent, so there is no result of that step
        DirectSyncResultOneWayClient clientResult = null;
        if (!serverStatistics.getHaveErrorsOccured()) {
            clientResult = new DirectSyncResultOneWayClient(webContact);
            UploadDeviceChanges(webContact, clientResult);
        }
        return new TwoWaySyncDirectSyncResult(serverResult, clientResult);
    }

    private void UploadDeviceChanges(DBAppWebContactEntry webContact, DirectSyncResultOneWayClient result) {
        String account = webContact.getAndroidSyncAccountName();
        CheckForModification check = new CheckForModification();
        SingleValueResult<List<Long>> changed = check.HasBeenUserUpdated(account, AndroidAccountManagement.ACCOUNT_TYPE, CheckForModification.FitlerForData.Contact);
        SingleValueResult<List<Long>> removed = check.HasBeenUserDeleted(account, AndroidAccountManagement.ACCOUNT_TYPE, CheckForModification.FitlerForData.Contact);
        // The flag is assigned here rather than combined, so it overwrites the result of any
        // earlier call on this object; later failures only set it to true.
        haveErrorsOccured = changed.haveErrorsOccured() || removed.haveErrorsOccured();

        // Keyed by raw contact id. A changed raw contact with no entry is treated as newly added
        // on the device.
        Map<Long, DBAppVCardEntry> entries = new HashMap<Long, DBAppVCardEntry>();
        for (DBAppVCardEntry entry : new DBAppAccessLayer().GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId())) {
            entries.put(entry.getRawContactId(), entry);
        }
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        WebDavAccess server = new WebDavAccess(webContact.getUsername(), webContact.getPassword());
        // Ensures a trailing slash, so "/dav/book" becomes "/dav/book/" and a new card's href
        // becomes "/dav/book/<uid>.vcf".
        String folder = webContact.getURL().endsWith("/") ? webContact.getURL() : webContact.getURL() + "/";
        int created = 0;
        int updated = 0;
        int deleted = 0;
        // the cards written to the server, for the detailed statistics
        DetailedStatisticsEntryList createdDetails = new DetailedStatisticsEntryList();
        DetailedStatisticsEntryList updatedDetails = new DetailedStatisticsEntryList();

        for (long rawContactId : changed.getResult()) {
            try {
                DBAppVCardEntry entry = entries.get(rawContactId);
                boolean isNew = entry == null;
                if (isNew) {
                    entry = new DBAppVCardEntry();
                    entry.setWebContactId(webContact.getDatabaseId());
                    entry.setRawContactId(rawContactId);
                    // A new contact gets a random UUID as its UID, and the UID also names its file
                    // on the server.
                    entry.setUid(UUID.randomUUID().toString());
                    entry.setServerHref(folder + entry.getUid() + ".vcf");
                }
                // The card is read from the device with the entry's UID, so the server copy keeps
                // the same UID.
                vCard card = new ContactExport().ReadContact(rawContactId, entry.getUid());
                // The stored ETag goes with the PUT, and the ETag the server returns replaces it,
                // so the next write of this card uses the new one.
                entry.setServerETag(server.Put(entry.getServerHref(), card.toString(vCardVersion.V30), entry.getServerETag()));
                if (isNew) {
                    created++;
                } else {
                    updated++;
                }
                // Details are collected only when the enhanced statistics setting is on.
                if (AppState.getInstance().getSettings().CollectEnhancedSyncStatistics()) {
                    (isNew ? createdDetails : updatedDetails).AddDetailedEntries(new DetailedStatisticEntry(card, false));
                }
                entry.setContentHash(ImportvCardsManager.GetContentHash(card));
                DBAppAccessLayer.UpdateOrInsert(entry);

                // Clearing DIRTY through the sync adapter URI stops the contact from being
                // reported as changed again, and SOURCE_ID links it to the UID. If any earlier
                // step throws, the contact stays dirty.
                ContentValues clean = new ContentValues();
                clean.put(RawContacts.DIRTY, 0);
                clean.put(RawContacts.SOURCE_ID, entry.getUid());
                resolver.update(GroupManagement.AsSyncAdapter(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId)), clean, null, null);
            } catch (Exception ex) {
                fail(ex, "Error writing a contact to the server.");
            }
        }
        // For a deleted raw contact that has an entry, the server copy is deleted with its ETag
        // before the entry is. A raw contact without an entry is only removed from the device.
        for (long rawContactId : removed.getResult()) {
            try {
                DBAppVCardEntry entry = entries.get(rawContactId);
                if (entry != null) {
                    server.Delete(entry.getServerHref(), entry.getServerETag());
                    DBAppAccessLayer.Delete(entry);
                }
                // Deleting as the sync adapter removes the raw contact row for good, ending its
                // deleted state on the device.
                resolver.delete(GroupManagement.AsSyncAdapter(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId)), null, null);
                // The delete is counted even when no server copy existed.
                deleted++;
            } catch (Exception ex) {
                fail(ex, "Error deleting a contact on the server.");
            }
        }

        // The first figure is the number of entries known before this upload, not after it.
        StatisticsDirectSyncOneWayClientToServer statistics = new StatisticsDirectSyncOneWayClientToServer(entries.size(), created, updated, deleted);
        statistics.getNewContactDetails().AddDetailedEntries(createdDetails);
        statistics.getUpdatedContactsDetails().AddDetailedEntries(updatedDetails);
        result.setStatistics(statistics);
        result.setHaveErrorsOccured(haveErrorsOccured);
        // The upload state is recorded even after errors.
        new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext()).addSyncStateUpload(this, webContact.getDatabaseId());
    }

    private void fail(Exception ex, String message) {
        haveErrorsOccured = true;
        // Only the last failure's message is kept; an exception without a message gives "null".
        syncStateDescription = String.valueOf(ex.getMessage());
        MyLogger.Log(ex, message);
    }

    @Override
    public boolean get_haveErrorsOccured() {
        return haveErrorsOccured;
    }

    @Override
    public String getSyncStateDescription() {
        return syncStateDescription;
    }
}
