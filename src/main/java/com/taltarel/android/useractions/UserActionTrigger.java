package com.taltarel.android.useractions;

import com.MessageLog.MyLogger;
import com.calnetro.calneTroFactory;
import com.calnetro.vCard;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.devicecontacthandling.ContactExport;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs what the user asked for off the UI thread, one action after the other, and tells its start
 * and finish through the app's events.
 */
public class UserActionTrigger {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private void fire(ApplicationState state) {
        AppState.getInstance().getAppEvents().fireApplicationState(new ApplicationStateEvent(this, state, null));
    }

    /**
     * Parses the lines of a vCard file into the data storage.
     */
    public void HandleLocalFileContent(final List<List<Byte>> bytes) {
        worker.execute(new Runnable() {
            public void run() {
                fire(ApplicationState.StartParsingVCardLocalFile);
                try {
                    AppState.getInstance().getDataStorage().setParseInformations(calneTroFactory.createParserAndParseBinary(bytes).GetVCards());
                } catch (Exception ex) {
                    MyLogger.Log(ex, "Error parsing local file content.");
                } finally {
                    fire(ApplicationState.FinishedParsingVCardLocalFile);
                }
            }
        });
    }

    /**
     * Imports the parsed cards the user selected into the device-local address book. The flag
     * tells whether they came from web contacts; both are imported the same way.
     */
    public void ImportParsedInformations(boolean fromWebContacts) {
        worker.execute(new Runnable() {
            public void run() {
                fire(ApplicationState.StartImportParsedVCard);
                try {
                    ImportvCardsManager.ImportvCards(AppState.getInstance().getDataStorage().getSelectedParseInformations(),
                            vCardImportOptionsEnum.ReplaceIfUIDMatches, null);
                } catch (Exception ex) {
                    MyLogger.Log(ex, "Error importing parsed contacts.");
                } finally {
                    fire(ApplicationState.FinishedImportParsedVCard);
                }
            }
        });
    }

    /**
     * Reads the contacts of the address book into the data storage, to be exported.
     */
    public void BackupLocalContactsAndGroups(final BaseAccountIdentifier addressbook) {
        worker.execute(new Runnable() {
            public void run() {
                fire(ApplicationState.StartBackupLocalContactsAndGroups);
                try {
                    AppState.getInstance().getDataStorage().setParseInformations(new ContactExport()
                            .ReadContacts(addressbook.getAccountName(), addressbook.getAccountType()).toArray(new vCard[0]));
                    AppState.getInstance().getDataStorage().setJustExportedAddressbooks(Arrays.asList(addressbook));
                } catch (Exception ex) {
                    MyLogger.Log(ex, "Error reading the address book for export.");
                } finally {
                    fire(ApplicationState.FinishedBackupLocalContactsAndGroups);
                }
            }
        });
    }
}
