/*
 * Stand-in for the device's Contacts Provider (authority com.android.contacts), which Robolectric
 * lacks. It keeps the tables and columns this app uses - raw_contacts, data and groups - in an
 * SQLite database of its own (one in-memory database per provider instance) and does the host's
 * work on them: insert, query, update, delete and applyBatch (with back references, in one
 * transaction). A write by a caller that is not a sync adapter (no caller_is_syncadapter=true on
 * the Uri) sets dirty=1 on the raw contact or group; such a delete of a raw contact or group only
 * marks it deleted=1 and dirty=1, while a sync adapter's delete removes the row (and a raw
 * contact's data rows). Register it with
 *   Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
 */
package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContactsProviderStandIn extends ContentProvider {
    private static final String RAW = "raw_contacts", DATA = "data", GROUPS = "groups";
    private static final String[] TABLES = {RAW, DATA, GROUPS};
    private static final String SYNC = "sync1, sync2, sync3, sync4, ";
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(ContactsContract.AUTHORITY, TABLES[i], 2 * i);
            MATCHER.addURI(ContactsContract.AUTHORITY, TABLES[i] + "/#", 2 * i + 1);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name, account_type,"
                        + " sourceid, " + SYNC + "dirty INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, version INTEGER DEFAULT 1)");
                StringBuilder cols = new StringBuilder();
                for (int i = 1; i <= 15; i++) cols.append("data").append(i).append(", ");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, " + cols + "is_primary INTEGER DEFAULT 0, data_version INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name, account_type, title,"
                        + " sourceid, " + SYNC + "dirty INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0,"
                        + " group_visible INTEGER DEFAULT 0, should_sync INTEGER DEFAULT 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table a Uri names; throws for any other Uri. */
    private static String table(Uri uri) {
        int m = MATCHER.match(uri);
        if (m < 0) throw new IllegalArgumentException("Unknown Uri " + uri);
        return TABLES[m / 2];
    }

    /** The selection, narrowed to the row of an id Uri. */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) % 2 == 0) return selection;
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? id : id + " AND (" + selection + ")";
    }

    private static boolean isSyncAdapter(Uri uri) {
        return "true".equalsIgnoreCase(uri.getQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER));
    }

    /** Ids of the rows of a table a selection matches (for data rows: their raw contacts). */
    private Set<Long> ids(String table, String column, String selection, String[] args) {
        Set<Long> ids = new LinkedHashSet<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{column}, selection, args, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    /** A raw contact changed: its version goes up, and dirty=1 unless a sync adapter changed it. */
    private void touchRawContacts(Set<Long> rawIds, boolean syncAdapter) {
        String set = syncAdapter ? "version=version+1" : "version=version+1, dirty=1";
        for (long id : rawIds) helper.getWritableDatabase().execSQL("UPDATE raw_contacts SET " + set + " WHERE _id=?", new Object[]{id});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        boolean sync = isSyncAdapter(uri);
        if (!sync && !DATA.equals(table)) v.put("dirty", 1);
        long id = helper.getWritableDatabase().insertOrThrow(table, null, v);
        if (DATA.equals(table)) {
            Set<Long> raw = new LinkedHashSet<>();
            raw.add(v.getAsLong("raw_contact_id"));
            touchRawContacts(raw, sync);
        }
        return ContentUris.withAppendedId(Uri.parse("content://" + ContactsContract.AUTHORITY + "/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri), where = where(uri, selection);
        boolean sync = isSyncAdapter(uri);
        ContentValues v = new ContentValues(values);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (DATA.equals(table)) {
            Set<Long> ids = ids(DATA, "_id", where, selectionArgs);
            Set<Long> raw = ids(DATA, "raw_contact_id", where, selectionArgs);
            int n = db.update(DATA, v, where, selectionArgs);
            for (long id : ids) db.execSQL("UPDATE data SET data_version=data_version+1 WHERE _id=?", new Object[]{id});
            touchRawContacts(raw, sync);
            return n;
        }
        if (!sync) v.put("dirty", 1);
        if (RAW.equals(table)) {
            Set<Long> raw = ids(RAW, "_id", where, selectionArgs);
            int n = db.update(RAW, v, where, selectionArgs);
            touchRawContacts(raw, true);
            return n;
        }
        return db.update(table, v, where, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri), where = where(uri, selection);
        boolean sync = isSyncAdapter(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (DATA.equals(table)) {
            Set<Long> raw = ids(DATA, "raw_contact_id", where, selectionArgs);
            int n = db.delete(DATA, where, selectionArgs);
            touchRawContacts(raw, sync);
            return n;
        }
        if (!sync) {
            ContentValues v = new ContentValues();
            v.put("deleted", 1);
            v.put("dirty", 1);
            return db.update(table, v, where, selectionArgs);
        }
        if (RAW.equals(table)) {
            for (long id : ids(RAW, "_id", where, selectionArgs)) db.delete(DATA, "raw_contact_id=?", new String[]{String.valueOf(id)});
        }
        return db.delete(table, where, selectionArgs);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            for (int i = 0; i < results.length; i++) results[i] = operations.get(i).apply(this, results, i);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
