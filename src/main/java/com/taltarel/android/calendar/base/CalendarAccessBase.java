/*
 * Builds calendar content-provider URIs and runs queries against them. The authority is chosen by
 * SDK level: "com.android.calendar" from FROYO on, "calendar" before it. All three query overloads
 * get their ContentResolver from the application context held by AppState, and they pass null
 * selection arguments, so any where clause must be fully literal. The cursor is handed back as the
 * resolver returns it, and the caller must close it.
 */
package com.taltarel.android.calendar.base;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.taltarel.android.appstate.AppState;

public class CalendarAccessBase
{
    private static final String BASE_CALENDAR_PATH_2_2 = "com.android.calendar";
    private static final String BASE_CALENDAR_PATH_PRE_2_2 = "calendar";
    
    private static final String BASE_CALENDAR_URI_2_2 = "content://com.android.calendar/";
    private static final String BASE_CALENDAR_URI_PRE_2_2 = "content://calendar/";
    
    public static Uri GetBaseCalendarURI(String table)
    {
        Uri baseUri;
        String suffix = table;
        
        if(suffix == null)
        {
            suffix = "";
        }
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            baseUri = Uri.parse(BASE_CALENDAR_URI_2_2 + suffix);
        }
        else
        {
            baseUri = Uri.parse(BASE_CALENDAR_URI_PRE_2_2 + suffix);
        }
                
        return baseUri;
    }
    
    /**
     * Returns the authority alone, without scheme or slash, chosen by the same SDK check as
     * GetBaseCalendarURI.
     */
    public static String GetBaseCalendarPath()
    {
        String path;
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            path = BASE_CALENDAR_PATH_2_2;
        }
        else
        {
            path = BASE_CALENDAR_PATH_PRE_2_2;
        }
        
        return path;
    }
    
    /**
     * Resolves the table through GetBaseCalendarURI. A null where clause selects all rows, and the
     * sortOrder is passed straight to the provider.
     */
    public static Cursor GetCalendarCursor(String[] columns, String where,
            String table, String sortOrder)
    {
        final ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        
        Uri tablePath = GetBaseCalendarURI(table);
        
        return resolver.query(tablePath, columns, where,
                              null, sortOrder);
    }
    
    /**
     * Same as the four-argument overload, but leaves the order to the provider's default.
     */
    public static Cursor GetCalendarCursor(String[] columns, String where,
            String table)
    {
        final ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        
        Uri tablePath = GetBaseCalendarURI(table);
        
        return resolver.query(tablePath, columns, where,
                              null, null);
    }
    
    /**
     * Takes a ready-made Uri, such as one with a row id already appended, and queries it without
     * any selection or sort.
     */
    public static Cursor GetCalendarCursor(String[] columns, Uri tablePath)
    {
        final ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        
        return resolver.query(tablePath, columns, null,
                              null, null);
    }
    
}
