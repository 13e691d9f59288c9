/*
 * Runs a manual two-way sync of one CardDAV configuration against a live address book, with one
 * contact only on the server and one only on the device. It then opens the detailed statistics
 * from the result dialog. The test checks the four tab titles, the rows of the first and third
 * tabs, and the vCard dialog shown when a contact row is tapped. Events are recorded before the
 * sync click and awaited, so the background sync has finished before any dialog is read.
 */
package com.taltarel.android.activities.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ntbab.activities.datatypes.ESyncDirection;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.R;
import com.taltarel.android.activitiesnew.ActivityNormalMain;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.Settings;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.webaccess.webdavbase.WebDavAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The detailed statistics screen from a manual two-way CardDAV sync (Radicale of .ci/servers) with enhanced statistics on. */
@RunWith(RobolectricTestRunner.class)
public class DetailedStatisticsTabHolderTest {

    @Test
    public void syncResultShowsTheSyncedContactsInFourTabs() throws Exception {
        AppTestSupport.setUpDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new ConSyncActivityStrategy().getRequiredPermissions());
        // Written to the default preferences before any screen starts or the sync runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Settings.KEY_ENHANCED_STATISTICS, true).commit();
        String book = AppTestSupport.createAddressBook("Work");
        WebDavAccess server = new WebDavAccess("test", "test");
        // Cara exists only on the server, so after the two-way sync she is listed under New on
        // device.
        server.Put(book + "cara.vcf", "BEGIN:VCARD\r\nVERSION:3.0\r\nUID:cara\r\nFN:Cara Lee\r\nEND:VCARD\r\n", null);
        AppTestSupport.configure("Work", WebContactConnectionType.CardDAV, ESyncDirection.TwoWay, book);
        // a contact the user made on the device in the config's account
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        // The raw contact goes into the sync account created by configure, with the app's account
        // type, so the sync treats Ann as a device contact of this configuration. She then appears
        // under New on server.
        values.put(RawContacts.ACCOUNT_NAME, "Work");
        values.put(RawContacts.ACCOUNT_TYPE, AndroidAccountManagement.ACCOUNT_TYPE);
        long ann = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, values));
        values.clear();
        values.put(Data.RAW_CONTACT_ID, ann);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, "Ann Smith");
        resolver.insert(Data.CONTENT_URI, values);

        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        // Recording starts after the main screen is up and before the click, so the finish event
        // of this sync cannot be missed.
        List<ApplicationState> events = AppTestSupport.recordEvents();
        main.findViewById(R.id.syncButton).performClick();
        AppTestSupport.waitFor(events, ApplicationState.FinishedDownloadingWebContacts);
        // The negative button reads Close. The positive one starts the statistics activity, which
        // Robolectric only records, so the test builds that activity from the recorded intent.
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close", result.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DetailedStatisticsTabHolder holder = Robolectric.buildActivity(DetailedStatisticsTabHolder.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Deletes the server address book here. The checks below read only the statistics screen.
        server.Delete(book, null);

        TabHost host = holder.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<String>();
        // The tabs are tagged tab1 to tab4, in the order of the expected titles.
        for (int i = 1; i <= 4; i++) {
            titles.add(shadowOf(shadowOf(host).getSpecByTag("tab" + i)).getIndicatorLabel());
        }
        assertEquals(Arrays.asList("New on server", "Updated on server", "New on device", "Updated on device"), titles);
        // Each tab's list starts with a separator row for the configuration name, which rows marks
        // with "*", followed by one row per contact.
        assertEquals(Arrays.asList("*Work", "Ann Smith"), rows(holder));

        // Index 2 is the third tab, New on device.
        host.setCurrentTab(2);
        assertEquals(Arrays.asList("*Work", "Cara Lee"), rows(holder));

        ((ListView) holder.findViewById(R.id.statistics_list)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message is the contact's vCard followed by an error line ending in No.
        assertTrue(message, message.startsWith("BEGIN:VCARD") && message.contains("FN:Cara Lee") && message.endsWith("Errors occurred: No"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Texts of the current tab's rows; separators (rows with a background) start with "*". */
    private static List<String> rows(DetailedStatisticsTabHolder holder) {
        // Idles first so the updates posted by a tab switch reach the list.
        ShadowLooper.idleMainLooper();
        ListView list = holder.findViewById(R.id.statistics_list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.DisplayItemTitel);
            texts.add((row.getBackground() != null ? "*" : "") + row.getText());
        }
        return texts;
    }
}
