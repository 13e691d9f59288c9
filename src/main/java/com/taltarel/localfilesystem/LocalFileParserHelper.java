/*
 * Collects the lines to parse from the file context held in AppState, in text or byte form. Both
 * methods branch on the context type: File reads the stored path through the storage manager,
 * Attachment reads the stored URI, and CompletevCardInformations splits text carried with the
 * context at newlines. With no open context, or any other type, the result is an empty list.
 */
package com.taltarel.localfilesystem;

import com.listutils.ListHelper;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.ContextFileType;
import com.calnetro.byteparser.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalFileParserHelper {

	public static List<String> GetLocalvCardToParse() {
		final ArrayList<String> availableLines = new ArrayList<String>();
		
		if (AppState.getInstance().getOpenContextFileData().getHasFileOpenContext()) {
			
			// The context type is looked up again for each branch; only the first matching branch
			// runs.
			if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.File) {
				final IExternalStorageManager storage = StorageFactory.getStorage(); 
				final ArrayList<String> lines =  storage.readTextFile(AppState.getInstance().getOpenContextFileData().getfileContextMenuPath()); 
				availableLines.addAll(lines);
			} else if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.Attachment) {
				final IExternalStorageManager storage = StorageFactory.getStorage(); 
				final ArrayList<String> lines =  storage.readTextFile(AppState.getInstance().getOpenContextFileData().getfileContextMenuUri()); 
				availableLines.addAll(lines);
			} else if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.CompletevCardInformations) {
				// Text carried directly with the context, so no file access is needed.
				final ArrayList<String> lines = StringUtilsNew.SplitByNewLine(AppState.getInstance().getOpenContextFileData().getcontextMenuAllDataInIntent());  
				availableLines.addAll(lines);
			}
			
		}
		
		return availableLines;
	}

	public static List<List<Byte>> GetLocalvCardToParseBinary() {
		List<List<Byte>> availableLines = new ArrayList<List<Byte>>();
		
		if (AppState.getInstance().getOpenContextFileData().getHasFileOpenContext()) {
			
			if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.File) {
				final IExternalStorageManager storage = StorageFactory.getStorage(); 
				final List<List<Byte>> lines =  storage.readTextFileBinary(AppState.getInstance().getOpenContextFileData().getfileContextMenuPath()); 
				availableLines.addAll(lines);
			} else if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.Attachment) {
				final IExternalStorageManager storage = StorageFactory.getStorage(); 
				final List<List<Byte>> lines =  storage.readTextFileBinary(AppState.getInstance().getOpenContextFileData().getfileContextMenuUri()); 
				availableLines.addAll(lines);
			} else if (AppState.getInstance().getOpenContextFileData().getContextFileType() == ContextFileType.CompletevCardInformations) {
				final List<String> sLines = StringUtilsNew.SplitByNewLine(AppState.getInstance().getOpenContextFileData().getcontextMenuAllDataInIntent());
				List<List<Byte>> lines = new ArrayList<List<Byte>>();
				if (ListHelper.HasValues(sLines)) {
					for (final String eachLine : sLines) {
						// String.getBytes uses the platform default charset, while the file and
						// URI branches keep the raw bytes.
						lines.add(ByteUtils.from(eachLine.getBytes()));
					}
				}
				availableLines.addAll(lines);
			}
			
		}
		
		return availableLines;
	}
	
}
