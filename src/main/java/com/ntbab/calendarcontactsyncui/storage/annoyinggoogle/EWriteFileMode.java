package com.ntbab.calendarcontactsyncui.storage.annoyinggoogle;

/**
 * How a write treats the file's existing content.
 */
public enum EWriteFileMode {
    Overwrite
}
