/*
 * Drives the app's screens under Robolectric to check three things: the guided CardDAV setup, the
 * changelog opened from the settings, and the manual's web view. setUp prepares the device through
 * AppTestSupport and grants the permissions the sync activity strategy reports as required. The
 * helpers chain the setup flow. setupScreen opens the guided setup from the main screen.
 * selectAndContinue fills in the credentials, waits for the address book list and confirms one
 * book. configsFor counts matching configurations in the app database. The waits poll the main
 * looper for up to 30 seconds, because the list fills and the screen finishes asynchronously.
 */
package com.taltarel.android.activitiesnew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.*;
import com.ntbab.activities.support.IChangeHandler;
import com.ntbab.calendarcontactsyncui.listview.CardDAVServerAddressBook;
import com.taltarel.android.*;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.*;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.activities.ActivityPreferences;
import com.webaccess.webdavbase.WebDavAccess;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The guided CardDAV setup from the main screen (on the Radicale of .ci/servers), the changelog from the settings, the manual. */
@RunWith(RobolectricTestRunner.class)
public class GuidedListChangelogManualTest {
    @Before
    public void setUp() {
        AppTestSupport.setUpDevice();
        // The permissions come from ConSyncActivityStrategy, so the test grants whatever that
        // strategy lists rather than a fixed set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new ConSyncActivityStrategy().getRequiredPermissions());
    }

    @Test
    public void selectedAddressBookIsConfiguredOnce() throws Exception {
        // A random UUID in the name keeps each run's address book distinct on the shared server,
        // so leftovers from earlier runs cannot match the URL.
        String name = "guided-" + UUID.randomUUID();
        String url = AppTestSupport.createAddressBook(name);
        List<String> told = new Vector<String>();
        // Collects every user-information text, so the second pass can check for the notice about
        // a book that was not added again.
        AppState.getInstance().getAppEvents().addUserInformationListener("test", e -> told.add(e.get_text()));
        try {
            // The first selection returns to the main screen and leaves exactly one configuration,
            // plus an Android account named like the address book.
            assertEquals(ActivityNormalMain.class.getName(), selectAndContinue(url));
            assertEquals(1, configsFor(url));
            assertTrue(AndroidAccountManagement.ExistsAccount(name));
            // Selecting the same book again must keep the count at 1, and the user is told instead
            // that the URL was not added again.
            assertEquals(ActivityNormalMain.class.getName(), selectAndContinue(url));
            assertEquals(1, configsFor(url));
            assertTrue(told.toString().contains("not added again: " + url));
        } finally {
            // The server-side address book is deleted in finally, so a failed assertion still
            // removes it.
            new WebDavAccess("test", "test").Delete(url, null);
        }
    }

