package com.taltarel.android.statistics;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations and the entry lists they return must stay serializable.
 */
public interface IDetailedStatistics extends Serializable {
    /**
     * Gets detailed statistics for new contacts
     * @return The detailed statistics
     */
    public DetailedStatisticsEntryList getNewContactDetails();
    /**
     * Gets detailed statistics for updated contacts
     * @return The detailed statistics
     */
    public DetailedStatisticsEntryList getUpdatedContactsDetails();

    /**
     * Gets this statisic name
     * @return Statistic name
     */
    public String getStaticsName();
}
