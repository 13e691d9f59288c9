/*
 * Checks under Robolectric that the sync widget reads "Never synced" at first and shows the last
 * sync time and an OK state once a download sync state is stored and the widget is refreshed. It
 * also checks that the widget's button starts the auto-sync service flagged as a manual sync. The
 * sync state must be stored before the forced update, and the view must be read again after it.
 */
package com.taltarel.android.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ntbab.syncstate.ISyncStateReport;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.R;
import com.taltarel.android.autosync.AutoSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SyncWidgetProviderTest {

    @Test
    public void widgetShowsTheLastSyncAndItsButtonStartsAManualSync() {
        AppTestSupport.setUpDevice();
        Application context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creating the widget through the shadow runs the provider's update, so the view already
        // holds text before any sync state exists.
        int widgetId = widgets.createWidget(SyncWidgetProvider.class, R.layout.new_widget_sync);

        assertEquals("Never synced", text(widgets.getViewFor(widgetId), R.id.lastSyncDate));

        // The report has no errors and an empty description, stored for database id 1; the "State:
        // OK" asserted below is expected from this error-free report.
        new SyncStateStorage(context).addSyncStateDownload(new ISyncStateReport() {
            public boolean get_haveErrorsOccured() {
                return false;
            }

            public String getSyncStateDescription() {
                return "";
            }
        }, new DatabaseId(1));
        SyncWidgetProvider.forceUpdate(context);

        // The view is fetched again because the one read earlier shows the widget from before the
        // forced update.
        View widget = widgets.getViewFor(widgetId);
        // Only the prefix is checked, since the rest is the sync time, which differs on each run.
        assertTrue(text(widget, R.id.lastSyncDate).startsWith("Last sync: "));
        assertEquals("State: OK", text(widget, R.id.lastSyncState));
        assertEquals("Sync now", text(widget, R.id.syncButton));

        // Robolectric records a started service instead of running it, so the click's result is
        // read from the application shadow's queue.
        widget.findViewById(R.id.syncButton).performClick();
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(AutoSyncService.class.getName(), started.getComponent().getClassName());
        // The default is false, so a missing extra fails the assertion just as a false one would.
        assertTrue(started.getBooleanExtra(AutoSyncService.EXTRA_MANUAL_SYNC, false));
    }

    /**
     * Throws a NullPointerException if the id is not in the view, or a ClassCastException if that
     * view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
