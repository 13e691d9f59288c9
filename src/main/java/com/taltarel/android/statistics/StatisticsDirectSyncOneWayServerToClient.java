/*
 * Holds the statistics for one server-to-client sync direction: the inherited total of elements on
 * the server, plus new, updated and deleted counts fixed at construction. Two detail lists start
 * empty and are filled by callers through the getters. A display name can be set later and is
 * returned through IDetailedStatistics.
 */
package com.taltarel.android.statistics;

import com.stringutils.StringUtilsNew;

public class StatisticsDirectSyncOneWayServerToClient extends StatisticsSyncOneWay implements IDetailedStatistics {
    private static final long serialVersionUID = -9125515556134277555L;
    private DetailedStatisticsEntryList newAppointmentDetailsServer     = new DetailedStatisticsEntryList();
    private DetailedStatisticsEntryList updatedAppointmentDetailsServer = new DetailedStatisticsEntryList();

    private long                        newElementsServer                   = 0;
    private long                        updatedElementsServer               = 0;
    private long                        deletedElementsServer               = 0;

    private String                      detailesName                        ="";
    /**
     * Takes the new, updated and deleted counts first and the server total last, which is the
     * reverse of the client-to-server constructor's order.
     */
    public StatisticsDirectSyncOneWayServerToClient(long newContactsServer, long updatedContactsServer, long deletedContactsServer, long elementsOnTheServer) {
        super(elementsOnTheServer);
        setNewElementsServer(newContactsServer);
        setUpdatedElementsServer(updatedContactsServer);
        setDeletedElementsServer(deletedContactsServer);
    }

    @Override
    public DetailedStatisticsEntryList getNewContactDetails()     { return newAppointmentDetailsServer; }
    @Override
    public DetailedStatisticsEntryList getUpdatedContactsDetails(){ return updatedAppointmentDetailsServer; }
    public long getNewElementsServer()         { return newElementsServer; }
    /**
     * Stores the value as given, with no clamping of negative counts, unlike the client-side new
     * count.
     */
    private   void setNewElementsServer(long newContactsServer)         { this.newElementsServer = newContactsServer; }

    public long getUpdatedElementsServer()     {return updatedElementsServer; }
    private   void setUpdatedElementsServer(long updatedContactsServer) {this.updatedElementsServer = updatedContactsServer; }

    public long getDeletedElementsServer()     { return deletedElementsServer; }
    private   void setDeletedElementsServer(long deletedContactsServer) { this.deletedElementsServer = deletedContactsServer; }

    @Override
    public String getStaticsName(){return detailesName;}


    /**
     * Update name of this statistics
     * @param newName The new name
     */
    public void updateStatisticsName(String newName) {
        // The name is replaced only when StringUtilsNew.IsNullOrEmpty returns false for it;
        // otherwise the previous name, initially empty, is kept.
        if(StringUtilsNew.IsNullOrEmpty(newName) == false) {
            detailesName = newName;
        }
    }
}
