package com.taltarel.android;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.ContactsContract;

import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.ApplicationStateListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.contacts.ContactsProviderStandIn;

/**
 * What the tests share: the host's parts (the device's contacts) and waiting for the app's
 * background work, which reports through the app's events.
 */
public class AppTestSupport {

    /**
     * Registers the stand-in for the device's contacts, mounts the external storage and hands the
     * app its context, as the host and the app's services do.
     */
    public static void setUpDevice() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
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
        ShadowLooper.idleMainLooper();
        assertTrue(state + " in " + events, events.contains(state));
    }
}
