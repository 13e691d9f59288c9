package com.taltarel.android.network.directsync.carddav.datastructure;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements a filter picked, and whether the filtering had errors.
 */
public class FilterResult<T> {

    private final List<T> filterResult;
    private final boolean haveErrorsOccured;

    /**
     * A null list is kept as an empty one.
     */
    public FilterResult(List<T> filterResult, boolean haveErrorsOccured) {
        this.filterResult = filterResult != null ? filterResult : new ArrayList<T>();
        this.haveErrorsOccured = haveErrorsOccured;
    }

    /**
     * The picked elements; the list itself, so callers may add to it.
     */
    public List<T> getFilterResult() {
        return filterResult;
    }

    public int GetElementCount() {
        return filterResult.size();
    }

    public boolean haveErrorsOccured() {
        return haveErrorsOccured;
    }
}
