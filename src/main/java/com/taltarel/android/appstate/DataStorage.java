package com.taltarel.android.appstate;

import com.calnetro.vCard;
import com.calnetro.vcardversion.vCardVersion;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.statistics.IDetailedStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data the app hands from one screen to the next, kept in memory only.
 */
public class DataStorage {

    /**
     * Cards parsed from a local file for import, or read from an address book for export.
     */
    private List<vCard> parseInformations = new ArrayList<vCard>();
    /**
     * Whether the cards were read for export: they are then no data to import.
     */
    private boolean readForExport = false;
    private List<vCard> selectedParseInformations = new ArrayList<vCard>();
    private List<BaseAccountIdentifier> justExportedAddressbooks = new ArrayList<BaseAccountIdentifier>();
    private vCardVersion exportVersion = vCardVersion.V30;

    private List<IDetailedStatistics> statisticsDetailsToDisplayDevice = null;
    private List<IDetailedStatistics> statisticsDetailsToDisplayServer = null;

    public List<IDetailedStatistics> getStatisticsDetailsToDisplayDevice() {
        return statisticsDetailsToDisplayDevice;
    }

    public void setStatisticsDetailsToDisplayDevice(List<IDetailedStatistics> statisticsDetailsToDisplayDevice) {
        this.statisticsDetailsToDisplayDevice = statisticsDetailsToDisplayDevice;
    }

    public List<IDetailedStatistics> getStatisticsDetailsToDisplayServer() {
        return statisticsDetailsToDisplayServer;
    }

    public void setStatisticsDetailsToDisplayServer(List<IDetailedStatistics> statisticsDetailsToDisplayServer) {
        this.statisticsDetailsToDisplayServer = statisticsDetailsToDisplayServer;
    }

    /**
     * Keeps the cards; all of them count as selected until the user chooses.
     */
    public void setParseInformations(vCard[] cards) {
        parseInformations = new ArrayList<vCard>(Arrays.asList(cards));
        selectedParseInformations = new ArrayList<vCard>(parseInformations);
        readForExport = false;
    }

    /**
     * Keeps the cards read from an address book for export, as setParseInformations does.
     */
    public void setExportInformations(vCard[] cards) {
        setParseInformations(cards);
        readForExport = true;
    }

    public List<vCard> getParseInformations() {
        return parseInformations;
    }

    public List<vCard> getSelectedParseInformations() {
        return selectedParseInformations;
    }

    public void setSelectedParseInformations(List<vCard> selectedParseInformations) {
        this.selectedParseInformations = selectedParseInformations;
    }

    public boolean GetHasParseInformations() {
        return GetHasParseInformationsToLocalFiles() || GetHasParseInformationsFromWebContacts();
    }

    public boolean GetHasParseInformationsToLocalFiles() {
        return !readForExport && !parseInformations.isEmpty();
    }

    /**
     * Always false: the syncs of web contacts import what they download themselves, so no
     * parsed web contact data waits here for import.
     */
    public boolean GetHasParseInformationsFromWebContacts() {
        return false;
    }

    public List<BaseAccountIdentifier> getJustExportedAddressbooks() {
        return justExportedAddressbooks;
    }

    public void setJustExportedAddressbooks(List<BaseAccountIdentifier> justExportedAddressbooks) {
        this.justExportedAddressbooks = justExportedAddressbooks;
    }

    /**
     * The vCard version the export screen chose for the exported file.
     */
    public vCardVersion getExportVersion() {
        return exportVersion;
    }

    public void setExportVersion(vCardVersion exportVersion) {
        this.exportVersion = exportVersion;
    }
}
