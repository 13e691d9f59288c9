package com.taltarel.android.autosync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;

import com.taltarel.android.AppTestSupport;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoSyncServiceTest {

    @Test
    public void autoSyncRunSyncsSchedulesTheNextRunAndStops() throws Exception {
        AppTestSupport.setUpDevice();
        Context context = RuntimeEnvironment.getApplication();
        List<ApplicationState> events = AppTestSupport.recordEvents();
        long start = System.currentTimeMillis();

        AutoSyncService service = Robolectric.buildService(AutoSyncService.class,
                ServiceHelper.HELPER.getAutoSyncServiceIntentQueue(context)).create().startCommand(0, 1).get();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wakeLock);

        AppTestSupport.waitFor(events, ApplicationState.FinishedDownloadingWebContacts);
        long end = System.currentTimeMillis() + 30000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }

        assertEquals(ApplicationState.StartDownloadingWebContacts, events.get(0));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(wakeLock.isHeld());

        long interval = AppState.getInstance().getSettings().GetAutoSyncIntervall();
        assertEquals(60 * 60 * 1000L, interval);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= start + interval);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + interval);
        assertEquals(AutoSyncService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
