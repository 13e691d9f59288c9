package com.ntbab.network;

/**
 * Who started a sync of the configurations: the user (manual) or the auto-sync service.
 */
public enum ComplexConfigSyncMode {
    ManualSyncMode, AutoSyncMode
}
