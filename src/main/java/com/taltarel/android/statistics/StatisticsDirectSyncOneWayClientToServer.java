/*
 * Holds the statistics for one client-to-server sync direction: the inherited total of elements on
 * the client, plus new, updated and deleted counts fixed at construction. Two detail lists start
 * empty and are filled by callers through the getters. A display name can be set later and is
 * returned through IDetailedStatistics.
 */
package com.taltarel.android.statistics;

import com.stringutils.StringUtilsNew;

public class StatisticsDirectSyncOneWayClientToServer extends StatisticsSyncOneWay implements IDetailedStatistics {
    private static final long serialVersionUID = 4677666683868947313L;
    private DetailedStatisticsEntryList newAppointmentDetailsDevice     = new DetailedStatisticsEntryList();
    private DetailedStatisticsEntryList updatedAppointmentDetailsDevice = new DetailedStatisticsEntryList();
    private long                        newElementsClient               = 0;
    private long                        updatedElementsClients          = 0;
    private long                        deletedElementsClients          = 0;

    private String                      detailesName                    ="";
    /**
     * Takes the client total first, then the new, updated and deleted counts; the server-to-client
     * class takes its total last, so the argument order differs between the two constructors.
     */
    public StatisticsDirectSyncOneWayClientToServer (long elementsOnClient, long newContactsClient, long updatedElementsClients, long deletedElementsClients) {
        super(elementsOnClient);
        setNewElementsClient(newContactsClient);
        setUpdatedElementsClients(updatedElementsClients);
        setDeletedElementsClients(deletedElementsClients);
    }

    public long getDeletedElementsClients() {
        return deletedElementsClients;
    }

    /**
     * Returns the field itself, so entries added to the returned list remain part of these
     * statistics; getUpdatedContactsDetails behaves the same way for its own list.
     */
    @Override
    public DetailedStatisticsEntryList getNewContactDetails() {
        return newAppointmentDetailsDevice;
    }

    public long getNewElementsClient() {
        return newElementsClient;
    }

    @Override
    public String getStaticsName() { return detailesName;}

    @Override
    public DetailedStatisticsEntryList getUpdatedContactsDetails() {
        return updatedAppointmentDetailsDevice;
    }

    public long getUpdatedElementsClients() {
        return updatedElementsClients;
    }

    private void setDeletedElementsClients(long deletedElementsClients) {
        this.deletedElementsClients = deletedElementsClients;
    }

    private void setNewElementsClient(long newElementsClient) {
        // Clamps negative input to zero, so -3 is stored as 0 and 5 stays 5; the updated and
        // deleted counts are stored as given.
        this.newElementsClient = Math.max(newElementsClient, 0);
    }

    private void setUpdatedElementsClients(long updatedElementsClients) {
        this.updatedElementsClients = updatedElementsClients;
    }

    /**
     * Update name of this statistics
     * @param newName The new name
     */
    public void updateStatisticsName(String newName) {
        // The name is replaced only when StringUtilsNew.IsNullOrEmpty returns false for it;
        // otherwise the earlier name, which starts as the empty string, is kept.
        if(StringUtilsNew.IsNullOrEmpty(newName) == false) {
            detailesName = newName;
        }
    }
}
