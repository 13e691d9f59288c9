package com.taltarel.android.appdatabase;

import com.MessageLog.MyLogger;
import com.simpledata.SingleValueResult;
import com.taltarel.android.devicecontacthandling.CheckForModification;
import com.taltarel.android.devicecontacthandling.CheckForModification.FitlerForData;

import java.util.Iterator;
import java.util.List;

/**
 * Drops stored vCard entries whose raw contact is no longer on the device, so that a
 * server-to-client sync imports those cards again instead of taking them as unchanged.
 */
public class DBAppCleanup {

    /**
     * Takes each entry whose raw contact cannot be found out of the passed list; with removeMissing
     * its database row is deleted too. An entry whose check failed is kept.
     */
    public static void CleanUp(DBAppWebContactEntry webContact, List<DBAppVCardEntry> entries, boolean removeMissing) {
        if (entries == null) {
            return;
        }
        CheckForModification check = new CheckForModification();
        Iterator<DBAppVCardEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            DBAppVCardEntry entry = iterator.next();
            SingleValueResult<Boolean> found = check.CanBeFound(entry.getRawContactId(), FitlerForData.Contact);
            if (!found.haveErrorsOccured() && !found.getResult()) {
                iterator.remove();
                if (removeMissing) {
                    DBAppAccessLayer.Delete(entry);
                }
                MyLogger.Debug("Dropped vCard entry of missing raw contact " + entry.getRawContactId()
                        + (webContact != null ? " of " + webContact.getName() : ""));
            }
        }
    }
}
