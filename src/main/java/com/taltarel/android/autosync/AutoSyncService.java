/*
 * Each start takes a wake lock, registers a listener on the app event bus under a fixed source
 * name, then asks UserActionTrigger to handle all web contacts in manual or auto mode. When the
 * bus reports FinishedDownloadingWebContacts, the work moves to the main thread. There it removes
 * the listener, refreshes the sync widget, sets an alarm for the next start, then releases the
 * wake lock and stops. The listener under this source from an earlier start is removed before the
 * new one is added. START_NOT_STICKY keeps the system from recreating the service after it is
 * killed.
 */
package com.taltarel.android.autosync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.ntbab.network.ComplexConfigSyncMode;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.ApplicationStateListener;
import com.taltarel.android.useractions.UserActionTrigger;
import com.taltarel.android.widgets.SyncWidgetProvider;

/**
 * Syncs the configurations while holding a wake lock, then schedules its next run from the
 * auto-sync interval setting and stops. Started with EXTRA_MANUAL_SYNC (the widget's sync button)
 * it syncs every configuration and shows the results.
 */
public class AutoSyncService extends BaseService {

    public static final String EXTRA_MANUAL_SYNC = "manualSync";

    private static final String LISTENER_SOURCE = "AutoSyncService";
    private static final int REQUEST_CODE_ALARM = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Held until ShutDown, so the device stays awake for the whole sync.
        RequestWakeLock();

        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AppState.getInstance().getAppEvents().removeStateListener(LISTENER_SOURCE);
        AppState.getInstance().getAppEvents().addStateListener(LISTENER_SOURCE, new ApplicationStateListener() {
            public void ApplicationStateEventOccurred(ApplicationStateEvent evt) {
                if (evt.get_applicationState() == ApplicationState.FinishedDownloadingWebContacts) {
                    // Fired on the sync's thread while AppEvents iterates its listeners, so the
                    // listener is removed and the rest done on the main thread.
                    mainHandler.post(new Runnable() {
                        public void run() {
                            FinishedSync();
                        }
                    });
                }
            }
        });

        // A null intent, or one without the extra, runs as an auto sync.
        boolean manualSync = intent != null && intent.getBooleanExtra(EXTRA_MANUAL_SYNC, false);
        MyLogger.Log(MessageType.Debug, "Auto sync service started, manual: " + manualSync);
        if (manualSync) {
            new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.ManualSyncMode, true, false);
        } else {
            new UserActionTrigger().HandleAllWebContacts(ComplexConfigSyncMode.AutoSyncMode, false, true);
        }
        return START_NOT_STICKY;
    }

    private void FinishedSync() {
        // Removed so a later finished event from another sync does not run this shutdown a second
        // time.
        AppState.getInstance().getAppEvents().removeStateListener(LISTENER_SOURCE);
        SyncWidgetProvider.forceUpdate(this);
        // A failure to schedule is only logged, so ShutDown still releases the wake lock; no
        // further auto sync follows until something starts the service again.
        try {
            ScheduleNextRun();
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error scheduling the next auto sync!");
        }
        ShutDown();
    }

    private void ScheduleNextRun() {
        // Wall-clock time of the next start: with the one-hour default, a sync finishing at 10:00
        // schedules 11:00.
        long nextRun = System.currentTimeMillis() + AppState.getInstance().getSettings().GetAutoSyncIntervall();
        // The same request code and an equal intent give the same PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes, so each schedule replaces the previous alarm instead of
        // adding one. The intent carries no extras, so the next start runs in auto mode.
        PendingIntent operation = PendingIntent.getService(this, REQUEST_CODE_ALARM,
                ServiceHelper.HELPER.getAutoSyncServiceIntentQueue(this),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP wakes the device at that wall-clock time, and allow-while-idle lets the alarm
        // fire while the device is idle.
        new AlarmManagerCompat(this).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextRun, operation);
        MyLogger.Log(MessageType.Debug, "Next auto sync scheduled at " + nextRun);
    }

    @Override
    protected void ShutDown() {
        ReleaseWakeLock();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only runs when started.
        return null;
    }
}
