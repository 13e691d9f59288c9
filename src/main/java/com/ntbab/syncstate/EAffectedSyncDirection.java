package com.ntbab.syncstate;

/**
 * The direction of the transfer a sync state reports: from the server (download) or to it (upload).
 */
public enum EAffectedSyncDirection {
    Download, Upload
}
