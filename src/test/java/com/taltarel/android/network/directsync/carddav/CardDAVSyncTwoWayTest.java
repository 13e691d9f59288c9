/*
 * Runs two-way CardDAV syncs through UserActionTrigger against a test server and checks the
 * results in four places: the device's contacts provider, the cards left on the server, the stored
 * sync state and the shown statistics text. Each test prepares the device and stores
 * configurations with configure. It then calls syncAll, which collects user-information text until
 * the download-finished state is recorded. WebDavAccess lets a test put, delete and query cards on
 * the server directly, outside the sync.
 */
package com.taltarel.android.network.directsync.carddav;

import static com.taltarel.android.AppTestSupport.CardDAVUrl;
import static com.taltarel.android.AppTestSupport.configure;
import static com.taltarel.android.AppTestSupport.createAddressBook;
import static com.taltarel.android.AppTestSupport.recordEvents;
import static com.taltarel.android.AppTestSupport.setUpDevice;
import static com.taltarel.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.network.ComplexConfigSyncMode;
import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationListener;
import com.taltarel.android.useractions.UserActionTrigger;
import com.webaccess.webdavbase.WebDavAccess;
import com.webaccess.webdavbase.WebDavResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.HttpUrl;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CardDAVSyncTwoWayTest {

    /**
     * A direct WebDAV client to the test server, used to seed cards, delete them and read back
     * what the sync left.
     */
    private final WebDavAccess server = new WebDavAccess("test", "test");

    /**
     * Queries every phone data row (mime type phone_v2) ordered by number and returns them joined
     * by spaces, for example "+1 +2". The where text is appended as is, so a non-empty one must
     * begin with " AND".
     */
    private static String phones(String where) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(Data.CONTENT_URI,
                new String[] { Data.DATA1 }, Data.MIMETYPE + " = 'vnd.android.cursor.item/phone_v2'" + where, null, Data.DATA1);
        StringBuilder numbers = new StringBuilder();
        while (cursor.moveToNext()) {
            numbers.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        return numbers.toString().trim();
    }

    /**
     * Syncs every configuration; the results shown, their lines joined by |.
     */
    private static List<String> syncAll(boolean displayResults) throws InterruptedException {
        // Vector is synchronized, since the listener may be called from the sync's thread while
        // this thread reads the list.
        final List<String> told = new Vector<String>();
        // Removing first drops any listener that an earlier call left under the same key on the
        // shared singleton.
        AppState.getInstance().getAppEvents().removeUserInformationListener("test");
        AppState.getInstance().getAppEvents().addUserInformationListener("test", new ApplicationUserInformationListener() {
            public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent evt) {
                // Multi-line texts are flattened by turning each line separator into "|", so one
                // contains check can match several lines.
                told.add(evt.get_text().replace(System.getProperty("line.separator"), "|"));
            }
        });
        List<ApplicationState> events = recordEvents();
        new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.ManualSyncMode, displayResults, false);
        // waitFor blocks until the finish state is recorded, and the listener is removed only
        // afterwards so every result text is collected.
        waitFor(events, ApplicationState.FinishedDownloadingWebContacts);
        AppState.getInstance().getAppEvents().removeUserInformationListener("test");
        return told;
    }

    /**
     * Stores a CardDAV configuration that syncs in both directions for the given account name and
     * address book URL.
     */
    private static DBAppWebContactEntry twoWay(String name, String url) {
        return configure(name, WebContactConnectionType.CardDAV, ESyncDirection.TwoWay, url);
    }

    @Test
    public void serverAndDeviceChangesMeetInATwoWaySync() throws Exception {
        setUpDevice();
        String book = createAddressBook("Family");
        server.Put(book + "ann.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:ann\r\nFN:Ann\r\nTEL:+1\r\nEND:VCARD\r\n", null);
        server.Put(book + "bob.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:bob\r\nFN:Bob\r\nTEL:+2\r\nEND:VCARD\r\n", null);
        DBAppWebContactEntry config = twoWay("Family", book);

        // The first sync copies both server cards to the device, giving the phones "+1 +2".
        syncAll(false);
        assertEquals("+1 +2", phones(""));

        ContentValues edited = new ContentValues();
        edited.put(Data.DATA1, "+9");
        // On the device, the phone "+1" becomes "+9", and on the server the second card is
        // deleted. The next sync, with results displayed, must carry both changes.
        RuntimeEnvironment.getApplication().getContentResolver().update(Data.CONTENT_URI, edited, Data.DATA1 + " = '+1'", null);
        server.Delete(book + "bob.vcf", null);
        List<String> told = syncAll(true);

        assertEquals("+9", phones(""));
        StringBuilder onServer = new StringBuilder();
        // A depth-1 addressbook-query REPORT asking for address-data returns every card in the
        // book, and their texts are concatenated.
        for (WebDavResource card : server.Report(book, 1, "<C:addressbook-query xmlns:D=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:carddav\">"
                + "<D:prop><C:address-data/></D:prop></C:addressbook-query>")) {
            onServer.append(card.getText(CardDAVSyncOneWayServerToClient.CardDAVNamespace, "address-data"));
        }
        // The device's edit reached the server, and the card deleted on the server was not sent
        // back from the device.
        assertTrue(onServer.toString(), onServer.toString().contains("TEL:+9"));
        assertFalse(onServer.toString().contains("Bob"));
        // No raw contact is left marked dirty once the sync has sent the device's change.
        Cursor dirty = RuntimeEnvironment.getApplication().getContentResolver().query(RawContacts.CONTENT_URI, null,
                RawContacts.DIRTY + " <> 0", null, null);
        assertEquals(0, dirty.getCount());
        dirty.close();
        SyncState state = new SyncStateStorage(RuntimeEnvironment.getApplication()).getLastSyncState(config.getDatabaseId());
        assertFalse(state.getDescription(), state.hasFailed());
        // The last text told is the statistics. The server side shows one card left and one
        // deleted; the device side shows one contact updated.
        String statistics = told.get(told.size() - 1);
        assertTrue(statistics, statistics.contains("Server to device|All elements on the server: 1|New: 0|Updated: 0|Deleted: 1"));
        assertTrue(statistics, statistics.contains("Device to server|All elements on the device: 1|New: 0|Updated: 1|Deleted: 0"));
        // The address book is deleted so later runs start from an empty server.
        server.Delete(book, null);
    }

    @Test
    public void failedStepsAreNotShownAsDone() throws Exception {
        setUpDevice();
        // the read-only address book of .ci/servers refuses the contact made on the device
        String readOnly = HttpUrl.get(CardDAVUrl).resolve("test/readonly/").toString();
        twoWay("Read only", readOnly);
        ContentValues contact = new ContentValues();
        // An empty raw contact is inserted under the app's account type, in the account named
        // after the first configuration.
        contact.put(RawContacts.ACCOUNT_NAME, "Read only");
        contact.put(RawContacts.ACCOUNT_TYPE, AndroidAccountManagement.ACCOUNT_TYPE);
        RuntimeEnvironment.getApplication().getContentResolver().insert(RawContacts.CONTENT_URI, contact);
        // a refused login fails the server step, so the device's changes are not sent
        DBAppWebContactEntry refused = twoWay("Refused", readOnly);
        // The wrong password is written back to the database, so the sync reads it when it loads
        // the configurations.
        refused.setPassword("wrong");
        DBAppAccessLayer.UpdateOrInsert(refused);

        List<String> told = syncAll(true);

        // One statistics text is expected for each of the two configurations.
        assertEquals(2, told.size());
        for (String statistics : told) {
            // The read-only configuration's text is found by its name between separators, and its
            // device-to-server step must end flagged with errors.
            if (statistics.contains("|Read only|")) {
                assertTrue(statistics, statistics.endsWith("Device to server|All elements on the device: 0|New: 0|Updated: 0|Deleted: 0|Errors occurred: Yes"));
            } else {
                assertTrue(statistics, statistics.endsWith("Errors occurred: Yes|"));
            }
        }
    }
}
