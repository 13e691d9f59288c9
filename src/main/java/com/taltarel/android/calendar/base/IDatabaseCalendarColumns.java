package com.taltarel.android.calendar.base;

/**
 * Column names of the calendar provider's calendars table, which differ between Android
 * versions.
 */
public interface IDatabaseCalendarColumns {

    String getID();

    String getSelected();

    String getName();

    String getDisplayname();

    String getOwneraccount();

    String getTimezone();

    String getColor();

    String getAccesslevel();

    String getSyncevents();

    String getSyncaccounttype();

    String getSyncaccount();
}
