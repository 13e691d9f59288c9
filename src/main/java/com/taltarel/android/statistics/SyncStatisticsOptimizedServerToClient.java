package com.taltarel.android.statistics;

import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;


/**
 * Statistics of the optimized server-to-client contact sync, named after its web contact.
 */
public class SyncStatisticsOptimizedServerToClient extends BaseSyncStatisticsOptimizedServerToClient {
    private static final long serialVersionUID = -4129937520519346270L;

    /**
     * @param allElements all vCards the server holds (including the new and updated ones)
     */
    public SyncStatisticsOptimizedServerToClient(DBAppWebContactEntry webContact, int allElements, int newElements,
                                                 int deletedElements, int updatedElements) {
        super(newElements, updatedElements, deletedElements, allElements);
        if (webContact != null) {
            updateStatisticsName(webContact.getName());
        }
    }
}
