/*
 * Declares the storage operations the app uses for local files: existence checks, directory
 * listings filtered by extension, text and byte-line reads from paths or content URIs, writes and
 * appends, and a read-then-validate test. Most methods carry an AppNotifications annotation naming
 * the kind of file activity; exist, getExternalStorage, getHaveErrorsOccured and
 * prepareFullPathForStorageManager carry none.
 */
package com.taltarel.localfilesystem;

import android.net.Uri;

import com.taltarel.android.notifications.appinternal.AppNotificationTypes;
import com.webaccess.connectiontesting.GeneralTestResult;
import com.webaccess.connectiontesting.IDownloadContentCompare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface IExternalStorageManager {
	
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.WritingLocalfile)
	public abstract void WriteFile(String path, String filename, String line);
	
	public abstract boolean exist(String path);

	public abstract File getExternalStorage();

	public abstract boolean getHaveErrorsOccured();
	
	/**
	 * Returns the manager's test result, holding a step for the read and, when a comparer is
	 * given, one for its validation.
	 */
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.TestLocalFileSync)
	public abstract GeneralTestResult TestConnection(String fullPath, IDownloadContentCompare iDownloadContentCompare);

	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.ReadingLocalFile)
	public abstract ArrayList<String> readTextFile(final String fullPath);

	/**
	 * ExternalStorageManager joins path and filename without adding a separator.
	 */
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.ReadingLocalFile)
	public abstract ArrayList<String> readTextFile(final String path, final String filename);
	
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.QueryFilesAndFoldersLocalStorage)
	public abstract ArrayList<String> getDirectoryFileNames(final String path, final String[] filetype);
	
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.QueryFilesAndFoldersLocalStorage)
	public abstract List<FileComplex> getDirectoryFileNamesAsFileComplex(final String path, final String[] filetype);

	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.QueryFilesAndFoldersLocalStorage)
	public abstract List<FileComplex> getDirectoryFileNamesAsFileComplex(final String path, final String[] filetype, boolean recursive);

	/**
	 * maxDepth counts how many subfolder levels below path are still searched; 0 lists only path
	 * itself.
	 */
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.QueryFilesAndFoldersLocalStorage)
	public abstract ArrayList<FileComplex> getDirectoryFileNamesRecursively(final String path, final String[] filetype, int maxDepth);
	
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.ReadingLocalFile)
	public abstract List<List<Byte>> readTextFileBinary(final String path);
	
	/**
	 * ExternalStorageManager creates missing folders and the file first, then appends line as
	 * given.
	 */
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.WritingLocalfile)
	public void WriteFileTryAppend (String path, String filename, String line);
	
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.WritingLocalfile)
	public void WriteFile(String path, String filename, byte[] data);

	/**
	 * Makes a path easy to show for other components using the storage manager (e.g. file views).
	 */
	public String prepareFullPathForStorageManager(final String proposedPath);

	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.ReadingLocalFile)
	public List<List<Byte>> readTextFileBinary(Uri uri);
	@AppNotificationTypes.AppNotifications(type = AppNotificationTypes.ReadingLocalFile)
	public ArrayList<String> readTextFile(Uri uri);
}
