/*
 * Exercises the import and export screens through Robolectric. It covers picking a vCard file from
 * storage, opening one from another app through a VIEW intent, and exporting the device address
 * book both to files and to a document provider. setUp grants contact, account and notification
 * permissions, turns speedy file import off and starts recording ApplicationState events. The
 * tests wait on those events because parsing, importing and backing up finish asynchronously.
 * Helpers start the screen a click asked for, open the parsed-data screen in the mode the main
 * screen requested, write files and read contact names back from the contacts provider.
 */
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

/** Import a .vcf from storage, open a .vcf from another app, export an address book; import and export from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportScreensTest {

    /**
     * Two vCards: the first has only FN, the second only a structured N. names() therefore has to
     * read both name forms back.
     */
    private static final String CARDS = "BEGIN:VCARD\nVERSION:3.0\nFN:Anna Berg\nEND:VCARD\n"
            + "BEGIN:VCARD\nVERSION:3.0\nN:Cole;Ben;;;\nEND:VCARD\n";
    private List<ApplicationState> events;

    @Before
    public void setUp() {
        AppTestSupport.setUpDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS);
        // Speedy import starts off in each test, so an opened file is first parsed and shown for
        // selection; one test later turns it on through its checkbox.
        AppState.getInstance().getSettings().setSpeedyFileImport(false);
        events = AppTestSupport.recordEvents();
    }

    @Test
    public void importsTheSelectedContactsOfAListedFile() throws Exception {
        // The file goes into the Download folder of external storage, where the file list screen
        // finds it as row 0.
        write(new File(Environment.getExternalStorageDirectory(), "Download/friends.vcf"), CARDS);
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        Activity files = start(main, R.id.BImport, ActivityContactFileList.class);
        ListView list = files.findViewById(R.id.listView);
        assertEquals("friends.vcf", text(list, 0, R.id.textViewFileName));
        // Clicking the listed file starts parsing; the test goes on only after
        // FinishedParsingVCardLocalFile is recorded.
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);

        Activity parsed = parsedScreen(main, ImportExportMode.UsedForImport);
        list = parsed.findViewById(R.id.listView);
        // The second card has no FN, so the shown name "Ben Cole" is built from its N parts.
        assertEquals("Ben Cole", text(list, 1, R.id.displayText));
        // Only Anna is imported afterwards, so this click takes Ben out of a selection that held
        // both cards.
        list.getAdapter().getView(1, null, list).findViewById(R.id.selectionIndicator).performClick();
        parsed.findViewById(R.id.importButton).performClick();
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);
        assertEquals(Arrays.asList("Anna Berg"), names());
    }

    @Test
    public void anOpenedFileIsParsedForImportOrImportedAtOnce() throws Exception {
        // the user left the app through its main screen
        Robolectric.buildActivity(ActivityNormalMain.class).setup().destroy();
        // The main screen was destroyed just before, so the entry point itself starts the parsed
        // screen once parsing finishes; the next assert shows it starts nothing else.
        Activity entry = open(CARDS);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);
        assertEquals(ActivityShowParsedContactsAndGroups.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // After a successful parse, the entry screen also offers to continue with the import.
        assertTrue(entry.findViewById(R.id.continueWithImportDirectFile).isEnabled());

        ((CheckBox) entry.findViewById(R.id.cbUseSpeedyImport)).performClick();
        // With the speedy-import box ticked, opening the file again imports both cards at once
        // without a selection step, as the event and the two names show.
        open(CARDS);
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);
        assertEquals(Arrays.asList("Anna Berg", "Ben Cole"), names());
    }

    @Test
    public void aFileWithoutVCardsIsRefused() throws Exception {
        // opened cold: no screen of the app shows
        AppState.getInstance().getRunningState().setIsActivityDisplayed(false);
        // Plain text with no vCard in it gives a toast saying nothing was parsed, and no parsing
        // start event is recorded.
        Activity entry = open("just text\n");
        ShadowLooper.idleMainLooper();
        assertEquals(entry.getString(R.string.NoParsedInformationAvailable), ShadowToast.getTextOfLatestToast());
        assertFalse(events.contains(StartParsingVCardLocalFile));
    }

    @Test
    public void exportsAnAddressBookInEachChosenVersion() throws Exception {
        // Imports both cards through UserActionTrigger without any screen, so the device address
        // book holds two contacts before the export.
        open(CARDS);
        AppTestSupport.waitFor(events, FinishedParsingVCardLocalFile);
        new UserActionTrigger().ImportParsedInformations(false);
        AppTestSupport.waitFor(events, FinishedImportParsedVCard);

        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        Activity books = start(main, R.id.BExport, ActivitySelectAddressbookForExport.class);
        ListView list = books.findViewById(R.id.listView);
        // The row shows the book name with its contact count, here 2.
        assertEquals("Device (2)", text(list, 0, R.id.addressBookName));
        list.performItemClick(null, 0, 0);
        // Clicking the book backs up its contacts first; the parsed screen opens in export mode
        // afterwards.
        AppTestSupport.waitFor(events, FinishedBackupLocalContactsAndGroups);

        Activity parsed = parsedScreen(main, ImportExportMode.UseForExport);
        parsed.findViewById(R.id.exportButton).performClick();
        Activity export = Robolectric.buildActivity(ActivityGuidedExport.class, shadowOf(parsed).getNextStartedActivity()).setup().get();
        assertEquals("VERSION:4.0", exported(export, 2, "mine").get(1));
        List<String> lines = exported(export, 0, "mine21");
        assertEquals("VERSION:2.1", lines.get(1));
        // Both cards must be in the 2.1 file, one by its FN line and one by its N line; the line
        // list doubles as the failure message.
        assertTrue(lines.toString(), lines.contains("FN:Anna Berg") && lines.toString().contains("N:Cole;Ben"));

        // a picked document that held more text keeps none of it
        File document = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.vcf");
        // Fills the document with 5000 'x' characters from a zero-filled char array, more than the
        // export writes, so any leftover would show at the end.
        write(document, new String(new char[5000]).replace('\0', 'x'));
        // Registers Documents under the authority "documents", matching the content URI returned
        // below.
        Robolectric.setupContentProvider(Documents.class, "documents");
        export.findViewById(R.id.documentProviderExport).performClick();
        // Simulates the document picker returning RESULT_OK with the picked document's content
        // URI, which makes the export screen write into it.
        shadowOf(export).receiveResult(shadowOf(export).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://documents/picked.vcf")));
        String written = new String(java.nio.file.Files.readAllBytes(document.toPath()));
        // The written file must start and end with vCard text, so none of the 5000 x's remain;
        // with Documents this happens only if the export opened the file in a mode containing "t".
        assertTrue(written, written.startsWith("BEGIN:VCARD") && written.endsWith("END:VCARD\r\n"));

        // the cards read out for the export are not offered for import
        Activity entry = open("just text\n");
        // The entry screen must not offer to continue, so a backup parse does not count as parsed
        // data for import.
        assertFalse(entry.findViewById(R.id.continueWithImportDirectFile).isEnabled());
    }

    /** Exports in the version at the spinner's position into the app folder; the file's lines. */
    private static List<String> exported(Activity export, int version, String fileName) throws IOException {
        ((Spinner) export.findViewById(R.id.exportDataVersionSelector)).setSelection(version);
        // Idling delivers the spinner's selection callback before the filename is set and the
        // export runs.
        ShadowLooper.idleMainLooper();
        ((EditText) export.findViewById(R.id.etFilename)).setText(fileName);
        export.findViewById(R.id.exportButton).performClick();
        // The export lands in the ContactSync folder of external storage as the given name plus
        // ".vcf".
        return java.nio.file.Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "ContactSync/" + fileName + ".vcf").toPath());
    }

    /** Clicks the button and starts the screen it asks for. */
    private static Activity start(Activity from, int button, Class<? extends Activity> screen) {
        // The clicked button must start an activity; otherwise getNextStartedActivity returns null
        // and buildActivity gets no intent.
        from.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The parsed screen that the main screen opened after the event, in the mode it asked for. */
    private static Activity parsedScreen(Activity main, ImportExportMode mode) {
        // Idling first lets the main screen react to the finished event and start the parsed
        // screen.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The mode travels as the enum's name in the "ImportExportMode" extra, so the helper
        // checks the screen was asked for the expected mode.
        assertEquals(mode.name(), intent.getStringExtra("ImportExportMode"));
        return Robolectric.buildActivity(ActivityShowParsedContactsAndGroups.class, intent).setup().get();
    }

    /** A document provider that, like many, cuts a document off only when the mode asks for it. */
    public static class Documents extends android.content.ContentProvider {
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file write-only and adds truncation only when the mode contains "t". A
            // plain "w" therefore leaves old bytes past the written length.
            return android.os.ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    android.os.ParcelFileDescriptor.MODE_WRITE_ONLY | (mode.contains("t") ? android.os.ParcelFileDescriptor.MODE_TRUNCATE : 0));
        }

        /**
         * The remaining provider methods are inert stubs; only openFile is used by the export.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Each call rewrites the same cache file "opened.vcf" and builds the entry point with a VIEW
     * intent for its file URI, as another app would send it.
     */
    private static Activity open(String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "opened.vcf");
        write(file, content);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        return Robolectric.buildActivity(ActivityDirectFileImportEntryPoint.class, view).setup().get();
    }

    private static void write(File file, String content) throws IOException {
        // mkdirs creates missing parent folders, such as Download on fresh external storage.
        file.getParentFile().mkdirs();
        // Files.write replaces any earlier content; getBytes uses the platform's default charset.
        java.nio.file.Files.write(file.toPath(), content.getBytes());
    }

    private static List<String> names() {
        List<String> names = new ArrayList<String>();
        // Only structured-name rows are read. COALESCE takes data1, the display name, and falls
        // back to data2 and data3 joined by a space. For example, a row with data1 null, data2
        // "Ben" and data3 "Cole" gives "Ben Cole". The results are sorted by that text.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Data.CONTENT_URI,
                new String[] { "COALESCE(data1, data2 || ' ' || data3) AS n" }, "mimetype='vnd.android.cursor.item/name'", null, "n");
        while (c.moveToNext()) names.add(c.getString(0));
        // The cursor is closed once all names are read.
        c.close();
        return names;
    }
}
