package com.taltarel.android.network.directsync.carddav;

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

import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.network.ComplexConfigSyncMode;
import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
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
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CardDAVSyncTwoWayTest {

    private final WebDavAccess server = new WebDavAccess("test", "test");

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

    private static void syncAll(boolean displayResults) throws InterruptedException {
        List<ApplicationState> events = recordEvents();
        new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.ManualSyncMode, displayResults, false);
        waitFor(events, ApplicationState.FinishedDownloadingWebContacts);
    }

    @Test
    public void serverAndDeviceChangesMeetInATwoWaySync() throws Exception {
        setUpDevice();
        String book = createAddressBook("Family");
        server.Put(book + "ann.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:ann\r\nFN:Ann\r\nTEL:+1\r\nEND:VCARD\r\n", null);
        server.Put(book + "bob.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:bob\r\nFN:Bob\r\nTEL:+2\r\nEND:VCARD\r\n", null);
        AndroidAccountManagement.CreateSyncAccount("Family");
        DBAppWebContactEntry config = new DBAppWebContactEntry(DatabaseId.undefined());
        config.setName("Family");
        config.setURL(book);
        config.setUsername("test");
        config.setPassword("test");
        config.setAndroidSyncAccountName("Family");
        config.setActive(EComplexConfigActive.Active);
        config.setConnectionType(WebContactConnectionType.CardDAV);
        config.setSyncDirection(ESyncDirection.TwoWay);
        DBAppAccessLayer.UpdateOrInsert(config);

        syncAll(false);
        assertEquals("+1 +2", phones(""));

        ContentValues edited = new ContentValues();
        edited.put(Data.DATA1, "+9");
        RuntimeEnvironment.getApplication().getContentResolver().update(Data.CONTENT_URI, edited, Data.DATA1 + " = '+1'", null);
        server.Delete(book + "bob.vcf", null);
        final List<String> told = new Vector<String>();
        AppState.getInstance().getAppEvents().addUserInformationListener("test", new ApplicationUserInformationListener() {
            public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent evt) {
                told.add(evt.get_text());
            }
        });
        syncAll(true);
        AppState.getInstance().getAppEvents().removeUserInformationListener("test");

        assertEquals("+9", phones(""));
        StringBuilder onServer = new StringBuilder();
        for (WebDavResource card : server.Report(book, 1, "<C:addressbook-query xmlns:D=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:carddav\">"
                + "<D:prop><C:address-data/></D:prop></C:addressbook-query>")) {
            onServer.append(card.getText(CardDAVSyncOneWayServerToClient.CardDAVNamespace, "address-data"));
        }
        assertTrue(onServer.toString(), onServer.toString().contains("TEL:+9"));
        assertFalse(onServer.toString().contains("Bob"));
        Cursor dirty = RuntimeEnvironment.getApplication().getContentResolver().query(RawContacts.CONTENT_URI, null,
                RawContacts.DIRTY + " <> 0", null, null);
        assertEquals(0, dirty.getCount());
        dirty.close();
        SyncState state = new SyncStateStorage(RuntimeEnvironment.getApplication()).getLastSyncState(config.getDatabaseId());
        assertFalse(state.getDescription(), state.hasFailed());
        String statistics = told.get(told.size() - 1).replace(System.getProperty("line.separator"), "|");
        assertTrue(statistics, statistics.contains("Server to device|All elements on the server: 1|New: 0|Updated: 0|Deleted: 1"));
        assertTrue(statistics, statistics.contains("Device to server|All elements on the device: 1|New: 0|Updated: 1|Deleted: 0"));
        server.Delete(book, null);
    }
}
