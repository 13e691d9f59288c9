/*
 * Kind of input last set in OpenContextFileData, which starts at None.
 */
package com.taltarel.android.appstate;

public enum ContextFileType {
    None, File, Attachment, CompletevCardInformations
}
