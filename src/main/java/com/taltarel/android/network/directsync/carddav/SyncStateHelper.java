package com.taltarel.android.network.directsync.carddav;

import com.MessageLog.MyLogger;
import com.ntbab.syncstate.EAffectedSyncDirection;
import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.R;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.android.statistics.StatisticsToTextHelper;

/**
 * Reports problems with a configuration's address book (its Android sync account) to the user and
 * as a failed sync state.
 */
public class SyncStateHelper {

    /**
     * Tells the user that the configuration's sync account is missing and stores a failed sync
     * state of the affected direction for it.
     */
    public static void reportAddressbookState(DBAppWebContactEntry webContact, EAffectedSyncDirection direction) {
        String name = StatisticsToTextHelper.ToDisplayText(webContact);
        AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(SyncStateHelper.class,
                String.format(DisplayHelper.GetStringForId(R.string.WebContactEditSelectAddressbookNotAvailable), name)));

        if (webContact == null) {
            return;
        }
        final String description = DisplayHelper.GetStringForId(R.string.syncStateErrorAndroidDataStorage);
        ISyncStateReport report = new ISyncStateReport() {
            public boolean get_haveErrorsOccured() {
                return true;
            }

            public String getSyncStateDescription() {
                return description;
            }
        };
        try {
            SyncStateStorage storage = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext());
            if (direction == EAffectedSyncDirection.Upload) {
                storage.addSyncStateUpload(report, webContact.getDatabaseId());
            } else {
                storage.addSyncStateDownload(report, webContact.getDatabaseId());
            }
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error storing the sync state of a missing address book.");
        }
    }
}
