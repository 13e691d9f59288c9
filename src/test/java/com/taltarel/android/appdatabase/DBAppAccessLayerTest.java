package com.taltarel.android.appdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.simpledata.DatabaseId;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appstate.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The guided CardDAV configuration's path into the app: a free sync account, the stored entry,
 * the duplicate check, and the vCard entries kept for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAppAccessLayerTest {

    @Before
    public void setUp() {
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    private static DBAppWebContactEntry entry(String url, String user) {
        DBAppWebContactEntry entry = new DBAppWebContactEntry(DatabaseId.undefined());
        entry.setURL(url);
        entry.setUsername(user);
        return entry;
    }

    @Test
    public void guidedConfigurationIsStoredWithItsOwnAccount() {
        String accountName = AndroidAccountManagement.GetNotUsedAccountName("Contacts");
        assertEquals("Contacts", accountName);
        AndroidAccountManagement.CreateSyncAccount(accountName);
        assertTrue(AndroidAccountManagement.ExistsAccount("Contacts"));
        assertEquals("Contacts 2", AndroidAccountManagement.GetNotUsedAccountName("Contacts"));

        DBAppWebContactEntry stored = entry("http://127.0.0.1:5232/anna/contacts/", "anna");
        stored.setName(accountName);
        stored.setActive(EComplexConfigActive.Active);
        stored.setSyncDirection(ESyncDirection.TwoWay);
        stored.setAndroidSyncAccountName(accountName);
        stored.setConnectionType(WebContactConnectionType.CardDAV);
        DBAppAccessLayer.UpdateOrInsert(stored);
        assertTrue(stored.getDatabaseId().isDefined());

        List<DBAppWebContactEntry> all = new DBAppAccessLayer().GetAllDBAppWebContactEntrys();
        assertEquals(1, all.size());
        DBAppWebContactEntry loaded = all.get(0);
        assertEquals(stored.getDatabaseId(), loaded.getDatabaseId());
        assertEquals("http://127.0.0.1:5232/anna/contacts/", loaded.getURL());
        assertEquals("anna", loaded.getUsername());
        assertEquals(EComplexConfigActive.Active, loaded.getActive());
        assertEquals(ESyncDirection.TwoWay, loaded.getSyncDirection());
        assertEquals(WebContactConnectionType.CardDAV, loaded.getConnectionType());

        assertTrue(entry("http://127.0.0.1:5232/anna/contacts", "anna").isSameConfiguration(loaded));
        assertFalse(entry("http://127.0.0.1:5232/anna/contacts/", "bert").isSameConfiguration(loaded));
    }

    @Test
    public void vCardEntriesAreStoredFoundAndDeleted() {
        DatabaseId webContactId = new DatabaseId(7);
        DBAppVCardEntry card = new DBAppVCardEntry();
        card.setWebContactId(webContactId);
        card.setUid("uid-1");
        card.setRawContactId(42);
        card.setContentHash("hash-1");
        card.setServerHref("/anna/contacts/1.vcf");
        DBAppAccessLayer.UpdateOrInsert(card);

        card.setContentHash("hash-2");
        DBAppAccessLayer.UpdateOrInsert(card);

        DBAppAccessLayer access = new DBAppAccessLayer();
        List<DBAppVCardEntry> cards = access.GetAllVCardDBEntriesForWebContact(webContactId);
        assertEquals(1, cards.size());
        assertEquals("hash-2", cards.get(0).getContentHash());
        assertEquals(42, cards.get(0).getRawContactId());

        DBAppVCardEntry found = access.GetVCardDBEntryByUID(webContactId, "uid-1");
        assertEquals(card.getDatabaseId(), found.getDatabaseId());
        assertEquals("/anna/contacts/1.vcf", found.getServerHref());
        assertNull(access.GetVCardDBEntryByUID(DatabaseId.undefined(), "uid-1"));

        DBAppAccessLayer.Delete(found);
        assertTrue(access.GetAllVCardDBEntriesForWebContact(webContactId).isEmpty());
        assertNull(access.GetVCardDBEntryByUID(webContactId, "uid-1"));
    }
}
