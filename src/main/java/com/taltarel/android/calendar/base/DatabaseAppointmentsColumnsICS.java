/*
 * Maps each event field of IDatabaseAppointmentsColumns to a fixed column-name string, mirroring
 * DatabaseAppointmentsColumnsBelowICS. Only three getters differ from that class: the
 * original-event id, visibility and transparency. All the other names are identical. Each getter
 * returns a literal.
 */
package com.taltarel.android.calendar.base;

public class DatabaseAppointmentsColumnsICS implements IDatabaseAppointmentsColumns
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
     * Returns "original_id", while the other set returns "originalEvent".
     */
    @Override
    public String getOriginalId()
    {
        return "original_id";
    }

    @Override
    public String getAllDay()
    {
        return "allDay";
    }

    /**
     * Visibility is read from "accessLevel" here, in place of "visibility".
     */
    @Override
    public String getVisibility()
    {
        return "accessLevel";
    }

    /**
     * Transparency is read from "availability" here, in place of "transparency".
     */
    @Override
    public String getTransparency()
    {
        return "availability";
    }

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
