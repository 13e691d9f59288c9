/*
 * Start/Finished pairs of app operations, where both members of a pair carry the same number, so
 * getValue identifies the operation whether it began or ended.
 */
package com.taltarel.android.displayuserinfos;

public enum ApplicationState {

    StartParsingVCardLocalFile(1),
    FinishedParsingVCardLocalFile(1),
    StartImportParsedVCard(2),
    FinishedImportParsedVCard(2),
    StartDownloadingWebContacts(3),
    FinishedDownloadingWebContacts(3),
    StartSavingLog(4),
    FinishedSavingLog(4),
    StartCheckingLicense(5),
    FinishedCheckingLicense(5),
    StartBackupLocalContactsAndGroups(6),
    FinishedBackupLocalContactsAndGroups(6),
    StartDeleteOfWebContact(7),
    FinishedDeleteOfWebContact(7),
    StartCleanUpOfWebContact(8),
    FinishedCleanUpOfWebContact(8),
    StartAssigningContactsToWebContact(9),
    FinishedAssigningContactsToWebContact(9),
    StartUpdatingComplexAppDatabase(10),
    FinishedUpdatingComplexAppDatabase(10),
    StartRestoringWebContacts(11),
    FinishedRestoringWebContacts(11),
    StartBackupingWebContacts(12),
    FinishedBackupingWebContacts(12);


    /**
     * Shared within each pair, so StartSavingLog and FinishedSavingLog both give 4; the values run
     * from 1 to 12 and do not tell the two members apart.
     */
    private int value;

    private ApplicationState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
