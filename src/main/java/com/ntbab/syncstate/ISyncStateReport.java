package com.ntbab.syncstate;

/**
 * A transfer whose outcome is stored as a sync state: whether it failed, and a short description.
 */
public interface ISyncStateReport {

    boolean get_haveErrorsOccured();

    /**
     * A short description of the transfer's outcome, e.g. the failing step; empty when it worked.
     */
    String getSyncStateDescription();
}
