/*
 * Pairs a download's element total with the web contact it came from and an error flag, and
 * reports the outcome through INetworkOperationStateResult.
 */
package com.taltarel.android.statistics;

import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.network.directsync.carddav.INetworkOperationStateResult;

public class StatisticsDownloadResult extends StatisticsSyncOneWay implements INetworkOperationStateResult {
    private DBAppWebContactEntry   webcontact;
    /**
     * Starts false and changes only through setHaveErrorsOccured.
     */
    private boolean haveErrorsOccured;

    public StatisticsDownloadResult (long elementsOnFromSystem, DBAppWebContactEntry webcontact) {
        super(elementsOnFromSystem);
        setWebcontact(webcontact);
    }

    @Override
    public boolean getHaveErrorsOccured() {
        return haveErrorsOccured;
    }
    public void setHaveErrorsOccured(boolean value) {
        this.haveErrorsOccured = value;
    }

    public DBAppWebContactEntry getWebcontact()     { return webcontact; }

    private void setWebcontact(DBAppWebContactEntry webcontact) {
        this.webcontact = webcontact;
    }

    @Override
    public boolean wereServerChangesSynced() {
        // True exactly when the inherited total is above zero, e.g. 0 gives false and 3 gives
        // true; the error flag plays no part.
        return (this.getElementsOnFromSystem() > 0);
    }
}
