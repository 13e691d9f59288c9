/*
 * Runs one pass of AutoSyncService under Robolectric against two local-file configurations that
 * read the same vCard file. One is due; the other has a stored sync state that makes it recent.
 * The test checks the order of events, that only the due configuration gets a new sync state, and
 * that a widget shows the result. It also checks that the service stops itself and drops its wake
 * lock, and that the next run is scheduled one interval later as an RTC_WAKEUP alarm.
 */
package com.taltarel.android.autosync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.TextView;

import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.R;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.WebContactConnectionType;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.widgets.SyncWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoSyncServiceTest {

    @Test
    public void autoSyncRunSyncsWhatIsDueRedrawsTheWidgetSchedulesTheNextRunAndStops() throws Exception {
        AppTestSupport.setUpDevice();
        Context context = RuntimeEnvironment.getApplication();
        // A temporary file with one minimal vCard in CRLF lines serves as the source for both
        // configurations.
        File file = File.createTempFile("contacts", ".vcf");
        Files.write(file.toPath(), "BEGIN:VCARD\r\nFN:Ann\r\nEND:VCARD\r\n".getBytes());
        DBAppWebContactEntry due = AppTestSupport.configure("Due", WebContactConnectionType.LocalFile,
                ESyncDirection.OneWayServerToClientOptimized, Uri.fromFile(file).toString());
        // synced a moment ago: not due on the global interval setting (one hour)
        DBAppWebContactEntry recent = AppTestSupport.configure("Recent", WebContactConnectionType.LocalFile,
                ESyncDirection.OneWayServerToClientOptimized, Uri.fromFile(file).toString());
        SyncStateStorage states = new SyncStateStorage(context);
        // The stored report claims errors with the description "earlier". Because Recent is not
        // synced, that description is still its last state afterwards.
        states.addSyncStateDownload(new ISyncStateReport() {
            public boolean get_haveErrorsOccured() { return true; }
            public String getSyncStateDescription() { return "earlier"; }
        }, recent.getDatabaseId());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // A widget of the sync provider is created so the test can read the state the service
        // draws into it.
        int widgetId = widgets.createWidget(SyncWidgetProvider.class, R.layout.new_widget_sync);
        List<ApplicationState> events = AppTestSupport.recordEvents();
        // The time taken before the service starts gives the lower bound for the alarm's trigger
        // time.
        long start = System.currentTimeMillis();

        // The intent comes from ServiceHelper, as when the app itself starts the service;
        // startCommand(0, 1) delivers it with flags 0 and start id 1.
        AutoSyncService service = Robolectric.buildService(AutoSyncService.class,
                ServiceHelper.HELPER.getAutoSyncServiceIntentQueue(context)).create().startCommand(0, 1).get();
        // The latest wake lock is the one taken during start; it must exist now and be released by
        // the end.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wakeLock);

        AppTestSupport.waitFor(events, ApplicationState.FinishedDownloadingWebContacts);
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 seconds, idling the main looper, until the service has called
        // stopSelf.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }

        // The first recorded event must be the start of the download, so nothing else ran before
        // the sync.
        assertEquals(ApplicationState.StartDownloadingWebContacts, events.get(0));
        assertFalse(states.getLastSyncState(due.getDatabaseId()).hasFailed());
        assertEquals("earlier", states.getLastSyncState(recent.getDatabaseId()).getDescription());
        // "State: OK" comes from Due's successful run, not from Recent's stored failure.
        assertEquals("State: OK", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.lastSyncState)).getText().toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(wakeLock.isHeld());

        long interval = AppState.getInstance().getSettings().GetAutoSyncIntervall();
        // The default interval is 60 * 60 * 1000 = 3,600,000 ms, one hour.
        assertEquals(60 * 60 * 1000L, interval);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time must lie between start + interval and now + interval, so it was
        // computed from the clock while the service ran.
        assertTrue(alarm.getTriggerAtMs() >= start + interval);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + interval);
        // The alarm's PendingIntent targets AutoSyncService itself, so the next run starts the
        // service again.
        assertEquals(AutoSyncService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
