/*
 * Checks that CalendarAccessBase.GetCalendarCursor queries the calendar authority with the table
 * name as the URI path and passes projection and selection on unchanged. A fake provider
 * registered under "com.android.calendar" stores the arguments it receives and answers with a
 * one-row cursor that the test reads back.
 */
package com.taltarel.android.calendar.base;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.taltarel.android.appstate.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarAccessBaseTest {
    /**
     * These are static so the provider instance Robolectric creates and the test method share
     * them; each query overwrites them.
     */
    static Uri uri;
    static String[] projection;
    static String selection;

    public static class CalendarProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            uri = u; projection = p; selection = s;
            // The cursor's columns are the requested projection, so the two values in the row fill
            // the id and display name columns in that order.
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(new Object[] {7, "Work"});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cursorQueriesCalendarTable() {
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        DatabaseCalendarColumnsICS columns = new DatabaseCalendarColumnsICS();
        String[] wanted = {columns.getID(), columns.getDisplayname()};
        // The column names come from the ICS column class; the asserts pin them to "_id",
        // "calendar_displayName" and "sync_events".
        String where = columns.getSyncevents() + "=1";

        Cursor cursor = CalendarAccessBase.GetCalendarCursor(wanted, where, "calendars");

        assertEquals(Uri.parse("content://com.android.calendar/calendars"), uri);
        assertArrayEquals(new String[] {"_id", "calendar_displayName"}, projection);
        assertEquals("sync_events=1", selection);
        assertTrue(cursor.moveToFirst());
        // Column 1 holds the display name "Work" that the fake provider put in its single row.
        assertEquals("Work", cursor.getString(1));
        cursor.close();
    }
}
