/*
 * Records one row per transfer of a configuration in a single SQLite table and reads the newest
 * row back as a SyncState. Downloads and uploads both go through addSyncState and then insert,
 * which stamps the current time. attachSyncStatisticsToLastSync later either fills the statistics
 * column of the newest row or adds a row of its own. Every database access opens a fresh DBHelper,
 * closes it in a finally block and runs under the one static Lock, so all instances serialise
 * their reads and writes.
 */
package com.ntbab.syncstate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.MessageLog.MyLogger;
import com.simpledata.DatabaseId;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.R;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appdatabase.DBHelper;
import com.taltarel.android.backup.SerialisationHelper;
import com.taltarel.android.network.directsync.carddav.INetworkOperationStateResult;

import java.io.Serializable;

/**
 * Stores a sync state for each transfer of a configuration (its own database of one table, as
 * DBHelper builds it): time, direction, failed or not, description, and the sync's statistics,
 * serialised with SerialisationHelper.
 */
public class SyncStateStorage {

    /**
     * Handed to DBHelper together with SyncStateCreation each time a helper is opened.
     */
    private static final int DatabaseVersion = 1;
    private static final String SyncStateTable = "syncstates";

    private static final String ColId = "_id";
    private static final String ColWebContactId = "webcontactid";
    private static final String ColTime = "time";
    /**
     * Holds the enum constant's name, which queryNewest reads back with valueOf, so renaming a
     * constant makes older rows throw when read.
     */
    private static final String ColDirection = "direction";
    /**
     * Stored as 1 or 0; readers treat any non-zero value as failed.
     */
    private static final String ColFailed = "failed";
    private static final String ColDescription = "description";
    /**
     * Holds SerialisationHelper text or SQL NULL; attachSyncStatisticsToLastSync treats NULL as
     * "the newest row has no statistics yet".
     */
    private static final String ColStatistics = "statistics";

    /**
     * The AUTOINCREMENT id grows with each insert, which lets NewestFirst break ties between rows
     * stored in the same millisecond.
     */
    private static final String SyncStateCreation = "CREATE TABLE " + SyncStateTable + " ("
            + ColId + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ColWebContactId + " INTEGER, "
            + ColTime + " INTEGER, " + ColDirection + " TEXT, " + ColFailed + " INTEGER, "
            + ColDescription + " TEXT, " + ColStatistics + " TEXT)";

    /**
     * Newest first; states of the same millisecond by the order they were stored.
     */
    private static final String NewestFirst = ColTime + " DESC, " + ColId + " DESC";

    /**
     * Static, so every SyncStateStorage instance, whatever its context, shares the same lock.
     */
    private static final Object Lock = new Object();

    private final Context context;

    public SyncStateStorage(Context context) {
        this.context = context;
    }

    /**
     * A new helper for each access; every caller closes it in a finally block.
     */
    private DBHelper openHelper() {
        return new DBHelper(context, SyncStateCreation, SyncStateTable, DatabaseVersion);
    }

    public void addSyncStateDownload(ISyncStateReport report, DatabaseId webContactId) {
        addSyncState(report, webContactId, EAffectedSyncDirection.Download);
    }

    public void addSyncStateUpload(ISyncStateReport report, DatabaseId webContactId) {
        addSyncState(report, webContactId, EAffectedSyncDirection.Upload);
    }

    private void addSyncState(ISyncStateReport report, DatabaseId webContactId, EAffectedSyncDirection direction) {
        // Nothing is written in this case, only a warning is logged; there is no exception.
        if (report == null || webContactId == null) {
            MyLogger.Warn("No sync state stored: no report or no configuration.");
            return;
        }
        // Statistics start out as NULL here, so a later attachSyncStatisticsToLastSync can fill
        // them into this row.
        insert(webContactId, direction, report.get_haveErrorsOccured(), report.getSyncStateDescription(), null);
    }

    private void insert(DatabaseId webContactId, EAffectedSyncDirection direction, boolean failed,
                        String description, String statistics) {
        ContentValues values = new ContentValues();
        values.put(ColWebContactId, webContactId.getId());
        // The time is taken at insertion, not from the report.
        values.put(ColTime, System.currentTimeMillis());
        values.put(ColDirection, direction.name());
        values.put(ColFailed, failed ? 1 : 0);
        // A null description is stored as an empty string, so rows written here never have a NULL
        // description.
        values.put(ColDescription, StringUtilsNew.ReturnStringOrNothing(description));
        values.put(ColStatistics, statistics);
        // The lock covers opening, inserting and closing; an SQLException from insertOrThrow
        // reaches the caller after the helper is closed.
        synchronized (Lock) {
            DBHelper helper = openHelper();
            try {
                helper.getWritableDatabase().insertOrThrow(SyncStateTable, null, values);
            } finally {
                helper.close();
            }
        }
    }

