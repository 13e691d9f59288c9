/*
 * Uploads the contact data over HTTP with the requested credentials and records the upload in the
 * sync state store. In archive mode the target URL gets a suffix. It returns true when the HTTP
 * access reports errors or any step throws.
 */
package com.taltarel.android.network.simplesync;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.ntbab.syncstate.SyncStateStorage;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.webaccess.nonewebdav.HTTPAccess;
import com.webaccess.nonewebdav.helper.IHTTPAccess;

/**
 * Simple HTTP Upload of the contacts.
 *
 */
public class SimpleSyncHTTPOneWayClientToServer extends SimpleSyncOptimizedOneWayClientToServer {	
	
	/**
	 * Appends an underscore and the configured extension: a URL ".../book.vcf" with extension "x"
	 * becomes ".../book.vcf_x". Without archive mode the URL is returned unchanged.
	 */
	private String adaptUrlForAchiveMode(String url, boolean useArchiveMode) {
		String adaptedUrl = url;
		if (useArchiveMode) {
			String fileExtension = AppState.getInstance().getSettings().GetArchiveModeFileNameExtension();
			adaptedUrl = adaptedUrl + "_" + fileExtension;
		}
		return adaptedUrl;		
	}
	
	@Override
	protected boolean UploadFinalContactDataToServer(String url, String addressbookName,
			String requestedUsername, String requestedPassword,
			String dataToSend, boolean useArchiveMode, DBAppWebContactEntry webContact) {
		MyLogger.Log(MessageType.Debug, "Starting Http Upload!");
		
		boolean haveErrorsOccured = true;
		
		// The URL is adapted outside the try block so the catch can log the address actually used.
		String adaptedUrl = adaptUrlForAchiveMode(url, useArchiveMode);
		
		try {
			IHTTPAccess httpAccess = new HTTPAccess(android.os.Build.VERSION.SDK_INT);
			httpAccess.UploadToUrl(adaptedUrl, requestedUsername, requestedPassword, dataToSend, false);
			// The flag is read from the access object after the upload, and the same object is
			// then passed to the sync state record.
			haveErrorsOccured = httpAccess.get_haveErrorsOccured();
			
			// Save sync operation/status data to database
			SyncStateStorage syncStateStorage = new SyncStateStorage(AppState.getInstance().getRunningState().getApplicationContext());
			syncStateStorage.addSyncStateUpload(httpAccess, webContact.getDatabaseId());			
		} catch (Exception ex) {
			haveErrorsOccured = true;
			MyLogger.Log(ex, "Error uploading HTTP following URL:" + adaptedUrl);
		}
		return haveErrorsOccured;
	}

}
