package com.taltarel.android.network.directsync.carddav;

/**
 * The outcome of a network operation (download, sync step or whole sync).
 */
public interface INetworkOperationStateResult {

    boolean getHaveErrorsOccured();

    /**
     * True when changes of the server reached the device.
     */
    boolean wereServerChangesSynced();
}
