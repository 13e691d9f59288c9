package com.ntbab.activities.support;

import java.util.List;

/**
 * The changes of one build as the changelog shows them.
 */
public interface IChangeHandler {

    int getBuildNumber();

    List<String> getNewEntries();

    List<String> getChangedEntries();

    List<String> getFixedEntries();
}
