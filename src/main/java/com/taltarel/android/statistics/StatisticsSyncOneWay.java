/*
 * Base class for the one-way sync statistics. It keeps a single element total, set once by each
 * subclass constructor through super and read with getElementsOnFromSystem.
 */
package com.taltarel.android.statistics;

import java.io.Serializable;

public class StatisticsSyncOneWay implements Serializable {
    private   long                 elementsOnFromSystem             = 0;

    public StatisticsSyncOneWay (long elementsOnFromSystem) {
        setElementsOnFromSystem(elementsOnFromSystem);
    }

    public long getElementsOnFromSystem()     { return elementsOnFromSystem; }

    private void setElementsOnFromSystem(long elementsOnFromSystem) {
        this.elementsOnFromSystem = elementsOnFromSystem;
    }
}