    /** The CardDAV setup opened from the main screen. */
    static Activity setupScreen() {
        // setupActivity runs the main screen through create, start and resume before its button is
        // clicked.
        Activity main = Robolectric.setupActivity(ActivityNormalMain.class);
        main.findViewById(R.id.BCreateWebContactGuided).performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // button produced is taken from the shadow and built into the next screen by hand.
        return Robolectric.buildActivity(ActivityCreateWebContactGuided.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPickedServiceGivesItsUrlAndHintAndALeftPlaceholderIsRefused() {
        Activity setup = setupScreen();
        Spinner services = setup.findViewById(R.id.SCardDAVProviderType);
        // The provider is looked up by its label rather than a fixed index. If no entry matches,
        // the selection stays where it was and the asserts below fail.
        for (int i = 0; i < services.getCount(); i++) {
            if ("FastMail".equals(services.getItemAtPosition(i))) {
                services.setSelection(i);
            }
        }
        // Idling the looper delivers the spinner's selection callback, which fills in the server
        // URL and the hint checked next.
        ShadowLooper.idleMainLooper();
        assertEquals("https://carddav.fastmail.com/dav/addressbooks/user/UserAccount/", text(setup, R.id.etServerURL));
        assertEquals(setup.getString(R.string.fastmailAppSpecificPasswordConfigHint), text(setup, R.id.SimpleConfigHintText));

        ((EditText) setup.findViewById(R.id.etUsername)).setText("ann");
        // The URL still holds the service template's placeholder segment and the password is
        // empty. Continuing must therefore be refused with a toast, and no next activity may be
        // started.
        setup.findViewById(R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(setup.getString(R.string.QueriedDetailsMissingDialog), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or a subclass, otherwise
     * the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets up the Radicale of .ci/servers from the main screen and selects the address book of the URL. */
    static String selectAndContinue(String url) throws Exception {
        Activity setup = setupScreen();
        ((EditText) setup.findViewById(R.id.etServerURL)).setText(AppTestSupport.CardDAVUrl);
        ((EditText) setup.findViewById(R.id.etUsername)).setText("test");
        ((EditText) setup.findViewById(R.id.etPassword)).setText("test");
        // Continue starts the address book list; its intent is taken from the setup screen's
        // shadow on the next line.
        setup.findViewById(R.id.button1).performClick();
        ActivityController<ActivityGuidedCardDAVAddressbookList> screen = Robolectric.buildActivity(ActivityGuidedCardDAVAddressbookList.class,
                shadowOf(setup).getNextStartedActivity()).setup();
        ListView list = screen.get().findViewById(R.id.listView);
        // row stays -1 until an item whose address book URL equals the requested one appears.
        int row = -1;
        // Polls every 5 ms for up to 30 seconds, idling the main looper so the loaded books reach
        // the adapter. If the book never shows, row stays -1 and getView below fails.
        for (long end = System.currentTimeMillis() + 30000; row < 0 && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getCount(); i++) {
                // The last matching position wins; a row that does not match leaves row unchanged.
                row = url.equals(((CardDAVServerAddressBook) list.getItemAtPosition(i)).getAddressBookUrl()) ? i : row;
            }
        }
        // A fresh row view is created from the adapter and its selection indicator clicked, which
        // marks that book before the create button is pressed.
        list.getAdapter().getView(row, null, list).findViewById(R.id.selectionIndicator).performClick();
        screen.get().findViewById(R.id.BCreateWebContactsForAdressbooks).performClick();
        // Waits up to 30 seconds for the list screen to finish itself, which it does after
        // handling the selection.
        for (long end = System.currentTimeMillis() + 30000; !screen.get().isFinishing() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
        }
        // The intent the list screen started names the screen it returns to; that screen's class
        // name is the helper's result.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        // Tearing the controller down releases this activity before the next call builds another
        // one.
        screen.pause().stop().destroy();
        return next.getComponent().getClassName();
    }

    /**
     * Counts configurations with this URL, username "test" and a sync account defined; entries for
     * other users or without an account add 0.
     */
    static int configsFor(String url) {
        int count = 0;
        for (DBAppWebContactEntry entry : new DBAppAccessLayer().GetAllDBAppWebContactEntrys()) {
            count += url.equals(entry.getURL()) && "test".equals(entry.getUsername()) && entry.HasSyncAccountDefined() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void changelogFromTheSettingsListsBuildsNewestFirst() {
        ActivityPreferences settings = Robolectric.setupActivity(ActivityPreferences.class);
        ListView entries = settings.getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // The changelog preference is found by its title string, and clicking its list
            // position runs the preference's click handling, which starts ActivityChangelog.
            if (settings.getString(R.string.SeparatorChangelog).equals(((Preference) entries.getAdapter().getItem(i)).getTitle())) {
                entries.performItemClick(null, i, i);
            }
        }
        ListView list = Robolectric.buildActivity(ActivityChangelog.class, shadowOf(settings).getNextStartedActivity())
                .setup().get().findViewById(R.id.listView);
        // The row at position 1 is the newest build entry checked here; the ordering loop below
        // also starts at position 1.
        LinearLayout row = (LinearLayout) list.getAdapter().getView(1, null, list);
        assertEquals("Build 212", ((TextView) row.findViewById(R.id.textViewBuild)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.textViewChangelogEntry)).getText().toString().startsWith("New:\n\u2022 Location"));
        // previous starts at Integer.MAX_VALUE, so the first build number always passes.
        int previous = Integer.MAX_VALUE;
        for (int i = 1; i < list.getCount(); i++) {
            // Java evaluates the left operand first, so the old previous is compared before the
            // assignment stores the new number. For example, 212 > 211 passes and previous becomes
            // 211. Strictly decreasing also rules out repeated build numbers.
            assertTrue(previous > (previous = ((IChangeHandler) list.getItemAtPosition(i)).getBuildNumber()));
        }
        // After the loop, previous holds the last and oldest build number listed.
        assertEquals(184, previous);
    }

    @Test
    public void englishManual() {
        assertEquals("file:///android_asset/manual_en.html", shownManual());
    }

    /**
     * The "de" qualifier runs this test with a German locale, so the German asset must be the one
     * loaded.
     */
    @Test
    @Config(qualifiers = "de")
    public void germanManual() {
        assertEquals("file:///android_asset/manual_de.html", shownManual());
    }

    static String shownManual() {
        WebView view = Robolectric.buildActivity(ActivityDisplayManual.class).setup().get().findViewById(R.id.manualWebview);
        // getLastLoadedUrl returns the URL last passed to loadUrl on the shadowed WebView.
        return shadowOf(view).getLastLoadedUrl();
    }
}
