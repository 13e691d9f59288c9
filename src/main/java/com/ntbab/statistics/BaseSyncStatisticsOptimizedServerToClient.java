package com.ntbab.statistics;

import com.taltarel.android.network.directsync.carddav.INetworkOperationStateResult;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayServerToClient;

/**
 * Statistics of an optimized server-to-client sync: the counts of the direct sync plus whether the
 * run had errors and the fingerprint of the server state it synced (null when the download failed).
 */
public abstract class BaseSyncStatisticsOptimizedServerToClient extends StatisticsDirectSyncOneWayServerToClient
        implements INetworkOperationStateResult {
    private static final long serialVersionUID = 3071622418652739307L;

    /**
     * False until setHaveErrorsOccured is called.
     */
    private boolean haveErrorsOccured = false;
    private String mostRecentFingerprint = null;

    public BaseSyncStatisticsOptimizedServerToClient(long newElementsServer, long updatedElementsServer,
                                                     long deletedElementsServer, long elementsOnTheServer) {
        super(newElementsServer, updatedElementsServer, deletedElementsServer, elementsOnTheServer);
    }

    @Override
    public boolean getHaveErrorsOccured() {
        return haveErrorsOccured;
    }

    public void setHaveErrorsOccured(boolean haveErrorsOccured) {
        this.haveErrorsOccured = haveErrorsOccured;
    }

    public String mostRecentFingerprint() {
        return mostRecentFingerprint;
    }

    public void setMostRecentFingerprint(String mostRecentFingerprint) {
        this.mostRecentFingerprint = mostRecentFingerprint;
    }

    @Override
    public boolean wereServerChangesSynced() {
        return getNewElementsServer() > 0 || getUpdatedElementsServer() > 0 || getDeletedElementsServer() > 0;
    }
}
