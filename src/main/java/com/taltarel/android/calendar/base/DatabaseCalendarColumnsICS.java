/*
 * Supplies calendar-table column names through IDatabaseCalendarColumns from private constant
 * fields, matching DatabaseCalendarColumnsBelowICS field for field. Seven of the eleven values
 * differ from that class. The id, name, owner-account and sync-events names are shared.
 */
package com.taltarel.android.calendar.base;

public class DatabaseCalendarColumnsICS implements IDatabaseCalendarColumns
{
    private final String ID = "_id";
    /**
     * The selected getter returns "visible", while the other set returns "selected".
     */
    private final String Selected = "visible";
    private final String Name = "name";
    /**
     * Display name, timezone, color and access level carry a "calendar_" prefix here.
     */
    private final String DisplayName = "calendar_displayName";
    private final String OwnerAccount = "ownerAccount";
    private final String Timezone = "calendar_timezone";
    private final String Color = "calendar_color";
    private final String AccessLevel = "calendar_access_level";
    private final String SyncEvents = "sync_events";
    /**
     * Account type and name come from "account_type" and "account_name", while the other set uses
     * "_sync_"-prefixed names.
     */
    private final String SyncAccountType = "account_type";
    private final String SyncAccount = "account_name";
    
    @Override
    public String getID()
    {
        return ID;
    }

    @Override
    public String getSelected()
    {
        return Selected;
    }

    @Override
    public String getName()
    {
        return Name;
    }

    @Override
    public String getDisplayname()
    {
        return DisplayName;
    }

    @Override
    public String getOwneraccount()
    {
        return OwnerAccount;
    }

    @Override
    public String getTimezone()
    {
        return Timezone;
    }

    @Override
    public String getColor()
    {
        return Color;
    }

    @Override
    public String getAccesslevel()
    {
        return AccessLevel;
    }

    @Override
    public String getSyncevents()
    {
        return SyncEvents;
    }

    @Override
    public String getSyncaccounttype()
    {
        return SyncAccountType;
    }

    @Override
    public String getSyncaccount()
    {
        return SyncAccount;
    }
}
