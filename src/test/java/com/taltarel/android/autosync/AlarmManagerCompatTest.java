package com.taltarel.android.autosync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerCompatTest {

    @Test
    public void exactAlarmIsScheduledAtTriggerTime() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent("sync"), PendingIntent.FLAG_IMMUTABLE);

        new AlarmManagerCompat(context).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 123456L, operation);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(123456L, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        assertSame(operation, alarm.operation);
    }
}
