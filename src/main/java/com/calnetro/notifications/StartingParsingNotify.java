package com.calnetro.notifications;

/**
 * Tells that parsing of vCard data with the given number of lines starts.
 */
public class StartingParsingNotify {

    private final int lineCount;

    public StartingParsingNotify(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getLineCount() {
        return lineCount;
    }
}
