/*
 * Reads the lines of a text file at the given URI as the downloaded vCard data for the
 * server-to-client base class, then records the download in the sync state store. The result
 * always carries a line list, which is empty when nothing was read.
 */
package com.taltarel.android.network.simplesync;

import android.net.Uri;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.ntbab.syncstate.SyncStateStorage;
import com.simpledata.DatabaseId;
import com.simpledata.SingleValueResult;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.networksupport.SimpleDownloadResult;
import com.taltarel.localfilesystem.IAppInternalStorageManager;
import com.taltarel.localfilesystem.NovelAppSpecificStorageAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple local file read sync of the contacts.
 *
 */
public class SimpleSyncLocalFileOneWayServerToClient extends SimpleSyncOptimizedOneWayServerToClient {

	public SimpleSyncLocalFileOneWayServerToClient(boolean usedInTwoWaySync) {
		super(usedInTwoWaySync);
	}

	/**
	 * The username and password are not used here; only the URI and the database id matter.
	 */
	@Override
	protected SimpleDownloadResult DownloadCurrentInformationsFromServer(
			String url, String requestedUsername, String requestedPassword, DatabaseId webContactDatabaseId) {
		MyLogger.Log(MessageType.Debug, "Starting Local File Download!");
		
		// Starting with an empty list means a failed read or an exception still yields a non-null
		// line list.
		List<String> downloadLines = new ArrayList<String>();
		boolean haveErrorsOccured = true;
		
		try {
			IAppInternalStorageManager localContentStorage = new NovelAppSpecificStorageAccess();
			SingleValueResult<List<String>> downloadResult = localContentStorage.readTextFile(Uri.parse(url));
			
			haveErrorsOccured = downloadResult.haveErrorsOccured();
			// Lines are taken only when the result holds a value, so an error result without a
			// value keeps the empty list.
			if (downloadResult.hasValue()) {
				downloadLines = downloadResult.getResult();
			}	
			
			// Save sync operation/status data to database
			SyncStateStorage syncStateStorage = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext());
			syncStateStorage.addSyncStateDownload(localContentStorage, webContactDatabaseId);
			
		} catch (Exception ex) {
			// If the read throws, the download state is not recorded.
			haveErrorsOccured = true;
			MyLogger.Log(ex, "Error during local file loading of file from following URL:" + url);
		}
		
		return new SimpleDownloadResult(downloadLines, haveErrorsOccured);

	}

}
