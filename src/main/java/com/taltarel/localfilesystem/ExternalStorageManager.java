/*
 * Gives the app read, write and listing access to files under the device's external storage root,
 * which it captures once at construction together with the mounted or read-only state. Relative
 * paths are joined to that root, while the read methods first try a path exactly as given. Most
 * operations catch their own exceptions and, instead of throwing, set an error flag that nothing
 * clears. Path-based text and binary reads also record a success or failure step in a shared
 * GeneralTestResult, which TestConnection clears before reading and returns after an optional
 * content check.
 */
package com.taltarel.localfilesystem;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.MessageLog.MyLogger;
import com.listutils.ArrayHelper;
import com.stringutils.StringUtilsNew;
import com.calnetro.byteparser.ByteUtils;
import com.webaccess.connectiontesting.GeneralTestResult;
import com.webaccess.connectiontesting.IDownloadContentCompare;
import com.webaccess.connectiontesting.SingleTestInformation;
import com.webaccess.connectiontesting.TestStep;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExternalStorageManager implements IExternalStorageManager {

    /**
     * Storage root read once from Environment; relative paths in this class are resolved against
     * it.
     */
    private File _externalStorage;
    /**
     * Availability and writability are set only by the constructor's check, so a later mount or
     * unmount is not seen by this instance.
     */
    private boolean _isExternalStorageAvailable;
    private boolean _isExternalStorageWriteable;
    /**
     * Shared between TestConnection and the path-based reads: each read appends a step, and
     * TestConnection clears it first and hands this same object back.
     */
    private GeneralTestResult testResultStore;
    
    /**
     * Only needed by the Uri-based reads, which open their streams through its content resolver.
     */
    private Context context;
    /**
     * Set to true by caught failures and assigned false only in the constructor, so it reports
     * whether anything has failed over the instance's lifetime.
     */
    private boolean _haveErrorsOccured;

    public ExternalStorageManager(final Context context) {
        _haveErrorsOccured = false;
        _isExternalStorageAvailable = false;
        _isExternalStorageWriteable = false;
    	testResultStore = new GeneralTestResult();
        _externalStorage = Environment.getExternalStorageDirectory();
        // The check uses only Environment, so it can run before the context field is assigned.
        checkExternalStorageAvailability();
        this.context = context;
    }

    /**
     * Maps the storage state to the two flags: mounted gives readable and writable, mounted
     * read-only gives readable only, anything else neither. If the query throws, both stay false
     * as the constructor set them and the error flag is raised.
     */
    private void checkExternalStorageAvailability() {
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // We can read and write the media
				this.set_isExternalStorageAvailable(this.set_isExternalStorageWriteable(true));
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			    // We can only read the media
				this.set_isExternalStorageAvailable(true);
				this.set_isExternalStorageWriteable(false);
			} else {
			    // Something else is wrong. It may be one of many other states, but all we need
			    //  to know is we can neither read nor write
				this.set_isExternalStorageAvailable(this.set_isExternalStorageWriteable(false));
			}	
		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
			MyLogger.Log(ex, "Error checking storage availability!");
		}
	}

	@Override
	public boolean exist(final String path) {
        // The path is taken relative to the storage root, unless it already starts with the root.
        // Unavailable storage always reports false, even if the file is there.
        final String root = getExternalStorage().getAbsolutePath();
        final String finalPath = StringUtilsNew.StartWithIgnoreCase(path, root) ? path : StringUtilsNew.CombineFilePathParts(root, path, true);
        return this.get_isExternalStorageAvailable() && new File(finalPath).exists();
    }
	

	private boolean get_isExternalStorageAvailable() {
		return _isExternalStorageAvailable;
	}


	private boolean get_isExternalStorageWriteable() {
		return _isExternalStorageWriteable;
	}

	
	@Override
	public ArrayList<String> getDirectoryFileNames(final String path, final String[] filetype) {
		final ArrayList<String> filelist = new ArrayList<String>();
		final ArrayList<FileComplex> complexFileList = getDirectoryFileNamesRecursively(path, filetype, 1);
		for (final FileComplex eachComplexFile : complexFileList) {
			filelist.add(eachComplexFile.getCompletePathWithFilename());
		}
		return filelist;
	}


	@Override
	public List<FileComplex> getDirectoryFileNamesAsFileComplex(final String path, final String[] filetype) {
		return getDirectoryFileNamesRecursively(path, filetype, 1);
	}
	
	@Override
	public List<FileComplex> getDirectoryFileNamesAsFileComplex(final String path, final String[] filetype, final boolean recursive) {
		List<FileComplex> complexFileList = null;
		if (recursive == false) {
			complexFileList = getDirectoryFileNamesRecursively(path, filetype, 1);	
		} else {
			complexFileList = getDirectoryFileNamesRecursively(path, filetype, 10);	
		}
		
		return complexFileList;
	}
	
	

	@Override
	public ArrayList<FileComplex> getDirectoryFileNamesRecursively(final String path, final String[] filetype, int maxDepth) {
		final ArrayList<FileComplex> filelist = new ArrayList<FileComplex>();
		try {
			
			makeDirIfNotExist(path);
			final File dir = new File(getExternalStorage(), path);
			
			// Filled as a side effect of the filter below; the set keeps each subdirectory once.
			final Set<File> directoriesFound = new HashSet<File>();
			
			// Accepts files with a matching extension and collects sub directories for the recursion
			FilenameFilter fileNameFilter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					
					boolean result = false;
					File currentFile = new File(dir, name);
					// Hidden entries, including hidden folders, are neither returned nor descended
					// into.
					if (!currentFile.exists() || currentFile.isHidden()) {
						return result;
					}
					
					// The extension test is a case-insensitive suffix check, so "notes.TXT"
					// matches both "txt" and ".txt".
					if (!currentFile.isDirectory()) {
						for (final String eachFileExtension : filetype) {
							if (StringUtilsNew.EndWithIgnoreCase(name, eachFileExtension)) {
								result = true;
								break;
							}
						}
					} else {
						// Directories are remembered here for the recursion, but the filter still
						// rejects them, so listFiles returns only matching files.
						if (!directoriesFound.contains(currentFile)) {
							directoriesFound.add(currentFile);
						}
					}
					
					return result;
				}
			};
			
			final File[] matchingFiles = dir.listFiles(fileNameFilter);
			
			for (int i = 0; i < matchingFiles.length; i++) {
				File currentFile = matchingFiles[i];
				// Keeps only regular files; getPath includes the storage root because dir was
				// built from it.
				if (currentFile.isFile()) {
					filelist.add(new FileComplex(currentFile.getPath(), currentFile.getName()));
				}
			}
			
			if (maxDepth > 0) {
				if (!directoriesFound.isEmpty()) {
					for (final File directory : directoriesFound) {
						// Strips the storage root from the absolute path so the recursive call can
						// join it to the root again, e.g. <root>/a/b becomes /a/b.
						filelist.addAll(getDirectoryFileNamesRecursively(directory.getAbsolutePath().replaceFirst(getExternalStorage().getAbsolutePath(), ""), filetype, maxDepth-1));
					}
				}
			}
			
		} catch (Exception ex) {
			this._haveErrorsOccured = true;
		}
		return filelist;
	}


	@Override
	public File getExternalStorage() {
		return _externalStorage;
	}


	@Override
	public boolean getHaveErrorsOccured() {
		return _haveErrorsOccured;
	}


	/**
	 * Creates the whole chain of folders under the storage root. It returns true whenever storage
	 * is writable, whatever mkdirs reports, and false when storage is read-only or unavailable.
	 */
	private boolean makeDir(final String path) {
		boolean madeDir = false;
		try {
			if (this.get_isExternalStorageWriteable()) {
				final File make = new File(_externalStorage, path);
				make.mkdirs();
				madeDir = true;
			}
		} catch (final Exception ex) {
				this._haveErrorsOccured = true;
		}

		return madeDir;
	}

	/**
	 * exist also reports false when storage is unavailable; makeDir is then called but does
	 * nothing, because unavailable storage is never marked writable.
	 */
	private void makeDirIfNotExist(final String path) {
		try {

			if (!this.exist(path)) {
				this.makeDir(path);
			}

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
		}
	}

	@Override
	public String prepareFullPathForStorageManager(final String proposedPath) {
		String result = proposedPath;
		try {
			
			// is already stored path?
			if (StringUtilsNew.StartWithIgnoreCase(proposedPath, this.getExternalStorage().getAbsolutePath())) {
				return result;
			}
			
			String[] pathPartsPorposedPath = proposedPath.split(File.separator);
			final String[] pathPartsStoragePath = this.getExternalStorage().getAbsolutePath().split(File.separator);
			// If every storage part matches, or the proposed parts run out first, no result is
			// built and the proposed path is returned as it came in.
			for (int i = 0; i < pathPartsStoragePath.length; i++) {
				if (pathPartsPorposedPath.length > 0) {
					
					final String proposedPart = pathPartsPorposedPath[0];
					final String storagePart = pathPartsStoragePath[i];
					
					// A suffix comparison, so the empty first part of a path that starts with the
					// separator matches the root's empty first part.
					if(StringUtilsNew.EndWithIgnoreCase(proposedPart, storagePart)) {
						pathPartsPorposedPath = ArrayHelper.copyOfRange(pathPartsPorposedPath, 1, pathPartsPorposedPath.length);						
					} else {
						// One parent step for each storage part from here on, then the rest of the path
						result = "";
						for (int j = i; j < pathPartsStoragePath.length; j++) {
							result = StringUtilsNew.CombineFilePathParts(result, "..");
						}
						result = StringUtilsNew.CombineFilePathParts(result, ArrayHelper.combineArray(pathPartsPorposedPath, File.separator));
						break;
					}
				}
			}
		} catch (final Exception ex) {
			// Errors here are only logged; the error flag is left untouched.
			MyLogger.Log(ex, "Error preparing path for storage manager!");
		}
		return result;
	}

	@Override
	public ArrayList<String> readTextFile(final String fullPath) {
		final ArrayList<String> result = new ArrayList<String>();

		if (fullPath != null) {
			// Little hack...
			final String decodedPath = fullPath.replace("%20", " ");

			try {
				File file = null;
				File newFullPath = new File(decodedPath);
				boolean fullPathExist = newFullPath.exists();
				
				if (fullPathExist) {
					file = newFullPath;
				} else {
					file = new File(this.getExternalStorage(), decodedPath);
				}
				FileInputStream fileIS = new FileInputStream(file);
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS, "UTF-8"));

				String readString = null;
	            while ( (readString = buf.readLine()) != null ) {
	            	result.add(readString);
	        }

		        buf.close();
		        // Each successful read counts as the initial-data step of a connection test, which
		        // TestConnection relies on.
		        this.testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, true));
			} catch (final Exception ex) {
				this.testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, ex));
				this._haveErrorsOccured = true;
			}
		}
		return result;
	}
	
	@Override
	public ArrayList<String> readTextFile(final String path, final String filename) {
		// Plain concatenation, so path must end with a separator: "docs/" and "a.txt" give
		// docs/a.txt, while "docs" gives docsa.txt.
		return this.readTextFile(path + filename);
	}


	@Override
	public ArrayList<String> readTextFile(final Uri uri) {
		final ArrayList<String> result = new ArrayList<String>();

		try {	
			
			if (uri != null) {
				InputStream fileIS = context.getContentResolver().openInputStream(uri);
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS, "UTF-8"));

				String readString = null;
	            while ( (readString = buf.readLine()) != null ) {
	            	result.add(readString);
	        }

		        buf.close();
			}

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
		}
		return result;
	}

	@Override
	public List<List<Byte>> readTextFileBinary(final String fullPath) {
		List<List<Byte>> result = new ArrayList<List<Byte>>();
		if (fullPath != null) {
			// Little hack...
			final String decodedPath = fullPath.replace("%20", " ");

			try {
				File file = null;
				File newFullPath = new File(decodedPath);
				boolean fullPathExist = newFullPath.exists();
				
				if (fullPathExist) {
					file = newFullPath;
				} else {
					file = new File(this.getExternalStorage(), decodedPath);
				}
				byte[] bFile = new byte[(int) file.length()];
			    FileInputStream fileIS = new FileInputStream(file);
			    fileIS.read(bFile);
			    fileIS.close();
			    
			    result = ByteUtils.splitBytesIntoLines(ByteUtils.from(bFile));
				
		        this.testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, true));
			} catch (final Exception ex) {
				this.testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, ex));
				this._haveErrorsOccured = true;
			}
		}
		return result;
	}
	
	@Override
	public List<List<Byte>> readTextFileBinary(final Uri uri) {
		List<List<Byte>> result = new ArrayList<List<Byte>>();

		try {	
			
			if (uri != null) {
				InputStream fileIS = context.getContentResolver().openInputStream(uri);

				int content;
				List<Byte> collectedBytes = new ArrayList<Byte>();
				while ( (content = fileIS.read()) != -1) {
					collectedBytes.add((byte) content);
	        	}

				result = ByteUtils.splitBytesIntoLines(collectedBytes);
				fileIS.close();
			}

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
		}
		return result;
	}


	private void set_isExternalStorageAvailable(final boolean _isExternalStorageAvailable) {
		this._isExternalStorageAvailable = _isExternalStorageAvailable;
	}


	/**
	 * Returns the stored value so the availability check can set both flags in one nested call.
	 */
	private boolean set_isExternalStorageWriteable(final boolean _isExternalStorageWriteable) {
		this._isExternalStorageWriteable = _isExternalStorageWriteable;
		return _isExternalStorageWriteable;
	}
	

	@Override
	public GeneralTestResult TestConnection(final String fullPath, final IDownloadContentCompare contentCompare) {

		this.testResultStore.ClearOldSteps();
		final ArrayList<String> result = this.readTextFile(fullPath);

		if ((contentCompare != null) && (result != null)) {
			this.testResultStore.addNewTestStep(new SingleTestInformation(TestStep.ValidateDownloadedData, contentCompare.checkIfContainsRequiredInfo(result)));
		}
		return this.testResultStore;
	}

	@Override
	public void WriteFile(final String path, final String filename, final byte[] data) {
		try {
			
			MyLogger.Info("Writing file to (binary), Path:" + path + " Filename:" + filename);
			
			makeDirIfNotExist(path);
			final String finalPath = StringUtilsNew.CombineFilePathParts(getExternalStorage().getAbsolutePath(), StringUtilsNew.CombineFilePathParts(path, filename), true);
			MyLogger.Info("Final path:" + finalPath);
			final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(finalPath));
			if (data != null) {
				bos.write(data);
			}
			bos.flush();
			bos.close();
			
			if (data == null) {
				MyLogger.Info("Text to write was empty");
			} else {
				MyLogger.Info("Text to write was long (byte):" +data.length);
			}

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
			MyLogger.Log(ex, "Error during writing file (binary).");
		}

	}

	@Override
	public void WriteFile(final String path, final String filename, final String line) {
		try {
			
			MyLogger.Info("Writing file to (string), Path:" + path + " Filename:" + filename);
			
			makeDirIfNotExist(path);
			final String finalPath = StringUtilsNew.CombineFilePathParts(getExternalStorage().getAbsolutePath(), StringUtilsNew.CombineFilePathParts(path, filename), true);
			MyLogger.Info("Final path:" + finalPath);
			final FileWriter fileWriter = new FileWriter(finalPath);
			if (line != null) {
				fileWriter.write(line);
			}
			fileWriter.flush();
			fileWriter.close();
			
			if (StringUtilsNew.IsNullOrEmpty(line)) {
				MyLogger.Info("Text to write was empty");
			} else {
				MyLogger.Info("Text to write was long (chars):" + line.length());
			}

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
			MyLogger.Log(ex, "Error during writing file (string).");
		}
	}
	
	/**
	 * Tries to Create the file if not existent. If existent then simply attach line to end.
	 */
	@Override
	public void WriteFileTryAppend(final String path, final String filename, final String line) {
		// FileWriter opened in append mode keeps the existing content and adds line without a
		// newline, so callers supply their own line breaks. A null line throws inside write, which
		// is caught and logged, leaving the file in place but unchanged.
		try {

			makeDirIfNotExist(path);
			final String finalPath = StringUtilsNew.CombineFilePathParts(getExternalStorage().getAbsolutePath(), StringUtilsNew.CombineFilePathParts(path, filename), true);
			final File tempFile = new File(finalPath);
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}
			
			final FileWriter fileWriter = new FileWriter(finalPath, true);
			fileWriter.write(line);
			fileWriter.flush();
			fileWriter.close();

		} catch (final Exception ex) {
			this._haveErrorsOccured = true;
			MyLogger.Log(ex, "Error during writing file with append. Path:" + path + " filename:" + filename);
		}
	}
	
}
