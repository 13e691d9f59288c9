package com.taltarel.localfilesystem;

import android.net.Uri;

import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.EWriteFileMode;
import com.ntbab.syncstate.ISyncStateReport;
import com.simpledata.SingleValueResult;

import java.util.List;

/**
 * Reads and writes files by Uri (content:// and file://). Errors are flagged in the results, not
 * thrown; the sync state report tells how the last read or write went.
 */
public interface IAppInternalStorageManager extends ISyncStateReport {

    /**
     * The file's lines, without their line breaks.
     */
    SingleValueResult<List<String>> readTextFile(Uri uri);

    /**
     * Writes the bytes to the file; the result is true when they were written.
     */
    SingleValueResult<Boolean> writeFile(byte[] data, Uri uri, EWriteFileMode mode);
}
