/*
 * Runs the app's syncs other than CardDAV end to end under Robolectric. Each test stores one
 * configuration with configure and sometimes imports cards into its account. It then calls syncAll
 * and checks the contacts provider, the file or HTTP resource written, and the sync state stored
 * for the configuration. syncAll drives HandleAllWebContacts, waits for the download-finished
 * state, and requires that only the start and finish states were fired, in that order. The helpers
 * parse vCard text and read display names back from the provider, so results are compared as
 * sorted name lists.
 */
package com.taltarel.android.useractions;

import static com.taltarel.android.AppTestSupport.configure;
import static com.taltarel.android.AppTestSupport.recordEvents;
import static com.taltarel.android.AppTestSupport.setUpDevice;
import static com.taltarel.android.AppTestSupport.waitFor;
import static com.taltarel.android.displayuserinfos.ApplicationState.FinishedDownloadingWebContacts;
import static com.taltarel.android.displayuserinfos.ApplicationState.StartDownloadingWebContacts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.calnetro.calneTroFactory;
import com.calnetro.enums.ElementType;
import com.calnetro.vCard;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.network.ComplexConfigSyncMode;
import com.ntbab.syncstate.EAffectedSyncDirection;
import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationListener;
import com.taltarel.android.statistics.StatisticsToTextHelper;
import com.taltarel.android.statistics.SyncStatisticsOptimizedServerToClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The syncs other than CardDAV: local file, HTTP upload (nginx of .ci/servers) and cloud upload, each
 * from HandleAllWebContacts; and the shown result of the local file sync.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleAllWebContactsTest {

    /**
     * The system property upload.url overrides the default upload endpoint, and each test appends
     * its own random file name.
     */
    private static final String UploadUrl = System.getProperty("upload.url", "http://127.0.0.1:8089/upload/");

    /**
     * Two cards with distinct UIDs; only the second has a phone number.
     */
    private static final String ANN = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Smith;Ann;;;\r\nFN:Ann Smith\r\nUID:ann-1\r\nEND:VCARD\r\n";
    private static final String BOB = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Jones;Bob;;;\r\nFN:Bob Jones\r\nTEL;TYPE=CELL:+49 2\r\nUID:bob-2\r\nEND:VCARD\r\n";

    @Before
    public void setUp() {
        setUpDevice();
    }

    private static void syncAll(boolean displayResults) throws Exception {
        List<ApplicationState> events = recordEvents();
        new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.ManualSyncMode, displayResults, false);
        waitFor(events, FinishedDownloadingWebContacts);
        // Exactly these two states, in order, must be recorded, so no other state may be fired
        // during the sync.
        assertEquals(Arrays.asList(StartDownloadingWebContacts, FinishedDownloadingWebContacts), events);
    }

    /**
     * The display names of the account's contacts (not deleted), sorted.
     */
    private static List<String> namesInAccount(String account) {
        List<String> names = new ArrayList<String>();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Selects the account's raw contacts that are not marked deleted; the account name is
        // bound as a selection argument.
        Cursor rawContacts = resolver.query(RawContacts.CONTENT_URI, new String[] { RawContacts._ID },
                RawContacts.ACCOUNT_NAME + " = ? AND " + RawContacts.DELETED + " = 0", new String[] { account }, null);
        while (rawContacts.moveToNext()) {
            // For each raw contact, reads its structured-name rows to get display names, and
            // closes each cursor once it is read.
            Cursor name = resolver.query(Data.CONTENT_URI, new String[] { StructuredName.DISPLAY_NAME },
                    Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
                    new String[] { rawContacts.getString(0), StructuredName.CONTENT_ITEM_TYPE }, null);
            while (name.moveToNext()) {
                names.add(name.getString(0));
            }
            name.close();
        }
        rawContacts.close();
        Collections.sort(names);
        return names;
    }

    private static List<vCard> cards(String vcfText) {
        // The text is split at CRLF into lines for the parser, and every parsed card is returned.
        return Arrays.asList(calneTroFactory.createParserAndParse(Arrays.asList(vcfText.split("\r\n"))).GetVCards());
    }

    private static List<String> names(String vcfText) {
        List<String> names = new ArrayList<String>();
        for (vCard card : cards(vcfText)) {
            names.add(ImportvCardsManager.GetText(card, ElementType.FN));
        }
        Collections.sort(names);
        return names;
    }

    private static SyncState lastState(DBAppWebContactEntry entry) {
        // The last sync state stored under the configuration's database id.
        return new SyncStateStorage(RuntimeEnvironment.getApplication()).getLastSyncState(entry.getDatabaseId());
    }

    @Test
    public void localFileSyncImportsTheFileAndRemovesWhatLeftIt() throws Exception {
        File file = File.createTempFile("contacts", ".vcf");
        Files.write(file.toPath(), (ANN + BOB).getBytes(StandardCharsets.UTF_8));
        // The temporary file holding both cards is configured through its file URI as a one-way
        // download.
        DBAppWebContactEntry entry = configure("Local file", WebContactConnectionType.LocalFile,
                ESyncDirection.OneWayServerToClientOptimized, Uri.fromFile(file).toString());

        syncAll(false);
        assertEquals(Arrays.asList("Ann Smith", "Bob Jones"), namesInAccount("Local file"));

        // The file is rewritten to hold only the second card, so the second sync must remove the
        // first contact from the account.
        Files.write(file.toPath(), BOB.getBytes(StandardCharsets.UTF_8));
        syncAll(false);
        assertEquals(Arrays.asList("Bob Jones"), namesInAccount("Local file"));

        SyncState state = lastState(entry);
        assertFalse(state.getDescription(), state.hasFailed());
        assertEquals(EAffectedSyncDirection.Download, state.getDirection());
        SyncStatisticsOptimizedServerToClient statistics = (SyncStatisticsOptimizedServerToClient) state.getStatistics();
        // The second sync saw one card in the file, none new or updated and one deleted, and the
        // statistics carry the configuration's name.
        assertEquals(1, statistics.getElementsOnFromSystem());
        assertEquals(0, statistics.getNewElementsServer());
        assertEquals(0, statistics.getUpdatedElementsServer());
        assertEquals(1, statistics.getDeletedElementsServer());
        assertEquals("Local file", statistics.getStaticsName());
    }

    /**
     * The shown result of a sync is StatisticsToTextHelper's text of its statistics.
     */
    @Test
    public void syncResultIsShownAsStatisticsText() throws Exception {
        File file = File.createTempFile("contacts", ".vcf");
        Files.write(file.toPath(), (ANN + BOB).getBytes(StandardCharsets.UTF_8));
        DBAppWebContactEntry entry = configure("Shown", WebContactConnectionType.LocalFile,
                ESyncDirection.OneWayServerToClientOptimized, Uri.fromFile(file).toString());
        // A synchronized list, since the listener may run on the sync's thread while this thread
        // reads the list.
        final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
        AppState.getInstance().getAppEvents().removeUserInformationListener("results");
        AppState.getInstance().getAppEvents().addUserInformationListener("results", new ApplicationUserInformationListener() {
            public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent evt) {
                // Only events flagged to be shown as a dialog are recorded; other information
                // texts are ignored.
                if (evt.get_displayAsDialog()) {
                    shown.add(evt.get_text());
                }
            }
        });

        syncAll(true);

        // The text is built from the stored statistics with its first line dropped. A first sync
        // of two cards gives two new, none updated and none deleted.
        String statistics = StatisticsToTextHelper.ToDisplayText((SyncStatisticsOptimizedServerToClient) lastState(entry).getStatistics());
        assertEquals("All elements on the server: 2\nNew: 2\nUpdated: 0\nDeleted: 0",
                statistics.substring(statistics.indexOf('\n') + 1));
        // Exactly one dialog text is expected: "Statistics", the configuration name, the
        // statistics text and the error line, joined by '\n'.
        assertEquals(Arrays.asList("Statistics\nShown\n" + statistics + "\nErrors occurred: No"), shown);
    }

    @Test
    public void httpUploadPutsTheAccountsContactsOnTheServer() throws Exception {
        // A random name gives each run a fresh resource on the upload server.
        String url = UploadUrl + "contacts-" + UUID.randomUUID() + ".vcf";
        DBAppWebContactEntry entry = configure("HTTP", WebContactConnectionType.HTTP, ESyncDirection.OneWayClientToServer, url);
        // Both cards are imported into the account, replacing by UID, so the upload has two
        // contacts to send.
        ImportvCardsManager.ImportvCards(cards(ANN + BOB), vCardImportOptionsEnum.ReplaceIfUIDMatches, entry);

        syncAll(false);

        // The uploaded resource is fetched back with a GET, which must answer 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        String uploaded = new String(readAll(in), StandardCharsets.UTF_8);
        in.close();
        // The upload must be CRLF-separated vCard 3.0 text holding both contacts' names.
        assertTrue(uploaded, uploaded.startsWith("BEGIN:VCARD\r\nVERSION:3.0\r\n"));
        assertEquals(Arrays.asList("Ann Smith", "Bob Jones"), names(uploaded));
        SyncState state = lastState(entry);
        assertFalse(state.getDescription(), state.hasFailed());
        assertEquals(EAffectedSyncDirection.Upload, state.getDirection());
    }

    @Test
    public void cloudUploadReplacesTheFileBehindTheUri() throws Exception {
        File file = File.createTempFile("cloud", ".vcf");
        // The file starts with four copies of the second card. After the upload it holds only the
        // account's one card, so the upload replaces the content instead of adding to it.
        Files.write(file.toPath(), (BOB + BOB + BOB + BOB).getBytes(StandardCharsets.UTF_8));
        DBAppWebContactEntry entry = configure("Cloud", WebContactConnectionType.Cloud, ESyncDirection.OneWayClientToServer,
                Uri.fromFile(file).toString());
        ImportvCardsManager.ImportvCards(cards(ANN), vCardImportOptionsEnum.ReplaceIfUIDMatches, entry);

        syncAll(false);

        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals(Arrays.asList("Ann Smith"), names(written));
        assertFalse(lastState(entry).hasFailed());
        assertEquals(EAffectedSyncDirection.Upload, lastState(entry).getDirection());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1; the caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
