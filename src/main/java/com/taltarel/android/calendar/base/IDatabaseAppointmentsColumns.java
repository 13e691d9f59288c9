/*
 * Supplies the name of each column of the calendar provider's events table as a string, one getter
 * per column. Queries and value maps can be built through whichever implementation matches the
 * device instead of fixed constants.
 */
package com.taltarel.android.calendar.base;

/**
 * Column names of the calendar provider's events table, which differ between Android versions.
 */
public interface IDatabaseAppointmentsColumns {

    String getCalendarID();

    String getId();

    String getSyncDirty();

    String getHasAttendeeData();

    String getEventTimezone();

    String getDeleted();

    String getExdate();

    String getRrule();

    String getRdate();

    String getDuration();

    /**
     * The original-* columns link a changed instance of a recurring event back to that event.
     */
    String getOriginalSyncId();

    String getOriginalInstanceTime();

    String getOriginalAllDay();

    String getOriginalId();

    String getAllDay();

    String getVisibility();

    String getTransparency();

    String getStatus();

    String getHasAlarm();

    String getLocation();

    String getDescription();

    String getTitle();

    String getDtstart();

    String getDtend();
}
