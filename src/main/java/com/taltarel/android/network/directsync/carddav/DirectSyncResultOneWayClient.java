/*
 * Holds the outcome of one client-to-server sync run for a single web contact entry. The
 * statistics object is attached after construction, gets renamed after the entry, and decides
 * whether the run synced anything.
 */
package com.taltarel.android.network.directsync.carddav;

import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.networksupport.BaseSyncResult;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayClientToServer;

public class DirectSyncResultOneWayClient extends BaseSyncResult implements INetworkOperationStateResult
{
	private StatisticsDirectSyncOneWayClientToServer statistics;
	private DBAppWebContactEntry webcontact;
	
	public DirectSyncResultOneWayClient(DBAppWebContactEntry webcontact)
	{
		super();
		
		this.webcontact = webcontact;
	}

	public StatisticsDirectSyncOneWayClientToServer getStatistics()
	{
		return statistics;
	}

	public DBAppWebContactEntry getWebcontact()
	{
		return webcontact;
	}

	
	//region Public Methodes
	public void setStatistics(StatisticsDirectSyncOneWayClientToServer statistics)
	{
		this.statistics = statistics;
		// The statistics are renamed only when both the entry and the new statistics are non-null,
		// so passing null just clears the statistics.
		if(webcontact != null && this.statistics != null)
		{
			this.statistics.updateStatisticsName(webcontact.getName());
		}
	}
	
	@Override
    public boolean wereServerChangesSynced() {
        boolean result = false;
        // With no statistics set the result stays false; for example, 0 deleted, 0 new and 2
        // updated client elements give true.
        if(getStatistics() != null) {
            if(getStatistics().getDeletedElementsClients() > 0 ||
                    getStatistics().getNewElementsClient() > 0 ||
                    getStatistics().getUpdatedElementsClients() > 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
	//endregion
}
