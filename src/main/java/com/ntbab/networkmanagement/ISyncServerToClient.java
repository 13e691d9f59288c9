package com.ntbab.networkmanagement;

import com.ntbab.statistics.BaseSyncStatisticsOptimizedServerToClient;
import com.simpledata.Tuple;

import java.util.List;

/**
 * A sync from server to device of one configuration (T). SyncComplex also hands out per-item
 * results (V) where the sync produces them.
 */
public interface ISyncServerToClient<T, V> {

    Tuple<BaseSyncStatisticsOptimizedServerToClient, List<V>> SyncComplex(T configuration);

    BaseSyncStatisticsOptimizedServerToClient SyncSimple(T configuration);
}
