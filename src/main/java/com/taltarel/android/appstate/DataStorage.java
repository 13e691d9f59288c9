package com.taltarel.android.appstate;

import com.taltarel.android.statistics.IDetailedStatistics;

import java.util.List;

/**
 * Data the app hands from one screen to the next, kept in memory only.
 */
public class DataStorage {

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
}
