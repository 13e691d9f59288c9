/*
 * Maps each event field of IDatabaseAppointmentsColumns to a fixed column-name string.
 * DatabaseAppointmentsColumnsICS returns the same names except for the original-event id,
 * visibility and transparency fields, so code that goes through the interface works with either
 * set. Nothing here is computed. Each getter returns a literal.
 */
package com.taltarel.android.calendar.base;

public class DatabaseAppointmentsColumnsBelowICS implements
        IDatabaseAppointmentsColumns
{
    @Override
    public String getCalendarID()
    {
        return "calendar_id";
    }

    @Override
    public String getId()
    {
        return "_id";
    }

    @Override
    public String getSyncDirty()
    {
        return "_sync_dirty";
    }

    @Override
    public String getHasAttendeeData()
    {
        return "hasAttendeeData";
    }

    @Override
    public String getEventTimezone()
    {
        return "eventTimezone";
    }

    @Override
    public String getDeleted()
    {
        return "deleted";
    }

    @Override
    public String getExdate()
    {
        return "exdate";
    }

    @Override
    public String getRrule()
    {
        return "rrule";
    }

    @Override
    public String getRdate()
    {
        return "rdate";
    }

    @Override
    public String getDuration()
    {
        return "duration";
    }

    @Override
    public String getOriginalSyncId()
    {
        return "original_sync_id";
    }

    @Override
    public String getOriginalInstanceTime()
    {
        return "originalInstanceTime";
    }

    @Override
    public String getOriginalAllDay()
    {
        return "originalAllDay";
    }

    /**
     * Returns "originalEvent", while the ICS set uses "original_id" for the same field.
     */
    @Override
    public String getOriginalId()
    {
        return "originalEvent";
    }

    @Override
    public String getAllDay()
    {
        return "allDay";
    }

    /**
     * Returns "visibility", while the ICS set names this field "accessLevel".
     */
    @Override
    public String getVisibility()
    {
        return "visibility";
    }

    /**
     * Returns "transparency", while the ICS set names this field "availability".
     */
    @Override
    public String getTransparency()
    {
        return "transparency";
    }

    /**
     * The status field is stored under "eventStatus", not "status", in both sets.
     */
    @Override
    public String getStatus()
    {
        return "eventStatus";
    }

    @Override
    public String getHasAlarm()
    {
        return "hasAlarm";
    }

    /**
     * The location field is stored under "eventLocation" in both sets.
     */
    @Override
    public String getLocation()
    {
        return "eventLocation";
    }

    @Override
    public String getDescription()
    {
        return "description";
    }

    @Override
    public String getTitle()
    {
        return "title";
    }

    @Override
    public String getDtstart()
    {
        return "dtstart";
    }

    @Override
    public String getDtend()
    {
        return "dtend";
    }
}
