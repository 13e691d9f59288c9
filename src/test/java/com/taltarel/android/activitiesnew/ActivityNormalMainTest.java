/*
 * Tests the main screen: the configuration list and settings button, the sync button with and
 * without configurations, the rating prompt on the tenth start, and the switch to the
 * configuration list screen and its last sync state. Before each test, setUp prepares the device
 * and grants the contacts, accounts and notification permissions. Configurations are written
 * straight to the app database through DBAppAccessLayer. Only the sync test uses a live server
 * address book, which it creates itself.
 */
package com.taltarel.android.activitiesnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.R;
import com.taltarel.android.activities.ActivityPreferences;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.Settings;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.webaccess.webdavbase.WebDavAccess;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen and, with the setting on, the configuration list.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNormalMainTest {

    /**
     * Stored as the URL of every configuration made by storeConfig and expected back as the row's
     * location text.
     */
    private static final String URL = AppTestSupport.CardDAVUrl + "anna/contacts/";

    @Before
    public void setUp() {
        AppTestSupport.setUpDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void listsConfiguredSourcesAndOpensSettings() {
        storeConfig("Work");
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);

        View row = row(main, 0);
        assertEquals("Work", text(row, R.id.dataSourceName));
        assertEquals(URL, text(row, R.id.dataSourceLocation));

        main.findViewById(R.id.DisplayPreferences).performClick();
        // Robolectric only records started activities, so the test compares the recorded intent's
        // component class name.
        assertEquals(ActivityPreferences.class.getName(), nextStarted(main));
    }

    @Test
    public void syncAllWithoutConfigurationsShowsTheHint() {
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        main.findViewById(R.id.syncButton).performClick();
        // The hint toast is posted to the main looper, so the looper is idled before reading it.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.NoWebContactsDefined), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncAllBringsTheContactsOfACardDAVConfig() throws Exception {
        String book = AppTestSupport.createAddressBook("Friends");
        new WebDavAccess("test", "test").Put(book + "eve.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:eve\r\nFN:Eve\r\nEND:VCARD\r\n", null);
        // OneWayServerToClientOptimized, so the sync only brings the server's contacts down.
        AppTestSupport.configure("Friends", WebContactConnectionType.CardDAV, ESyncDirection.OneWayServerToClientOptimized, book);
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);

        List<ApplicationState> events = AppTestSupport.recordEvents();
        main.findViewById(R.id.syncButton).performClick();
        AppTestSupport.waitFor(events, ApplicationState.FinishedDownloadingWebContacts);

        // Counts the raw contacts in the Friends account. Eve from the server must be the only
        // one.
        Cursor eve = main.getContentResolver().query(RawContacts.CONTENT_URI, null, RawContacts.ACCOUNT_NAME + " = 'Friends'", null, null);
        assertEquals(1, eve.getCount());
        eve.close();
        new WebDavAccess("test", "test").Delete(book, null);
    }

    @Test
    public void tenthStartAsksToRateInTheStoreTheAppCameFrom() {
        Context context = RuntimeEnvironment.getApplication();
        // Nine recorded starts make this activity start the tenth, which brings up the rating
        // dialog.
        context.getSharedPreferences("rating", Context.MODE_PRIVATE).edit().putInt("appStarts", 9).commit();
        // Sets the installer package of the app. The expected link host below depends on it, since
        // the app sends the rating to the store it was installed from.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.amazon.venezia");
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);

        // Several dialogs may be shown, and only the one whose positive button carries the rating
        // text is clicked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button rate = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (rate.getText().toString().equals(main.getString(R.string.RatingDialogTextToPlayStore))) {
                rate.performClick();
            }
        }
        ShadowLooper.idleMainLooper();

        // The started intent's data host shows which store page was opened.
        assertEquals("www.amazon.com", shadowOf(main).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void withTheConfigListSettingTheConfigListOpens() {
        // With this setting on, the main screen starts the configuration list screen as soon as it
        // opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Settings.KEY_COMPLEX_CONFIG_START_SCREEN, true).commit();
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        assertEquals(ActivityComplexConfigListMain.class.getName(), nextStarted(main));
    }

    @Test
    public void configListShowsTheLastSyncState() {
        DBAppWebContactEntry work = storeConfig("Work");
        storeConfig("Home");
        // Stores a failed download report with the description Login, for Work only. Home gets no
        // state.
        new SyncStateStorage(RuntimeEnvironment.getApplication()).addSyncStateDownload(new ISyncStateReport() {
            public boolean get_haveErrorsOccured() { return true; }
            public String getSyncStateDescription() { return "Login"; }
        }, work.getDatabaseId());

        Activity list = Robolectric.setupActivity(ActivityComplexConfigListMain.class);
        // Row order is not assumed, so each row is matched by its name. Work must show Failed
        // Login and a time other than never. Home must show not synced yet and never.
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            boolean synced = "Work".equals(text(row, R.id.DisplayWebContactCustomName));
            assertEquals(synced ? "Failed Login" : "not synced yet", text(row, R.id.DisplayWebContactLastSyncState));
            assertEquals(synced, !"never".equals(text(row, R.id.DisplayWebContactLastSyncTime)));
        }
    }

    /**
     * Sets only the name and URL, with no account, connection type or credentials, which is enough
     * for the list screens.
     */
    private static DBAppWebContactEntry storeConfig(String name) {
        DBAppWebContactEntry entry = new DBAppWebContactEntry(DatabaseId.undefined());
        entry.setName(name);
        entry.setURL(URL);
        DBAppAccessLayer.UpdateOrInsert(entry);
        return entry;
    }

    /**
     * Builds the row view from the adapter directly, so it does not depend on the ListView having
     * laid out its children.
     */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
