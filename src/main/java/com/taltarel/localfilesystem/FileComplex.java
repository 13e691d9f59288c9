/*
 * Holds one listed file as its full path including the name plus its bare name, and asks the
 * storage manager from StorageFactory whether it still exists.
 */
package com.taltarel.localfilesystem;

public class FileComplex {

	private String _pathWithFileName;
	private String _filename;
	
	/**
	 * path is stored as the complete path with the file name.
	 */
	public FileComplex(final String path, final String filename) {
		set_path(path);
		set_filename(filename);
	}
	
	public boolean get_doesFileExist() {
		// getCompletePathWithFilename already ends with the file name.
		final IExternalStorageManager storage = StorageFactory.getStorage();
		return storage.exist(getCompletePathWithFilename());
	}
	
	public String get_filename() {
		return _filename;
	}

	public String getCompletePathWithFilename() {
		return _pathWithFileName;
	}


	private void set_filename(final String _filename) {
		this._filename = _filename;
	}


	private void set_path(final String _path) {
		this._pathWithFileName = _path;
	}
	
	
	
}
