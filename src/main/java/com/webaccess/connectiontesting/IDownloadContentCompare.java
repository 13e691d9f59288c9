package com.webaccess.connectiontesting;

import java.util.List;

/**
 * Checks downloaded test data for the content a test expects.
 */
public interface IDownloadContentCompare {

    /**
     * True when the downloaded lines hold the information the test requires.
     */
    boolean checkIfContainsRequiredInfo(List<String> lines);
}