    /**
     * Attaches the statistics to the configuration's newest sync state. When it has none yet, or
     * its newest state carries statistics of an earlier sync already, a download state is added
     * for them. Statistics that report errors (INetworkOperationStateResult) mark the state failed.
     */
    public void attachSyncStatisticsToLastSync(DBAppWebContactEntry webContact, Serializable statistics) {
        if (webContact == null || webContact.getDatabaseId() == null || statistics == null) {
            MyLogger.Warn("No statistics attached: no configuration or no statistics.");
            return;
        }
        // Serialisation runs before the lock is taken, so it does not hold up other database
        // access.
        String serialised = SerialisationHelper.objectToString(statistics);
        // Only statistics that implement INetworkOperationStateResult can mark a failure; any
        // other Serializable is attached as not failed.
        boolean statisticsFailed = statistics instanceof INetworkOperationStateResult
                && ((INetworkOperationStateResult) statistics).getHaveErrorsOccured();
        // Null when nothing failed; insert turns that into an empty description.
        String failedDescription = statisticsFailed ? context.getString(R.string.syncStateErrorAndroidDataStorage) : null;

        synchronized (Lock) {
            DBHelper helper = openHelper();
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // Reads only this configuration's newest row (limit "1"); the positional indexes 0
                // to 3 below follow this projection order.
                Cursor cursor = db.query(SyncStateTable, new String[] { ColId, ColFailed, ColDescription, ColStatistics },
                        ColWebContactId + " = ?", new String[] { Long.toString(webContact.getDatabaseId().getId()) },
                        null, null, NewestFirst, "1");
                try {
                    // Example: a download row is stored with NULL statistics, and the first call
                    // fills that row. A second call finds the column set, falls through and adds a
                    // new Download row. No row at all also ends in an insert.
                    if (cursor.moveToFirst() && cursor.isNull(3)) {
                        ContentValues values = new ContentValues();
                        values.put(ColStatistics, serialised);
                        // A failure is only ever raised, never cleared: a row that is already
                        // failed keeps its flag and description, and a row that went well becomes
                        // failed when its statistics report errors.
                        if (statisticsFailed && cursor.getInt(1) == 0) {
                            values.put(ColFailed, 1);
                            // An existing description is kept; only a null or empty one is
                            // replaced with the storage error text.
                            if (StringUtilsNew.IsNullOrEmpty(cursor.getString(2))) {
                                values.put(ColDescription, failedDescription);
                            }
                        }
                        db.update(SyncStateTable, values, ColId + " = ?", new String[] { Long.toString(cursor.getLong(0)) });
                        // Returning inside the try still runs both finally blocks, closing the
                        // cursor and then the helper, and the insert below is skipped.
                        return;
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                helper.close();
            }
            // Reached with the helper already closed. Insert takes Lock again on the same thread,
            // which synchronized allows, and opens its own helper.
            insert(webContact.getDatabaseId(), EAffectedSyncDirection.Download, statisticsFailed, failedDescription, serialised);
        }
    }

    /**
     * The configuration's newest sync state, null when it has none.
     */
    public SyncState getLastSyncState(DatabaseId webContactId) {
        if (webContactId == null) {
            // No query is run for a null id.
            return null;
        }
        return queryNewest(ColWebContactId + " = ?", new String[] { Long.toString(webContactId.getId()) });
    }

    /**
     * The newest sync state of any configuration, null when there is none.
     */
    public SyncState getLastSyncState() {
        return queryNewest(null, null);
    }

    /**
     * Shared by both getLastSyncState overloads; a null selection reads across all configurations.
     */
    private SyncState queryNewest(String selection, String[] selectionArgs) {
        synchronized (Lock) {
            DBHelper helper = openHelper();
            try {
                // A null projection returns every column, so the columns are looked up by name
                // below, unlike the fixed positions used in attachSyncStatisticsToLastSync.
                Cursor cursor = helper.getReadableDatabase().query(SyncStateTable, null, selection, selectionArgs,
                        null, null, NewestFirst, "1");
                try {
                    if (!cursor.moveToFirst()) {
                        // An empty table, or a configuration without rows, gives null.
                        return null;
                    }
                    // Statistics stay serialised here and are only parsed when
                    // SyncState.getStatistics is called.
                    return new SyncState(cursor.getLong(cursor.getColumnIndexOrThrow(ColTime)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ColFailed)) != 0,
                            cursor.getString(cursor.getColumnIndexOrThrow(ColDescription)),
                            EAffectedSyncDirection.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(ColDirection))),
                            cursor.getString(cursor.getColumnIndexOrThrow(ColStatistics)));
                } finally {
                    cursor.close();
                }
            } finally {
                helper.close();
            }
        }
    }
}
