/*
 * Maps web contact configurations and their vCard entries to and from two SQLite tables. Each call
 * opens a new DBHelper and closes it in a finally block. Every write method is static synchronized
 * on the class, so writes from different threads run one at a time; the reads are instance methods
 * and are not synchronized. UpdateOrInsert chooses between insert and update by whether the
 * entry's DatabaseId is defined, and hands the resulting id back to the entry. A vCard row points
 * to its configuration through the configuration's _id, and Delete uses that link to remove a
 * configuration's vCards first.
 */
package com.taltarel.android.appdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.simpledata.DatabaseId;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.network.CardDAVProviderApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the web contact configurations and the vCards imported for them, each in its own
 * database of one table (DBHelper names the table after the database). Enums are stored by name.
 */
public class DBAppAccessLayer {

    /**
     * Passed to every DBHelper, for both databases.
     */
    private static final int DatabaseVersion = 1;

    private static final String WebContactTable = "webcontacts";
    private static final String VCardTable = "vcardentries";

    /**
     * Primary key of both tables; store, the deletes and the queries select rows by it.
     */
    private static final String ColId = "_id";

    private static final String ColName = "name";
    private static final String ColURL = "url";
    private static final String ColUsername = "username";
    private static final String ColPassword = "password";
    private static final String ColAndroidSyncAccountName = "androidsyncaccountname";
    private static final String ColActive = "active";
    private static final String ColSyncDirection = "syncdirection";
    private static final String ColConnectionType = "connectiontype";
    private static final String ColCardDAVProvider = "carddavprovider";
    /**
     * Holds the interval in milliseconds, not an enum name.
     */
    private static final String ColAutoSyncIntervall = "autosyncintervall";
    private static final String ColLastSyncSucessfull = "lastsyncsucessfull";

    /**
     * Holds the _id of the owning web contact row. Since the two tables live in separate
     * databases, no foreign key links them, and Delete of a configuration removes these rows
     * itself.
     */
    private static final String ColWebContactId = "webcontactid";
    private static final String ColUid = "uid";
    private static final String ColRawContactId = "rawcontactid";
    private static final String ColContentHash = "contenthash";
    private static final String ColServerHref = "serverhref";
    private static final String ColServerETag = "serveretag";

    /**
     * With AUTOINCREMENT, SQLite never reuses the id of a deleted row. The TEXT columns for
     * active, sync direction, connection type, provider and last sync hold enum names.
     */
    private static final String WebContactCreation = "CREATE TABLE " + WebContactTable + " ("
            + ColId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ColName + " TEXT, " + ColURL + " TEXT, " + ColUsername + " TEXT, " + ColPassword + " TEXT, "
            + ColAndroidSyncAccountName + " TEXT, " + ColActive + " TEXT, " + ColSyncDirection + " TEXT, "
            + ColConnectionType + " TEXT, " + ColCardDAVProvider + " TEXT, "
            + ColAutoSyncIntervall + " INTEGER, " + ColLastSyncSucessfull + " TEXT)";

    private static final String VCardCreation = "CREATE TABLE " + VCardTable + " ("
            + ColId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ColWebContactId + " INTEGER, " + ColUid + " TEXT, " + ColRawContactId + " INTEGER, "
            + ColContentHash + " TEXT, " + ColServerHref + " TEXT, " + ColServerETag + " TEXT)";

    /**
     * The application context must already be set in AppState's running state. Callers close the
     * helper in finally, so no connection is kept between calls.
     */
    private static DBHelper openHelper(String creation, String table) {
        Context context = AppState.getInstance().getRunningState().getApplicationContext();
        return new DBHelper(context, creation, table, DatabaseVersion);
    }

    private static DBHelper webContactHelper() {
        return openHelper(WebContactCreation, WebContactTable);
    }

    private static DBHelper vCardHelper() {
        return openHelper(VCardCreation, VCardTable);
    }

    public List<DBAppWebContactEntry> GetAllDBAppWebContactEntrys() {
        List<DBAppWebContactEntry> entries = new ArrayList<DBAppWebContactEntry>();
        DBHelper helper = webContactHelper();
        try {
            // Rows come back ordered by _id, which with AUTOINCREMENT is insertion order.
            Cursor cursor = helper.getReadableDatabase().query(WebContactTable, null, null, null, null, null, ColId);
            try {
                while (cursor.moveToNext()) {
                    entries.add(readWebContact(cursor));
                }
            } finally {
                // The inner finally closes the cursor even when reading a row throws, such as on
                // an unknown enum name; the outer finally closes the helper.
                cursor.close();
            }
        } finally {
            helper.close();
        }
        return entries;
    }

