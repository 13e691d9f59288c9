package com.taltarel.android.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class stores detailed statistic entries
 */
public class DetailedStatisticsEntryList implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier can still be read back.
     */
    private static final long   serialVersionUID     = 7114420606293306242L;

    /**
     * Stores all new entries (appointments/contacts/tasks/...)
     */
    private List<DetailedStatisticEntry> newAppointmentDetailsDevice = new ArrayList<DetailedStatisticEntry>();

    /**
     * Gets all new detailed statistic entries available
     * @return The detailed statistics
     */
    public DetailedStatisticEntry[] getDetailedEntries() {
        // Returns a new array on every call, so callers changing it leave this list untouched; the
        // entries themselves are shared.
        return newAppointmentDetailsDevice.toArray(new DetailedStatisticEntry[0]);
    }

    /**
     * Adds detailed statistics to this list
     * @param value The detailed statistics to add
     */
    public void AddDetailedEntries(DetailedStatisticEntry value) {
        // Null entries are skipped, so the list never holds null.
        if(value != null) {
            newAppointmentDetailsDevice.add(value);
        }
    }

    /**
     * Adds detailed statistics to this list
     * @param value The detailed statistics to add
     */
    public void AddDetailedEntries(DetailedStatisticsEntryList value) {
        // Copies from a snapshot array, so passing this list to itself doubles its entries instead
        // of failing; duplicates are kept.
        if(value != null) {
            newAppointmentDetailsDevice.addAll(Arrays.asList(value.getDetailedEntries( )));
        }
    }

    /**
     * Is this detailed statistic list empty?
     * @return Boolean, true if empty, else false
     */
    public boolean isEmpty() {
        return newAppointmentDetailsDevice.isEmpty();
    }
}
