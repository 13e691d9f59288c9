/*
 * Tests ImportvCardsManager and CheckForModification against Robolectric's contacts provider, with
 * a sync account "Work" and a stored web contact configuration tied to it. importCard wraps the
 * given rows in a vCard 3.0 with UID u-1, parses it and imports it with ReplaceIfUIDMatches.
 * phones() reads back every data value starting with "+". The tests cover replacement on re-import
 * and removal, one progress message for ten cards, and detecting contacts edited or deleted on the
 * device.
 */
package com.taltarel.android.devicecontacthandling;

import static com.taltarel.android.AppTestSupport.setUpDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.calnetro.calneTroFactory;
import com.calnetro.vCard;
import com.simpledata.DatabaseId;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ImportvCardsManagerTest {

    private DBAppWebContactEntry webContact;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() {
        setUpDevice();
        AndroidAccountManagement.CreateSyncAccount("Work");
        // An undefined database id makes this a new configuration for UpdateOrInsert, linked to
        // the "Work" account created above.
        webContact = new DBAppWebContactEntry(DatabaseId.undefined());
        webContact.setAndroidSyncAccountName("Work");
        DBAppAccessLayer.UpdateOrInsert(webContact);
    }

    private void importCard(String... rows) {
        // The fixed UID u-1 makes repeated calls refer to the same card, unless the rows add
        // another UID as the last test does.
        List<String> lines = new java.util.ArrayList<>(Arrays.asList("BEGIN:VCARD", "VERSION:3.0", "UID:u-1"));
        lines.addAll(Arrays.asList(rows));
        lines.add("END:VCARD");
        vCard[] cards = calneTroFactory.createParserAndParse(lines).GetVCards();
        ImportvCardsManager.ImportvCards(Arrays.asList(cards), vCardImportOptionsEnum.ReplaceIfUIDMatches, webContact);
    }

    private String phones() {
        // LIKE '+%' keeps only values starting with "+", which here are the phone numbers. They
        // are joined without a separator, so "" means none are left.
        Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] { Data.DATA1 }, Data.DATA1 + " LIKE '+%'", null, null);
        StringBuilder numbers = new StringBuilder();
        while (cursor.moveToNext()) {
            numbers.append(cursor.getString(0));
        }
        cursor.close();
        return numbers.toString();
    }

    @Test
    public void reimportWithTheSameUidReplacesAndRemoveDeletes() {
        importCard("FN:Ann", "TEL:+1");
        // The same UID makes the second import replace the first: one app entry, one raw contact,
        // and only the number +2.
        importCard("FN:Ann B", "TEL:+2");

        List<DBAppVCardEntry> entries = new DBAppAccessLayer().GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId());
        assertEquals(1, entries.size());
        assertEquals("+2", phones());
        Cursor raw = resolver.query(RawContacts.CONTENT_URI, new String[] { RawContacts.ACCOUNT_NAME, RawContacts.DIRTY }, null, null, null);
        assertEquals(1, raw.getCount());
        raw.moveToFirst();
        assertEquals("Work", raw.getString(0));
        // DIRTY 0 means the imported contact is not flagged as changed on the device.
        assertEquals(0, raw.getInt(1));
        raw.close();

        // Removing the entries deletes both the phone data and the app's records for this web
        // contact.
        ImportvCardsManager.RemoveContactOrGroup(entries);

        assertEquals("", phones());
        assertTrue(new DBAppAccessLayer().GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId()).isEmpty());
    }

    @Test
    public void progressIsReportedForTheCardsHandled() {
        // These cards carry no UID; they are built in a loop so ten are imported in one call.
        vCard[] cards = new vCard[10];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = calneTroFactory.createParserAndParse(Arrays.asList("BEGIN:VCARD", "FN:Card " + i, "END:VCARD")).GetVCards()[0];
        }
        final List<String> told = new Vector<String>();
        // Listeners live in the AppState singleton, so any earlier one registered under "progress"
        // is removed first.
        AppState.getInstance().getAppEvents().removeUserInformationListener("progress");
        AppState.getInstance().getAppEvents().addUserInformationListener("progress", new ApplicationUserInformationListener() {
            public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent evt) {
                told.add(evt.get_text());
            }
        });

        ImportvCardsManager.ImportvCards(Arrays.asList(cards), vCardImportOptionsEnum.ReplaceIfUIDMatches, webContact);

        // Ten cards produce exactly one message, the final count, so no message per card is
        // expected here.
        assertEquals(Arrays.asList("Imported 10 of 10 contacts"), told);
    }

    @Test
    public void contactsEditedOrDeletedOnTheDeviceAreFound() {
        importCard("FN:Ann", "TEL:+1");
        importCard("UID:u-2", "FN:Bob");
        List<DBAppVCardEntry> entries = new DBAppAccessLayer().GetAllVCardDBEntriesForWebContact(webContact.getDatabaseId());
        long ann = entries.get(0).getRawContactId();
        CheckForModification check = new CheckForModification();
        String type = AndroidAccountManagement.ACCOUNT_TYPE;
        // Right after the import, nothing counts as changed by the user.
        assertTrue(check.HasBeenUserUpdated("Work", type, CheckForModification.FitlerForData.Contact).getResult().isEmpty());

        ContentValues values = new ContentValues();
        values.put(Data.DATA1, "+9");
        // Changes +1 to +9 directly in the provider, as an edit on the device would.
        resolver.update(Data.CONTENT_URI, values, Data.DATA1 + " = '+1'", null);
        resolver.delete(RawContacts.CONTENT_URI, RawContacts._ID + " = " + entries.get(1).getRawContactId(), null);

        // The edited contact is reported as updated, and the contact removed on the line above as
        // deleted.
        assertEquals(Arrays.asList(ann), check.HasBeenUserUpdated("Work", type, CheckForModification.FitlerForData.Contact).getResult());
        assertEquals(Arrays.asList(entries.get(1).getRawContactId()),
                check.HasBeenUserDeleted("Work", type, CheckForModification.FitlerForData.Contact).getResult());
    }
}
