/*
 * Downloads all cards of a CardDAV address book with one REPORT request and hands their text to
 * the base class's sync as a single list of lines. While downloading, it remembers which
 * WebDavResource each UID came from. After super.SyncSimple finishes, SyncSimple uses that map to
 * store the server URL and ETag in each matching DBAppVCardEntry. Errors are kept in instance
 * fields and reported through ISyncStateReport.
 */
package com.taltarel.android.network.directsync.carddav;

import com.MessageLog.MyLogger;
import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.network.simplesync.SimpleSyncOptimizedOneWayServerToClient;
import com.taltarel.android.networksupport.SimpleDownloadResult;
import com.webaccess.webdavbase.WebDavAccess;
import com.webaccess.webdavbase.WebDavResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CardDAV sync from server to device: downloads every card of the address book (REPORT
 * addressbook-query); the base class imports, updates and removes by UID. Each card's place and
 * ETag on the server is then kept in its DBAppVCardEntry.
 */
public class CardDAVSyncOneWayServerToClient extends SimpleSyncOptimizedOneWayServerToClient implements ISyncStateReport {

    public static final String CardDAVNamespace = "urn:ietf:params:xml:ns:carddav";

    /**
     * The REPORT body asks only for each resource's ETag and its card text.
     */
    private static final String AddressbookQuery = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<C:addressbook-query xmlns:D=\"DAV:\" xmlns:C=\"" + CardDAVNamespace + "\">"
            + "<D:prop><D:getetag/><C:address-data/></D:prop></C:addressbook-query>";

    /**
     * Filled during the download and read after the base sync. A later card with the same UID
     * replaces an earlier one.
     */
    private final Map<String, WebDavResource> downloadedByUid = new HashMap<String, WebDavResource>();
    private boolean haveErrorsOccured = false;
    private String syncStateDescription = "";

    public CardDAVSyncOneWayServerToClient(boolean usedInTwoWaySync) {
        super(usedInTwoWaySync);
    }

    @Override
    protected SimpleDownloadResult DownloadCurrentInformationsFromServer(String url, String requestedUsername,
                                                                         String requestedPassword, DatabaseId webContactDatabaseId) {
        List<String> lines = new ArrayList<String>();
        try {
            // Depth 1 covers the resources directly inside the address book.
            for (WebDavResource card : new WebDavAccess(requestedUsername, requestedPassword).Report(url, 1, AddressbookQuery)) {
                String text = card.getText(CardDAVNamespace, "address-data");
                if (text != null) {
                    for (String line : StringUtilsNew.SplitByNewLine(text)) {
                        // The check is case-insensitive on a line starting with "UID:", so "uid:
                        // abc " is stored under "abc".
                        if (line.toUpperCase().startsWith("UID:")) {
                            downloadedByUid.put(line.substring(4).trim(), card);
                        }
                        // All cards' lines go into one list in download order. A resource without
                        // address-data adds nothing.
                        lines.add(line);
                    }
                }
            }
        } catch (Exception ex) {
            // Lines gathered before the failure are still returned, marked as erroneous. A null
            // message becomes "null" through String.valueOf.
            haveErrorsOccured = true;
            syncStateDescription = String.valueOf(ex.getMessage());
            MyLogger.Log(ex, "Error downloading the cards of the address book " + url);
        }
        // The download state is recorded whether or not an error occurred.
        new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext()).addSyncStateDownload(this, webContactDatabaseId);
        return new SimpleDownloadResult(lines, haveErrorsOccured);
    }

    @Override
    public BaseSyncStatisticsOptimizedServerToClient SyncSimple(DBAppWebContactEntry webContact) {
        BaseSyncStatisticsOptimizedServerToClient statistics = super.SyncSimple(webContact);
        // Entries whose UID was not downloaded are left unchanged.
        for (DBAppVCardEntry entry : new DBAppAccessLayer().GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId())) {
            WebDavResource card = downloadedByUid.get(entry.getUid());
            if (card != null) {
                entry.setServerHref(card.getUrl());
                entry.setServerETag(card.getText("DAV:", "getetag"));
                DBAppAccessLayer.UpdateOrInsert(entry);
            }
        }
        return statistics;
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
