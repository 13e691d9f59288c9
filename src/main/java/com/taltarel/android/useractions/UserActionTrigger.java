/*
 * Queues each user action on one shared single-thread executor, so actions run one after another
 * off the UI thread. Every action fires a start state, works on AppState's data storage or the web
 * contacts, and fires its finish state in a finally block, so the finish state follows even a
 * failure. HandleAllWebContacts walks all web contacts, skips inactive or not-due ones, and
 * dispatches each by connection type: CardDAV two-way or one-way, local file to device, or HTTP
 * and cloud upload. With displayResults each outcome becomes text for an OK dialog, or for a
 * dialog with a details button when the statistics hold new or updated contact entries.
 */
package com.taltarel.android.useractions;

import android.content.DialogInterface;

import com.MessageLog.MyLogger;
import com.calnetro.calneTroFactory;
import com.calnetro.vCard;
import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.network.ComplexConfigSyncMode;
import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactAutoSyncIntervall;
import com.taltarel.android.activities.fragments.DetailedStatisticsTabHolder;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.devicecontacthandling.ContactExport;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.android.displayuserinfos.DisplayHints;
import com.taltarel.android.network.directsync.carddav.CardDAVSyncOneWayServerToClient;
import com.taltarel.android.network.directsync.carddav.CardDAVSyncTwoWay;
import com.taltarel.android.network.directsync.carddav.datastructure.TwoWaySyncDirectSyncResult;
import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayClient;
import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayServer;
import com.taltarel.android.network.simplesync.SimpleSyncCloudOneWayClientToServer;
import com.taltarel.android.network.simplesync.SimpleSyncHTTPOneWayClientToServer;
import com.taltarel.android.network.simplesync.SimpleSyncLocalFileOneWayServerToClient;
import com.taltarel.android.R;
import com.taltarel.android.statistics.IDetailedStatistics;
import com.taltarel.android.statistics.StatisticsToTextHelper;
import com.taltarel.helper.WebContactHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs what the user asked for off the UI thread, one action after the other, and tells its start
 * and finish through the app's events.
 */
public class UserActionTrigger {

    /**
     * Static, so every UserActionTrigger instance shares this one thread; an action queued while
     * another runs waits, and no two actions of this class touch the data storage at the same
     * time.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Called only from inside the queued runnables, so listeners receive the events on the worker
     * thread, with this trigger as source.
     */
    private void fire(ApplicationState state) {
        AppState.getInstance().getAppEvents().fireApplicationState(new ApplicationStateEvent(this, state, null));
    }

    /**
     * Parses the lines of a vCard file into the data storage.
     */
    public void HandleLocalFileContent(final List<List<Byte>> bytes) {
        worker.execute(new Runnable() {
            public void run() {
                // Fired inside run rather than when queued, so the start state marks when the
                // action really begins, which may be after earlier queued actions.
                fire(ApplicationState.StartParsingVCardLocalFile);
                try {
                    // When parsing throws, setParseInformations is never reached and the data
                    // storage keeps its previous cards.
                    AppState.getInstance().getDataStorage().setParseInformations(calneTroFactory.createParserAndParseBinary(bytes).GetVCards());
                } catch (Exception ex) {
                    MyLogger.Log(ex, "Error parsing local file content.");
                } finally {
                    // In finally so listeners get the finished state even after the parse failed
                    // and was only logged.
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
                    // Cards whose UID matches an existing contact replace it; the fromWebContacts
                    // flag is not read here.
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
                    // ReadContacts returns a list, which the data storage takes as an array.
                    AppState.getInstance().getDataStorage().setExportInformations(new ContactExport()
                            .ReadContacts(addressbook.getAccountName(), addressbook.getAccountType()).toArray(new vCard[0]));
                    // Reached only when reading succeeded, so a failed read leaves the previously
                    // recorded exported address books in place.
                    AppState.getInstance().getDataStorage().setJustExportedAddressbooks(Arrays.asList(addressbook));
                } catch (Exception ex) {
                    MyLogger.Log(ex, "Error reading the address book for export.");
                } finally {
                    fire(ApplicationState.FinishedBackupLocalContactsAndGroups);
                }
            }
        });
    }

