package com.taltarel.android.statistics;

/**
 * Holds the element total of the source system; it is stored as given and cannot change after
 * construction.
 */
public class StatisticsSyncOneWay {
    private   long                 elementsOnFromSystem             = 0;

    public StatisticsSyncOneWay (long elementsOnFromSystem) {
        setElementsOnFromSystem(elementsOnFromSystem);
    }

    public long getElementsOnFromSystem()     { return elementsOnFromSystem; }

    private void setElementsOnFromSystem(long elementsOnFromSystem) {
        this.elementsOnFromSystem = elementsOnFromSystem;
    }
}
