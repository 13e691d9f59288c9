package com.taltarel.android.activitiesnew;

import static com.taltarel.android.displayuserinfos.ApplicationState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.Data;
import android.widget.*;

import com.ntbab.activities.impl.BaseActivityParsedDataOverviewAndSelector.ImportExportMode;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.useractions.UserActionTrigger;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** J2 import a .vcf from storage, J3 open a .vcf from another app, J4 export an address book. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportScreensTest {

    private static final String CARDS = "BEGIN:VCARD\nVERSION:3.0\nFN:Anna Berg\nEND:VCARD\n"
            + "BEGIN:VCARD\nVERSION:3.0\nN:Cole;Ben;;;\nEND:VCARD\n";
    private List<ApplicationState> events;

    @Before
    public void setUp() {
        AppTestSupport.setUpDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS);
        AppState.getInstance().getSettings().setSpeedyFileImport(false);
        events = AppTestSupport.recordEvents();
    }

    @Test
    public void importsTheSelectedContactsOfAListedFile() throws Exception {
        write(new File(Environment.getExternalStorageDirectory(), "Download/friends.vcf"), CARDS);
        Activity files = Robolectric.setupActivity(ActivityContactFileList.class);
        ListView list = files.findViewById(R.id.listView);
        assertEquals("friends.vcf", text(list, 0, R.id.textViewFileName));
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);

        Activity parsed = next(files, ImportExportMode.UsedForImport);
        list = parsed.findViewById(R.id.listView);
        assertEquals("Ben Cole", text(list, 1, R.id.displayText));
        list.getAdapter().getView(1, null, list).findViewById(R.id.selectionIndicator).performClick();
        parsed.findViewById(R.id.importButton).performClick();
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);
        assertEquals(Arrays.asList("Anna Berg"), names());
    }

    @Test
    public void anOpenedFileIsParsedForImportOrImportedAtOnce() throws Exception {
        Activity entry = open(CARDS);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);
        assertEquals(ActivityShowParsedContactsAndGroups.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.findViewById(R.id.continueWithImportDirectFile).isEnabled());

        ((CheckBox) entry.findViewById(R.id.cbUseSpeedyImport)).performClick();
        open(CARDS);
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);
        assertEquals(Arrays.asList("Anna Berg", "Ben Cole"), names());
    }

    @Test
    public void aFileWithoutVCardsIsRefused() throws Exception {
        Activity entry = open("just text\n");
        ShadowLooper.idleMainLooper();
        assertEquals(entry.getString(R.string.NoParsedInformationAvailable), ShadowToast.getTextOfLatestToast());
        assertFalse(events.contains(StartParsingVCardLocalFile));
    }

    @Test
    public void exportsAnAddressBookAsVCard4() throws Exception {
        open(CARDS);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);
        new UserActionTrigger().ImportParsedInformations(false);
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);

        Activity books = Robolectric.setupActivity(ActivitySelectAddressbookForExport.class);
        ListView list = books.findViewById(R.id.listView);
        assertEquals("Device (2)", text(list, 0, R.id.addressBookName));
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(events, FinishedBackupLocalContactsAndGroups);

        Activity parsed = next(books, ImportExportMode.UseForExport);
        parsed.findViewById(R.id.exportButton).performClick();
        Activity export = Robolectric.buildActivity(ActivityGuidedExport.class, shadowOf(parsed).getNextStartedActivity()).setup().get();
        ((Spinner) export.findViewById(R.id.exportDataVersionSelector)).setSelection(2);
        ShadowLooper.idleMainLooper();
        ((EditText) export.findViewById(R.id.etFilename)).setText("mine");
        export.findViewById(R.id.exportButton).performClick();

        String text = new String(java.nio.file.Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "ContactSync/mine.vcf").toPath()), "UTF-8");
        assertTrue(text, text.contains("VERSION:4.0") && text.contains("FN:Anna Berg") && text.contains("N:Cole;Ben"));
    }

    /** Starts the parsed screen as the main screen does after the event. */
    private static Activity next(Activity from, ImportExportMode mode) {
        ActivityShowParsedContactsAndGroups.startNewActivity(from, ActivityShowParsedContactsAndGroups.class, mode);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(ActivityShowParsedContactsAndGroups.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static Activity open(String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "opened.vcf");
        write(file, content);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        return Robolectric.buildActivity(ActivityDirectFileImportEntryPoint.class, view).setup().get();
    }

    private static void write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), content.getBytes());
    }

    private static List<String> names() {
        List<String> names = new ArrayList<String>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Data.CONTENT_URI,
                new String[] { "COALESCE(data1, data2 || ' ' || data3) AS n" }, "mimetype='vnd.android.cursor.item/name'", null, "n");
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        return names;
    }
}
