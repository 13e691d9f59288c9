/*
 * Holds the outcome of one server-to-client sync run for a single web contact entry. Its
 * statistics are attached later, renamed after the entry, and count server-side changes to decide
 * whether anything was synced.
 */
package com.taltarel.android.network.directsync.carddav;

import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.networksupport.BaseSyncResult;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayServerToClient;

public class DirectSyncResultOneWayServer extends BaseSyncResult implements INetworkOperationStateResult
{
	private StatisticsDirectSyncOneWayServerToClient statistics;
	private DBAppWebContactEntry webcontact;

	public DirectSyncResultOneWayServer(DBAppWebContactEntry webcontact)
	{
		super();

		this.webcontact = webcontact;
	}

	public StatisticsDirectSyncOneWayServerToClient getStatistics()
	{
		return statistics;
	}

	public DBAppWebContactEntry getWebcontact()
	{
		return webcontact;
	}

	//region Public Methodes
	public void setStatistics(StatisticsDirectSyncOneWayServerToClient statistics)
	{
		this.statistics = statistics;
		// When either the entry or the statistics is null, setting succeeds but no renaming
		// happens.
		if(webcontact != null && this.statistics != null)
		{
			this.statistics.updateStatisticsName(webcontact.getName());
		}
	}

	@Override
    public boolean wereServerChangesSynced() {
        boolean result = false;
        // Only the server counters matter here; a missing statistics object gives false, and 1 new
        // server element alone gives true.
        if(getStatistics() != null) {
            if(getStatistics().getDeletedElementsServer() > 0 ||
                    getStatistics().getNewElementsServer() > 0 ||
                    getStatistics().getUpdatedElementsServer() > 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
	//endregion
}
