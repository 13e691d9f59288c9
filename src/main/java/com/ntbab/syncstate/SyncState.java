package com.ntbab.syncstate;

import com.taltarel.android.backup.SerialisationHelper;

/**
 * One stored sync state: when a transfer of a configuration ran, in which direction, whether it
 * failed, its description and the statistics attached to it (null when none).
 */
public class SyncState {

    private final long time;
    private final boolean failed;
    private final String description;
    private final EAffectedSyncDirection direction;
    private final String serialisedStatistics;

    SyncState(long time, boolean failed, String description, EAffectedSyncDirection direction, String serialisedStatistics) {
        this.time = time;
        this.failed = failed;
        this.description = description;
        this.direction = direction;
        this.serialisedStatistics = serialisedStatistics;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getTime() {
        return time;
    }

    public boolean hasFailed() {
        return failed;
    }

    /**
     * The description of the transfer's outcome, empty when it worked.
     */
    public String getDescription() {
        return description != null ? description : "";
    }

    public EAffectedSyncDirection getDirection() {
        return direction;
    }

    /**
     * The attached statistics read back; null when none are attached or they cannot be read.
     */
    public Object getStatistics() {
        return serialisedStatistics == null ? null : SerialisationHelper.stringToObject(serialisedStatistics);
    }
}
