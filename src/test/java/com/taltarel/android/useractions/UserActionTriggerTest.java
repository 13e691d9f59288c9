package com.taltarel.android.useractions;

import static com.taltarel.android.AppTestSupport.recordEvents;
import static com.taltarel.android.AppTestSupport.setUpDevice;
import static com.taltarel.android.AppTestSupport.waitFor;
import static com.taltarel.android.displayuserinfos.ApplicationState.FinishedBackupLocalContactsAndGroups;
import static com.taltarel.android.displayuserinfos.ApplicationState.FinishedImportParsedVCard;
import static com.taltarel.android.displayuserinfos.ApplicationState.FinishedParsingVCardLocalFile;
import static com.taltarel.android.displayuserinfos.ApplicationState.StartImportParsedVCard;
import static com.taltarel.android.displayuserinfos.ApplicationState.StartParsingVCardLocalFile;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.calnetro.byteparser.ByteUtils;
import com.calnetro.calneTroFactory;
import com.calnetro.vCard;
import com.calnetro.vcardversion.vCardVersion;
import com.taltarel.android.activities.ActivityPreferences;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.displayuserinfos.ApplicationState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserActionTriggerTest {

    private static final String FILE = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Smith;Ann;;;\r\nFN:Ann Smith\r\n"
            + "TEL;TYPE=CELL:+49 1\r\nEMAIL;TYPE=WORK:ann@example.org\r\nADR;TYPE=HOME:;;Main St 1;Town;;123;Land\r\n"
            + "ORG:ACME;Sales\r\nTITLE:Boss\r\nNOTE:likes tea\r\nBDAY:1980-04-15\r\nURL:http://ann.example.org\r\n"
            + "CATEGORIES:Friends\r\nUID:ann-1\r\nEND:VCARD\r\nBEGIN:VCARD\r\nVERSION:2.1\r\nFN:Bob\r\nTEL;HOME:+49 2\r\nEND:VCARD\r\n";

    @Before
    public void setUp() {
        setUpDevice();
        Robolectric.setupActivity(ActivityPreferences.class);
    }

    private static int count(android.net.Uri uri, String where) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, where, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static void importFile(List<ApplicationState> events) throws Exception {
        new UserActionTrigger().HandleLocalFileContent(ByteUtils.splitBytesIntoLines(ByteUtils.from(FILE.getBytes("UTF-8"))));
        waitFor(events, FinishedParsingVCardLocalFile);
        new UserActionTrigger().ImportParsedInformations(false);
        waitFor(events, FinishedImportParsedVCard);
    }

    /**
     * The card's rows but VERSION and N (a contact without N gets an empty one on the device).
     */
    private static String values(vCard card) {
        return card.toString(vCardVersion.V30).replaceAll("(?m)^(VERSION|N):.*\r\n", "");
    }

    @Test
    public void vcfFileIsParsedAndImportedIntoTheDeviceContacts() throws Exception {
        List<ApplicationState> events = recordEvents();

        importFile(events);

        assertEquals(Arrays.asList(StartParsingVCardLocalFile, FinishedParsingVCardLocalFile, StartImportParsedVCard,
                FinishedImportParsedVCard), events);
        assertEquals("Imported 0 of 2 contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(RawContacts.CONTENT_URI, RawContacts.ACCOUNT_NAME + " IS NULL"));
        assertEquals(1, count(Data.CONTENT_URI, Data.DATA1 + " = 'Ann Smith' AND " + Data.DATA2 + " = 'Ann'"));
        assertEquals(1, count(Data.CONTENT_URI, Data.DATA1 + " = '+49 2' AND " + Data.DATA2 + " = 1"));
    }

    @Test
    public void backedUpAddressBookIsExportedToTheAppFolderAndReadsBack() throws Exception {
        List<ApplicationState> events = recordEvents();
        importFile(events);

        new UserActionTrigger().BackupLocalContactsAndGroups(new BaseAccountIdentifier(null, null, 2));
        waitFor(events, FinishedBackupLocalContactsAndGroups);
        new UserActionExport().fulfillIndirectExportAppFolder("backup", false);

        File file = new File(Environment.getExternalStorageDirectory(), "ContactSync/backup.vcf");
        List<String> lines = Files.readAllLines(file.toPath());
        vCard[] original = calneTroFactory.createParserAndParse(Arrays.asList(FILE.split("\r\n"))).GetVCards();
        vCard[] exported = calneTroFactory.createParserAndParse(lines).GetVCards();
        assertEquals(2, exported.length);
        assertEquals("VERSION:3.0", lines.get(1));
        for (int i = 0; i < 2; i++) {
            assertEquals(values(original[i]), values(exported[i]));
        }
    }
}
