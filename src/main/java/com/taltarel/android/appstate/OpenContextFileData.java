/*
 * Holds the input the app was opened with, either as a file path, as a content Uri or as the raw
 * data carried in the intent, plus a flag saying whether that input has been parsed. Each setter
 * stores a value only when it differs from the current one, and then clears the parsed flag and
 * records its kind in contextFileType. Setting the same input again therefore keeps its parsed
 * state. The three values never clear each other, so getHasFileOpenContext stays true once any has
 * been set, while contextFileType names only the one changed last.
 */
package com.taltarel.android.appstate;

import android.net.Uri;

public class OpenContextFileData {

    private String fileContextMenuPath = null;
    private Uri fileContextMenuUri = null;
    private String contextMenuAllDataInIntent = null;
    private boolean hasAlreadyParsedThisContextMenuInformations;

    private ContextFileType contextFileType = ContextFileType.None;

    public void setfileContextMenuPath(String fileContextMenuPath){
		// The path counts as unchanged when the stored path ends with the new one; for example,
		// stored /sdcard/a.vcf with new a.vcf keeps the old path, the parsed flag and the type.
		if (this.fileContextMenuPath == null || this.fileContextMenuPath.endsWith(fileContextMenuPath) == false) {
			this.fileContextMenuPath = fileContextMenuPath;
			this.setHasAlreadyParsedThisContextMenuInformations(false);
            setContextFileType(ContextFileType.File);
        }
	}

	public String getfileContextMenuPath(){
		return fileContextMenuPath;
	}

    public Uri getfileContextMenuUri() {
        return fileContextMenuUri;
    }

    public void setfileContextMenuUri(Uri fileContextMenuUri) {
        // Uses full Uri equality, unlike the suffix match used for paths.
        if(this.fileContextMenuUri == null || this.fileContextMenuUri.equals(fileContextMenuUri) == false){
            this.fileContextMenuUri = fileContextMenuUri;
            this.setHasAlreadyParsedThisContextMenuInformations(false);
            setContextFileType(ContextFileType.Attachment);
        }
    }

    public void setcontextMenuAllDataInIntent(String contextMenuAllDataInIntent){
		if (this.contextMenuAllDataInIntent == null || this.contextMenuAllDataInIntent.equals(contextMenuAllDataInIntent) == false) {
			this.contextMenuAllDataInIntent = contextMenuAllDataInIntent;
			this.setHasAlreadyParsedThisContextMenuInformations(false);
            setContextFileType(ContextFileType.CompletevCardInformations);
        }
	}

	public String getcontextMenuAllDataInIntent(){
		return contextMenuAllDataInIntent;
	}

    public boolean getHasFileOpenContext(){
        return fileContextMenuPath != null || fileContextMenuUri != null || this.contextMenuAllDataInIntent != null;
    }

	public boolean hasAlreadyParsedThisContextMenuInformations() {
		return hasAlreadyParsedThisContextMenuInformations;
	}

	public void setHasAlreadyParsedThisContextMenuInformations(
			boolean hasAlreadyParsedThisContextMenuInformations) {
		this.hasAlreadyParsedThisContextMenuInformations = hasAlreadyParsedThisContextMenuInformations;
	}

    public ContextFileType getContextFileType() {
        return contextFileType;
    }

    private void setContextFileType(ContextFileType contextFileType) {
        this.contextFileType = contextFileType;
    }
}
