package com.taltarel.android.networksupport;

/**
 * What every sync or download result carries: whether errors occurred and the fingerprint of the
 * most recent server state (null while none is known).
 */
public class BaseSyncResult {

    /**
     * False until setHaveErrorsOccured is called.
     */
    private boolean haveErrorsOccured = false;
    private String mostRecentFingerprint = null;

    public BaseSyncResult() {
    }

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
}
