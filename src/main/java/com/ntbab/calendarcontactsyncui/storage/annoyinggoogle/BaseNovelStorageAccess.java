package com.ntbab.calendarcontactsyncui.storage.annoyinggoogle;

import android.net.Uri;

import com.MessageLog.MyLogger;
import com.calnetro.byteparser.ByteUtils;
import com.simpledata.SingleValueResult;
import com.taltarel.android.R;
import com.taltarel.android.activities.support.StorageAccessHelper;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.localfilesystem.IAppInternalStorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * File access by Uri through the ContentResolver (content:// and file:// Uris), done by
 * StorageAccessHelper. Texts are UTF-8. The outcome of the last read or write is kept for the sync
 * state.
 */
public abstract class BaseNovelStorageAccess implements IAppInternalStorageManager {

    private boolean haveErrorsOccured = false;
    private String syncStateDescription = "";

    @Override
    public SingleValueResult<List<String>> readTextFile(Uri uri) {
        SingleValueResult<List<String>> result = new SingleValueResult<List<String>>();
        // A new helper each time: its error flag is never reset.
        StorageAccessHelper helper = new StorageAccessHelper();
        List<String> lines = new ArrayList<String>();
        if (uri != null) {
            for (List<Byte> line : helper.ReadUriByte(uri)) {
                byte[] bytes = new byte[line.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = line.get(i);
                }
                lines.add(new String(bytes, ByteUtils.UTF8));
            }
        }
        boolean failed = uri == null || helper.getHaveErrorsOccured();
        report(failed, R.string.syncStateErrorReadingDataEntry);
        result.setHaveErrorsOccured(failed);
        if (!failed) {
            result.setResult(lines);
        }
        return result;
    }

    /**
     * The file's lines as bytes, without their line breaks, for the parser to decode.
     */
    public SingleValueResult<List<List<Byte>>> readTextFileBinary(Uri uri) {
        SingleValueResult<List<List<Byte>>> result = new SingleValueResult<List<List<Byte>>>();
        StorageAccessHelper helper = new StorageAccessHelper();
        List<List<Byte>> lines = uri == null ? null : helper.ReadUriByte(uri);
        boolean failed = uri == null || helper.getHaveErrorsOccured();
        report(failed, R.string.syncStateErrorReadingDataEntry);
        result.setHaveErrorsOccured(failed);
        if (!failed) {
            result.setResult(lines);
        }
        return result;
    }

    /**
     * Overwrite is the only mode: StorageAccessHelper opens the file with "wt", so it then holds
     * exactly the bytes.
     */
    @Override
    public SingleValueResult<Boolean> writeFile(byte[] data, Uri uri, EWriteFileMode mode) {
        SingleValueResult<Boolean> result = new SingleValueResult<Boolean>();
        StorageAccessHelper helper = new StorageAccessHelper();
        boolean failed = uri == null || data == null;
        if (!failed) {
            try {
                helper.WriteToUri(uri, new String(data, ByteUtils.UTF8));
                failed = helper.getHaveErrorsOccured();
            } catch (Exception ex) {
                MyLogger.Log(ex, "Error writing to the uri " + uri);
                failed = true;
            }
        }
        report(failed, R.string.syncStateErrorWritingDataEntry);
        result.setHaveErrorsOccured(failed);
        result.setResult(!failed);
        return result;
    }

    private void report(boolean failed, int descriptionId) {
        haveErrorsOccured = failed;
        syncStateDescription = failed ? DisplayHelper.GetStringForId(descriptionId) : "";
    }

    @Override
    public boolean get_haveErrorsOccured() {
        return haveErrorsOccured;
    }

    @Override
    public String getSyncStateDescription() {
        return syncStateDescription;
    }
}