    /**
     * Inserts an entry with an undefined id and gives it its new id; updates any other.
     */
    public static synchronized void UpdateOrInsert(DBAppWebContactEntry entry) {
        ContentValues values = new ContentValues();
        values.put(ColName, entry.getName());
        values.put(ColURL, entry.getURL());
        values.put(ColUsername, entry.getUsername());
        values.put(ColPassword, entry.getPassword());
        values.put(ColAndroidSyncAccountName, entry.getAndroidSyncAccountName());
        values.put(ColActive, nameOf(entry.getActive()));
        values.put(ColSyncDirection, nameOf(entry.getSyncDirection()));
        values.put(ColConnectionType, nameOf(entry.getConnectionType()));
        values.put(ColCardDAVProvider, nameOf(entry.getCardDAVProvider()));
        // A null interval is stored as UseGlobalSetting's milliseconds, so this path never writes
        // NULL to the column.
        values.put(ColAutoSyncIntervall, entry.getAutoSyncIntervall() == null
                ? WebContactAutoSyncIntervall.UseGlobalSetting.getMillisec()
                : entry.getAutoSyncIntervall().getMillisec());
        values.put(ColLastSyncSucessfull, nameOf(entry.getLastSyncSucessfull()));

        DBHelper helper = webContactHelper();
        try {
            // An insert returns the new row id and an update returns the same id; either way the
            // entry holds the id afterwards.
            entry.setDatabaseId(store(helper.getWritableDatabase(), WebContactTable, entry.getDatabaseId(), values));
        } finally {
            helper.close();
        }
    }

    /**
     * Deletes the entry together with the vCard entries stored for it.
     */
    public static synchronized void Delete(DBAppWebContactEntry entry) {
        // The same id argument serves both deletes: vCard rows match it on webcontactid, and the
        // configuration row matches it on _id.
        String[] id = idArgs(entry.getDatabaseId());
        DBHelper vCards = vCardHelper();
        try {
            // The vCard rows go first; if this delete throws, the configuration row is kept, so
            // vCard rows are never left without their configuration.
            vCards.getWritableDatabase().delete(VCardTable, ColWebContactId + " = ?", id);
        } finally {
            vCards.close();
        }
        DBHelper helper = webContactHelper();
        try {
            helper.getWritableDatabase().delete(WebContactTable, ColId + " = ?", id);
        } finally {
            helper.close();
        }
    }

    public List<DBAppVCardEntry> GetAllVCardDBEntriesForWebContact(DatabaseId webContactId) {
        return queryVCards(ColWebContactId + " = ?", idArgs(webContactId));
    }

