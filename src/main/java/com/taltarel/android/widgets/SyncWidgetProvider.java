/*
 * Draws each home screen widget of this provider from the stored last sync state and wires its
 * button to start a manual sync. The system's onUpdate callback and forceUpdate both feed the same
 * static routine. That routine reads the sync state once, builds the two texts and one
 * PendingIntent, and then pushes a fresh RemoteViews to every widget id it was given.
 */
package com.taltarel.android.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ntbab.syncstate.SyncState;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.R;
import com.taltarel.android.autosync.AutoSyncService;
import com.taltarel.android.autosync.ServiceHelper;

import java.text.DateFormat;
import java.util.Date;

/**
 * Home screen widget: the app icon, the time and state of the last sync, and a button that starts
 * a manual sync through the auto-sync service.
 */
public class SyncWidgetProvider extends AppWidgetProvider {

    /**
     * Request code of the button's PendingIntent; with FLAG_UPDATE_CURRENT each redraw updates the
     * extras of the same PendingIntent instead of adding another one.
     */
    private static final int REQUEST_CODE_MANUAL_SYNC = 1;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        UpdateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Redraws every widget of this provider, e.g. after a sync.
     */
    public static void forceUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Asks the manager for every widget id registered for this provider class, so callers need
        // not know which widgets are placed.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SyncWidgetProvider.class));
        UpdateWidgets(context, appWidgetManager, appWidgetIds);
    }

    private static void UpdateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // With no widget placed there is nothing to draw, and the sync state storage is not read.
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }

        SyncState lastSyncState = new SyncStateStorage(context).getLastSyncState();
        String lastSyncDate;
        String lastSyncStateText;
        // Without a stored sync state the date line shows a default text and the state line stays
        // empty.
        if (lastSyncState == null) {
            lastSyncDate = context.getString(R.string.WidgetLastSyncDateDefault);
            lastSyncStateText = "";
        } else {
            // getTime() goes into Date(long), so it is taken as milliseconds since the epoch; it
            // is formatted as short date and time for the default locale.
            lastSyncDate = context.getString(R.string.WidgetLastSyncTimeTemplate,
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(lastSyncState.getTime())));
            lastSyncStateText = context.getString(R.string.DisplayWebContactLastSyncState) + " ";
            // Only a failed sync adds the stored description, after the failure text; a successful
            // one shows just the success text.
            if (lastSyncState.hasFailed()) {
                lastSyncStateText += context.getString(R.string.LastSyncFailed) + " " + lastSyncState.getDescription();
            } else {
                lastSyncStateText += context.getString(R.string.LastSyncWentWell);
            }
        }

        // The extra tells the service that the user started this sync; one PendingIntent is shared
        // by all widgets.
        Intent syncIntent = ServiceHelper.HELPER.getAutoSyncServiceIntentQueue(context);
        syncIntent.putExtra(AutoSyncService.EXTRA_MANUAL_SYNC, true);
        PendingIntent syncPendingIntent = PendingIntent.getService(context, REQUEST_CODE_MANUAL_SYNC, syncIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Each widget gets its own RemoteViews built from the same texts and intent, and
        // updateAppWidget replaces that widget's whole view.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_widget_sync);
            views.setTextViewText(R.id.lastSyncDate, lastSyncDate);
            views.setTextViewText(R.id.lastSyncState, lastSyncStateText);
            views.setOnClickPendingIntent(R.id.syncButton, syncPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
