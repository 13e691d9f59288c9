package com.taltarel.helper;

import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;

import java.util.List;

/**
 * The stored web contact configurations as the main screen asks for them.
 */
public class WebContactHelper {

    public static List<DBAppWebContactEntry> getAllWebContacts() {
        return new DBAppAccessLayer().GetAllDBAppWebContactEntrys();
    }

    /**
     * True when at least one stored configuration is active.
     */
    public static boolean HasAnyActiveWebContact() {
        for (DBAppWebContactEntry entry : getAllWebContacts()) {
            if (entry.getActive() == EComplexConfigActive.Active) {
                return true;
            }
        }
        return false;
    }
}
