package com.taltarel.android;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.ContactsContract;

import com.ntbab.activities.datatypes.ESyncDirection;
import com.simpledata.DatabaseId;
import com.taltarel.android.activitiesnew.ActivityNormalMain;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.ApplicationStateListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubs.contacts.ContactsProviderStandIn;

/**
 * What the tests share: the host's parts (the device's contacts) and waiting for the app's
 * background work, which reports through the app's events.
 */
public class AppTestSupport {

    public static final String CardDAVUrl = System.getProperty("carddav.url", "http://127.0.0.1:5232/");

    /**
     * Registers the stand-in for the device's contacts, mounts the external storage and hands the
     * app its context, as the host and the app's services do.
     */
    public static void setUpDevice() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
        // a new process: no main screen of an earlier test listens to the app's events
        AppState.getInstance().getAppEvents().removeStateListener(ActivityNormalMain.class.getName());
    }

    /**
     * Stores an active configuration with its own sync account, logging in as the user test.
     */
    public static DBAppWebContactEntry configure(String name, WebContactConnectionType type, ESyncDirection direction, String url) {
        AndroidAccountManagement.CreateSyncAccount(name);
        DBAppWebContactEntry entry = new DBAppWebContactEntry(DatabaseId.undefined());
        entry.setName(name);
        entry.setURL(url);
        entry.setUsername("test");
        entry.setPassword("test");
        entry.setAndroidSyncAccountName(name);
        entry.setConnectionType(type);
        entry.setSyncDirection(direction);
        DBAppAccessLayer.UpdateOrInsert(entry);
        return entry;
    }

    /**
     * Creates an address book of the user test on the Radicale of .ci/servers (URL from the
     * system property carddav.url) at a new path; returns its URL.
     */
    public static String createAddressBook(String name) throws IOException {
        String url = HttpUrl.get(CardDAVUrl).resolve("test/" + name.toLowerCase() + "-" + UUID.randomUUID() + "/").toString();
        String body = "<D:mkcol xmlns:D=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:carddav\"><D:set><D:prop>"
                + "<D:resourcetype><D:collection/><C:addressbook/></D:resourcetype><D:displayname>" + name
                + "</D:displayname></D:prop></D:set></D:mkcol>";
        Request request = new Request.Builder().url(url).header("Authorization", Credentials.basic("test", "test"))
                .method("MKCOL", RequestBody.create(MediaType.parse("application/xml"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.toString(), response.code() == HttpURLConnection.HTTP_CREATED);
        }
        return url;
    }

    /**
     * The state events the app fires from now on, in order.
     */
    public static List<ApplicationState> recordEvents() {
        final List<ApplicationState> events = Collections.synchronizedList(new ArrayList<ApplicationState>());
        AppState.getInstance().getAppEvents().removeStateListener("recorder");
        AppState.getInstance().getAppEvents().addStateListener("recorder", new ApplicationStateListener() {
            public void ApplicationStateEventOccurred(ApplicationStateEvent evt) {
                events.add(evt.get_applicationState());
            }
        });
        return events;
    }

    /**
     * Runs the main looper until the state was fired (background work posts to it).
     */
    public static void waitFor(List<ApplicationState> events, ApplicationState state) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!events.contains(state) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // the other listeners of the event (the user information display) still post to the looper
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(state + " in " + events, events.contains(state));
    }
}
