/*
 * Writes the contact data as bytes to the storage location named by the URL, overwriting any
 * existing content, then records the upload in the sync state store. It returns true when the
 * write reports errors or any step throws.
 */
package com.taltarel.android.network.simplesync;

import android.net.Uri;

import com.calnetro.byteparser.ByteUtils;
import com.MessageLog.MyLogger;
import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.EWriteFileMode;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.localfilesystem.IAppInternalStorageManager;
import com.taltarel.localfilesystem.NovelAppSpecificStorageAccess;

/**
 * Simple cloud upload of the contacts.
 */
public class SimpleSyncCloudOneWayClientToServer extends SimpleSyncOptimizedOneWayClientToServer {
	
	@Override
	protected boolean UploadFinalContactDataToServer(String url, String addressbookName,
			String requestedUsername, String requestedPassword,
			String dataToSend, boolean useArchiveMode, DBAppWebContactEntry webContact) {		
		// Archive mode is only logged as unsupported; the data is still written to the unchanged
		// URI.
		if (useArchiveMode) {
			MyLogger.Warn("Archive mode not supported for cloud mode!");
		}
		
		boolean haveErrorsOccured = true;
		try {
			IAppInternalStorageManager storage = new NovelAppSpecificStorageAccess();
			// The write result's error flag becomes the return value unless a later step throws.
			haveErrorsOccured = storage.writeFile(ByteUtils.fromToArray(dataToSend), Uri.parse(url), EWriteFileMode.Overwrite).haveErrorsOccured();		
			
			// Save sync operation/status data to database
			SyncStateStorage syncStateStorage = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext());
			syncStateStorage.addSyncStateUpload(storage, webContact.getDatabaseId());
		} catch (Exception ex) {
			// If the write throws, the sync state entry is skipped and an error is returned.
			haveErrorsOccured = true;
			MyLogger.Log(ex, "Error uploading cloud to following URL:" + url);
		}
		return haveErrorsOccured;
	}

}
