package com.taltarel.android.network.simplesync;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.calnetro.vCard;
import com.calnetro.vcardversion.vCardVersion;
import com.ntbab.syncstate.EAffectedSyncDirection;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.devicecontacthandling.ContactExport;
import com.taltarel.android.network.directsync.carddav.SyncStateHelper;

import java.util.List;

/**
 * Shared client-to-server sync for simple targets: exports the contacts of the web contact's sync
 * account as vCard 3.0 text; subclasses only supply the upload (which also stores the sync state).
 */
public abstract class SimpleSyncOptimizedOneWayClientToServer {

    /**
     * Uploads the text to the URL. Returns true when the upload failed.
     */
    protected abstract boolean UploadFinalContactDataToServer(String url, String addressbookName,
                                                              String requestedUsername, String requestedPassword,
                                                              String dataToSend, boolean useArchiveMode,
                                                              DBAppWebContactEntry webContact);

    /**
     * Uploads the contacts of the web contact's sync account, replacing the server's file. No
     * configuration sets archive mode, so uploads never use it. Returns true when errors occurred.
     */
    public boolean Sync(DBAppWebContactEntry webContact) {
        MyLogger.Log(MessageType.Debug, "Execution simple optimized one way sync client to server.");

        boolean haveErrorsOccured = true;
        try {
            if (webContact == null) {
                MyLogger.Log(MessageType.Warn, "WebContact has been null.");
            } else if (!webContact.HasSyncAccountDefined()) {
                MyLogger.Log(MessageType.Warn, "WebContact has no sync account assigned.");
            } else if (!AndroidAccountManagement.ExistsAccount(webContact.getAndroidSyncAccountName())) {
                // Wrong account specification handling
                SyncStateHelper.reportAddressbookState(webContact, EAffectedSyncDirection.Upload);
                MyLogger.Log(MessageType.Error, "Sync account seems to be not available!");
            } else {
                List<vCard> contacts = new ContactExport().ReadContacts(webContact.getAndroidSyncAccountName(),
                        AndroidAccountManagement.ACCOUNT_TYPE);
                StringBuilder text = new StringBuilder();
                for (vCard card : contacts) {
                    text.append(card.toString(vCardVersion.V30)).append("\r\n");
                }
                MyLogger.Debug("Uploading " + contacts.size() + " contacts of " + webContact.getName());

                haveErrorsOccured = UploadFinalContactDataToServer(webContact.getURL(), webContact.getAndroidSyncAccountName(),
                        webContact.getUsername(), webContact.getPassword(), text.toString(), false, webContact);
            }
        } catch (Exception ex) {
            haveErrorsOccured = true;
            MyLogger.Log(ex, "Exception during simple one way sync client to server.");
        }
        return haveErrorsOccured;
    }
}