    /**
     * Syncs every active web contact by its connection type, one after the other; an error of one
     * does not stop the others. In auto mode with onlyDueConfigurations only those whose interval
     * (their own, or the auto-sync interval setting) has passed since their last sync state run.
     * With displayResults each result is shown to the user.
     */
    public void HandleAllWebContacts(final ComplexConfigSyncMode mode, final boolean displayResults,
                                     final boolean onlyDueConfigurations) {
        worker.execute(new Runnable() {
            public void run() {
                fire(ApplicationState.StartDownloadingWebContacts);
                try {
                    for (DBAppWebContactEntry webContact : WebContactHelper.getAllWebContacts()) {
                        if (webContact.getActive() != EComplexConfigActive.Active) {
                            continue;
                        }
                        // The due check applies only in auto mode with onlyDueConfigurations; any
                        // other mode syncs every active web contact regardless of its last sync.
                        if (mode == ComplexConfigSyncMode.AutoSyncMode && onlyDueConfigurations && !isDue(webContact)) {
                            continue;
                        }
                        // Inner try so one web contact's exception is logged and the loop
                        // continues with the next.
                        try {
                            syncWebContact(webContact, displayResults);
                        } catch (Exception ex) {
                            MyLogger.Log(ex, "Error syncing web contact " + webContact.getName());
                        }
                    }
                } catch (Exception ex) {
                    // Catches failures outside the per-contact try, such as loading the web
                    // contact list, which ends the whole run.
                    MyLogger.Log(ex, "Error syncing the web contacts.");
                } finally {
                    fire(ApplicationState.FinishedDownloadingWebContacts);
                }
            }
        });
    }

