/*
 * Supplies calendar-table column names through IDatabaseCalendarColumns from private constant
 * fields. DatabaseCalendarColumnsICS keeps the same field set, but seven of its eleven names
 * differ. Only the id, name, owner-account and sync-events names are shared.
 */
package com.taltarel.android.calendar.base;

public class DatabaseCalendarColumnsBelowICS implements IDatabaseCalendarColumns
{
    private final String ID = "_id";
    /**
     * The selected flag is named "selected" here, while the ICS set uses "visible".
     */
    private final String Selected = "selected";
    private final String Name = "name";
    /**
     * Display name, timezone, color and access level use short names here, while the ICS set
     * prefixes them with "calendar_".
     */
    private final String DisplayName = "displayName";
    private final String OwnerAccount = "ownerAccount";
    private final String Timezone = "timezone";
    private final String Color = "color";
    private final String AccessLevel = "access_level";
    private final String SyncEvents = "sync_events";
    /**
     * The account columns carry a "_sync_" prefix here, while the ICS set uses "account_type" and
     * "account_name".
     */
    private final String SyncAccountType = "_sync_account_type";
    private final String SyncAccount = "_sync_account";
    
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
