/*
 * Finds, creates and removes the contacts groups that carry category titles, always within one
 * address book. Every query is scoped by accountSelection and accountArgs, which ContactExport
 * uses as well. A null account name selects the device-local address book. Inserts and deletes go
 * through the sync-adapter uri. The resolver is fetched from AppState's application context on
 * each call.
 */
package com.taltarel.android.devicecontacthandling;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import com.MessageLog.MyLogger;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appstate.AppState;

import java.util.List;

/**
 * The device groups that stand for vCard CATEGORIES: one group per title and address book.
 */
public class GroupManagement {

    private ContentResolver getResolver() {
        return AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
    }

    /**
     * The uri for writes of the app as the contacts' sync adapter, which leave them clean.
     */
    public static Uri AsSyncAdapter(Uri uri) {
        // With CALLER_IS_SYNCADAPTER set, the contacts provider leaves the rows it writes clean
        // rather than dirty, and a delete removes the row instead of only flagging it deleted.
        return uri.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
    }

    /**
     * The row id of the group with the title in the address book, created when missing.
     */
    public long GetOrCreateGroup(String accountName, String accountType, String title) {
        // Groups flagged deleted are excluded, so one of those is never reused; a new group is
        // created instead.
        String where = Groups.TITLE + " = ? AND " + Groups.DELETED + " = 0 AND " + accountSelection(accountName, Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE);
        // The title goes first because its placeholder leads the where clause; for the local
        // address book the arguments are just the title.
        Cursor cursor = getResolver().query(Groups.CONTENT_URI, new String[] { Groups._ID }, where,
                accountArgs(title, accountName, accountType), null);
        try {
            // When several groups share the title, the first one returned is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(Groups.TITLE, title);
        values.put(Groups.ACCOUNT_NAME, accountName);
        values.put(Groups.ACCOUNT_TYPE, accountType);
        // Created visible, so its members show in group views.
        values.put(Groups.GROUP_VISIBLE, 1);
        // The insert returns the new row's uri, whose last segment is its id: ".../groups/42"
        // gives 42.
        return Long.parseLong(getResolver().insert(AsSyncAdapter(Groups.CONTENT_URI), values).getLastPathSegment());
    }

    /**
     * The title of the group with the row id, null when there is none.
     */
    public String GetGroupTitle(long groupId) {
        // No deleted filter here, so a group flagged deleted still yields its title.
        Cursor cursor = getResolver().query(Groups.CONTENT_URI, new String[] { Groups.TITLE }, Groups._ID + " = ?",
                new String[] { Long.toString(groupId) }, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes the groups left without members in the address books of the entries' contacts.
     */
    public void CleanUpCategorieGroups(List<DBAppVCardEntry> entries) {
        // Any exception is logged and swallowed, and the entries after the one that failed are
        // then skipped.
        try {
            for (DBAppVCardEntry entry : entries) {
                // The address book is looked up from the raw contact; an entry whose contact is
                // gone is skipped. An address book is scanned once for each entry that lives in
                // it.
                Cursor account = getResolver().query(RawContacts.CONTENT_URI, new String[] { RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE },
                        RawContacts._ID + " = ?", new String[] { Long.toString(entry.getRawContactId()) }, null);
                if (account != null && account.moveToFirst()) {
                    removeEmptyGroups(account.getString(0), account.getString(1));
                }
                if (account != null) {
                    account.close();
                }
            }
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error cleaning up category groups.");
        }
    }

    private void removeEmptyGroups(String accountName, String accountType) {
        // Every group of the address book is checked, not only those created by GetOrCreateGroup.
        Cursor groups = getResolver().query(Groups.CONTENT_URI, new String[] { Groups._ID },
                accountSelection(accountName, Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE), accountArgs(null, accountName, accountType), null);
        while (groups != null && groups.moveToNext()) {
            String groupId = Long.toString(groups.getLong(0));
            // Members are the group-membership data rows that point at this group's id.
            Cursor members = getResolver().query(Data.CONTENT_URI, new String[] { Data._ID },
                    Data.MIMETYPE + " = ? AND " + GroupMembership.GROUP_ROW_ID + " = ?",
                    new String[] { GroupMembership.CONTENT_ITEM_TYPE, groupId }, null);
            // A group is deleted only when the count is known to be zero; a null cursor keeps it.
            if (members != null && members.getCount() == 0) {
                getResolver().delete(AsSyncAdapter(Groups.CONTENT_URI), Groups._ID + " = ?", new String[] { groupId });
            }
            if (members != null) {
                members.close();
            }
        }
        if (groups != null) {
            groups.close();
        }
    }

    /**
     * Selects the address book; the device-local one has no account (null name and type).
     */
    static String accountSelection(String accountName, String nameColumn, String typeColumn) {
        // Example: ("a", n, t) gives "n = ? AND t = ?", and a null name gives "n IS NULL AND t IS
        // NULL", with no placeholders.
        return accountName == null ? nameColumn + " IS NULL AND " + typeColumn + " IS NULL"
                : nameColumn + " = ? AND " + typeColumn + " = ?";
    }

    /**
     * Builds the arguments in placeholder order, with first as the optional leading argument.
     * (null, null, x) gives null; ("T", null, x) gives {"T"}; (null, "a", "t") gives {"a", "t"};
     * ("T", "a", "t") gives {"T", "a", "t"}. The type is ignored when the name is null.
     */
    static String[] accountArgs(String first, String accountName, String accountType) {
        if (accountName == null) {
            return first == null ? null : new String[] { first };
        }
        return first == null ? new String[] { accountName, accountType } : new String[] { first, accountName, accountType };
    }
}