    /**
     * The vCard entry of this web contact with this UID, or null when there is none.
     */
    public DBAppVCardEntry GetVCardDBEntryByUID(DatabaseId webContactId, String uid) {
        // A null uid returns null without running a query.
        if (uid == null) {
            return null;
        }
        List<DBAppVCardEntry> found = queryVCards(ColWebContactId + " = ? AND " + ColUid + " = ?",
                new String[] { Long.toString(webContactId.getId()), uid });
        // If several rows share the uid, the one with the lowest _id is returned, because
        // queryVCards orders by _id.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Inserts an entry with an undefined id and gives it its new id; updates any other.
     */
    public static synchronized void UpdateOrInsert(DBAppVCardEntry entry) {
        ContentValues values = new ContentValues();
        values.put(ColWebContactId, entry.getWebContactId().getId());
        values.put(ColUid, entry.getUid());
        values.put(ColRawContactId, entry.getRawContactId());
        values.put(ColContentHash, entry.getContentHash());
        values.put(ColServerHref, entry.getServerHref());
        values.put(ColServerETag, entry.getServerETag());

        DBHelper helper = vCardHelper();
        try {
            entry.setDatabaseId(store(helper.getWritableDatabase(), VCardTable, entry.getDatabaseId(), values));
        } finally {
            helper.close();
        }
    }

    public static synchronized void Delete(DBAppVCardEntry entry) {
        DBHelper helper = vCardHelper();
        try {
            helper.getWritableDatabase().delete(VCardTable, ColId + " = ?", idArgs(entry.getDatabaseId()));
        } finally {
            helper.close();
        }
    }

    private static DatabaseId store(SQLiteDatabase db, String table, DatabaseId id, ContentValues values) {
        // A null or undefined id means a new row. insertOrThrow throws an SQLException instead of
        // returning -1, so -1 never becomes an entry's id.
        if (id == null || !id.isDefined()) {
            return new DatabaseId(db.insertOrThrow(table, null, values));
        }
        // The number of changed rows is not checked; if no row has this id, nothing is written and
        // the id is still returned.
        db.update(table, values, ColId + " = ?", idArgs(id));
        return id;
    }

    private List<DBAppVCardEntry> queryVCards(String selection, String[] selectionArgs) {
        List<DBAppVCardEntry> entries = new ArrayList<DBAppVCardEntry>();
        DBHelper helper = vCardHelper();
        try {
            Cursor cursor = helper.getReadableDatabase().query(VCardTable, null, selection, selectionArgs, null, null, ColId);
            try {
                while (cursor.moveToNext()) {
                    DBAppVCardEntry entry = new DBAppVCardEntry();
                    // Columns are looked up by name, so their order in the table does not matter,
                    // and a missing column throws.
                    entry.setDatabaseId(new DatabaseId(cursor.getLong(cursor.getColumnIndexOrThrow(ColId))));
                    entry.setWebContactId(new DatabaseId(cursor.getLong(cursor.getColumnIndexOrThrow(ColWebContactId))));
                    entry.setUid(text(cursor, ColUid));
                    entry.setRawContactId(cursor.getLong(cursor.getColumnIndexOrThrow(ColRawContactId)));
                    entry.setContentHash(text(cursor, ColContentHash));
                    entry.setServerHref(text(cursor, ColServerHref));
                    entry.setServerETag(text(cursor, ColServerETag));
                    entries.add(entry);
                }
            } finally {
                cursor.close();
            }
        } finally {
            helper.close();
        }
        return entries;
    }

    private static DBAppWebContactEntry readWebContact(Cursor cursor) {
        DBAppWebContactEntry entry = new DBAppWebContactEntry(
                new DatabaseId(cursor.getLong(cursor.getColumnIndexOrThrow(ColId))));
        entry.setName(text(cursor, ColName));
        entry.setURL(text(cursor, ColURL));
        entry.setUsername(text(cursor, ColUsername));
        entry.setPassword(text(cursor, ColPassword));
        entry.setAndroidSyncAccountName(text(cursor, ColAndroidSyncAccountName));
        entry.setActive(valueOf(EComplexConfigActive.class, text(cursor, ColActive)));
        entry.setSyncDirection(valueOf(ESyncDirection.class, text(cursor, ColSyncDirection)));
        entry.setConnectionType(valueOf(WebContactConnectionType.class, text(cursor, ColConnectionType)));
        entry.setCardDAVProvider(valueOf(CardDAVProviderApp.class, text(cursor, ColCardDAVProvider)));
        // The stored milliseconds are turned back into an interval value by fromMilliseconds.
        entry.setAutoSyncIntervall(WebContactAutoSyncIntervall.fromMilliseconds(
                cursor.getLong(cursor.getColumnIndexOrThrow(ColAutoSyncIntervall))));
        entry.setLastSyncSucessfull(valueOf(LastSyncSucessfull.class, text(cursor, ColLastSyncSucessfull)));
        return entry;
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static String[] idArgs(DatabaseId id) {
        // Ids are passed as text arguments; SQLite converts them for the INTEGER column by type
        // affinity, so id 42 becomes "42" and still matches.
        return new String[] { Long.toString(id.getId()) };
    }

    private static String nameOf(Enum<?> value) {
        // A null enum becomes SQL NULL and is read back as null by valueOf.
        return value == null ? null : value.name();
    }

    private static <T extends Enum<T>> T valueOf(Class<T> type, String name) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant of the
        // type, so stored names must keep matching the enum constants.
        return name == null ? null : Enum.valueOf(type, name);
    }
}