    /**
     * A web contact is due when no sync state is stored for it or its interval has passed.
     * Example: interval 3,600,000 ms, last sync at time T; at T+3,599,999 it is not due, at
     * T+3,600,000 it is, because the comparison is >=.
     */
    private static boolean isDue(DBAppWebContactEntry webContact) {
        WebContactAutoSyncIntervall interval = webContact.getAutoSyncIntervall();
        // A null interval is treated like UseGlobalSetting and takes the auto-sync interval from
        // the settings.
        long millisec = interval == null || interval == WebContactAutoSyncIntervall.UseGlobalSetting
                ? AppState.getInstance().getSettings().GetAutoSyncIntervall() : interval.getMillisec();
        SyncState lastSync = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext())
                .getLastSyncState(webContact.getDatabaseId());
        return lastSync == null || System.currentTimeMillis() - lastSync.getTime() >= millisec;
    }

    private void syncWebContact(DBAppWebContactEntry webContact, boolean displayResults) {
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if (webContact.getConnectionType() == null) {
            MyLogger.Warn("Web contact without connection type: " + webContact.getName());
            return;
        }
        switch (webContact.getConnectionType()) {
            case CardDAV:
                syncCardDAV(webContact, displayResults);
                break;
            case LocalFile:
                // Download from a local file into the device; its statistics feed both the text
                // and the server side of the details button.
                BaseSyncStatisticsOptimizedServerToClient statistics = new SimpleSyncLocalFileOneWayServerToClient(false).SyncSimple(webContact);
                if (displayResults) {
                    displayResult(StatisticsToTextHelper.ToDisplayText(serverResult(webContact, statistics)), null, statistics);
                }
                break;
            case HTTP:
                // The returned flag is passed on as haveErrorsOccured, so true shows as errors in
                // the result text.
                boolean httpFailed = new SimpleSyncHTTPOneWayClientToServer().Sync(webContact);
                if (displayResults) {
                    // Uploads produce no statistics, so the result is always a plain OK dialog.
                    displayResult(uploadResultText(webContact, httpFailed), null, null);
                }
                break;
            case Cloud:
                boolean cloudFailed = new SimpleSyncCloudOneWayClientToServer().Sync(webContact);
                if (displayResults) {
                    displayResult(uploadResultText(webContact, cloudFailed), null, null);
                }
                break;
            default:
                MyLogger.Warn("Connection type " + webContact.getConnectionType() + " is not supported: " + webContact.getName());
                break;
        }
    }

    /**
     * Two-way for a TwoWay web contact, else one way from the server to the device.
     */
    private void syncCardDAV(DBAppWebContactEntry webContact, boolean displayResults) {
        // Any sync direction other than TwoWay falls to the one-way server-to-client branch below.
        if (webContact.getSyncDirection() == ESyncDirection.TwoWay) {
            TwoWaySyncDirectSyncResult result = new CardDAVSyncTwoWay().Sync(webContact);
            if (displayResults) {
                DirectSyncResultOneWayClient clientResult = result.getResultClientToServer();
                // The text joins the server-to-client result and the client-to-server result with
                // a line separator; client statistics go to the device side of the details, server
                // statistics to the server side.
                displayResult(StatisticsToTextHelper.ToDisplayText(result.getResultServerToClient())
                        + System.getProperty("line.separator") + StatisticsToTextHelper.ToDisplayText(clientResult),
                        clientResult == null ? null : clientResult.getStatistics(), result.getResultServerToClient().getStatistics());
            }
        } else {
            // Same display path as the local file case, so both one-way downloads show identical
            // result text.
            BaseSyncStatisticsOptimizedServerToClient statistics = new CardDAVSyncOneWayServerToClient(false).SyncSimple(webContact);
            if (displayResults) {
                displayResult(StatisticsToTextHelper.ToDisplayText(serverResult(webContact, statistics)), null, statistics);
            }
        }
    }

    /**
     * Wraps bare statistics into a server result so the one ToDisplayText overload for results can
     * write them; the result's error flag is copied from the statistics.
     */
    private static DirectSyncResultOneWayServer serverResult(DBAppWebContactEntry webContact, BaseSyncStatisticsOptimizedServerToClient statistics) {
        DirectSyncResultOneWayServer result = new DirectSyncResultOneWayServer(webContact);
        result.setStatistics(statistics);
        result.setHaveErrorsOccured(statistics.getHaveErrorsOccured());
        return result;
    }

    /**
     * Header, web contact and whether errors occurred, as StatisticsToTextHelper writes them.
     */
    private static String uploadResultText(DBAppWebContactEntry webContact, boolean haveErrorsOccured) {
        String separator = System.getProperty("line.separator");
        // Yields three lines: the statistics header, the web contact as StatisticsToTextHelper
        // writes it, and the errors line filled with the localized Yes or No.
        return DisplayHelper.GetStringForId(R.string.StatisticsHeader) + separator
                + StatisticsToTextHelper.ToDisplayText(webContact) + separator
                + String.format(DisplayHelper.GetStringForId(R.string.SyncStatisticErrorsOccured),
                DisplayHelper.GetStringForId(haveErrorsOccured ? R.string.Yes : R.string.No));
    }

    /**
     * Shows the result; when the statistics hold detail entries, with a button that shows them.
     */
    private static void displayResult(String text, final IDetailedStatistics device, final IDetailedStatistics server) {
        // Without detail entries on either side a details button would open an empty screen, so
        // only an OK dialog is shown.
        if (!hasDetails(device) && !hasDetails(server)) {
            new DisplayHints().DisplayOKDialog(text);
            return;
        }
        // The listener passed here opens the detail screen when the user taps the display button.
        new DisplayHints().DisplayYesNoDialog(text, DisplayHelper.GetStringForId(R.string.DialogStatisticsWithDetailsDisplayButton),
                DisplayHelper.GetStringForId(R.string.DialogStatisticsWithDetailsCancelButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Started from the application context because this runs from a dialog
                        // callback, not from a shown activity.
                        AppState.getInstance().getRunningState().getApplicationContext().startActivity(
                                DetailedStatisticsTabHolder.newInstance(asList(device), asList(server)));
                    }
                });
    }

    private static boolean hasDetails(IDetailedStatistics statistics) {
        // Only new and updated contact details count; statistics with deleted contacts alone give
        // no details button.
        return statistics != null
                && !(statistics.getNewContactDetails().isEmpty() && statistics.getUpdatedContactsDetails().isEmpty());
    }

    private static List<IDetailedStatistics> asList(IDetailedStatistics statistics) {
        // A null side becomes an empty list, so the detail screen always receives two lists, each
        // holding zero or one statistics.
        List<IDetailedStatistics> list = new ArrayList<IDetailedStatistics>();
        if (statistics != null) {
            list.add(statistics);
        }
        return list;
    }
}
