package com.taltarel.android.network.simplesync;

import com.MessageLog.MyLogger;
import com.calnetro.enums.ElementType;
import com.calnetro.vCard;
import com.simpledata.Tuple;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.network.directsync.carddav.datastructure.FilterResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Compares the downloaded vCards with the vCards stored for a web contact by UID: a UID the
 * database does not know is new; a known UID whose content hash changed is updated; a stored entry
 * whose UID was not downloaded is deleted on the server. A filter that fails reports errors and
 * picks nothing.
 */
public class SimpleFileSyncFilteringServerToClient {

    /**
     * The stored entries by UID; entries without UID are left out.
     */
    public static HashMap<String, DBAppVCardEntry> CreateHashListForComparison(List<DBAppVCardEntry> entries) {
        HashMap<String, DBAppVCardEntry> result = new HashMap<String, DBAppVCardEntry>();
        if (entries != null) {
            for (DBAppVCardEntry entry : entries) {
                if (!StringUtilsNew.IsNullOrEmpty(entry.getUid())) {
                    result.put(entry.getUid(), entry);
                }
            }
        }
        return result;
    }

    /**
     * The vCards by UID (the first card of a UID wins, later ones are dropped) and, separately,
     * the vCards without UID.
     */
    public static Tuple<HashMap<String, vCard>, List<vCard>> CreateHashListForComparison(vCard[] cards) {
        HashMap<String, vCard> withUid = new HashMap<String, vCard>();
        List<vCard> withoutUid = new ArrayList<vCard>();
        if (cards != null) {
            for (vCard card : cards) {
                String uid = ImportvCardsManager.GetText(card, ElementType.UID);
                if (StringUtilsNew.IsNullOrEmpty(uid)) {
                    withoutUid.add(card);
                } else if (withUid.containsKey(uid)) {
                    MyLogger.Warn("Dropped a second vCard with the UID " + uid);
                } else {
                    withUid.put(uid, card);
                }
            }
        }
        return new Tuple<HashMap<String, vCard>, List<vCard>>(withUid, withoutUid);
    }

    public static FilterResult<vCard> FilterForNewBaseElementsOnServer(HashMap<String, DBAppVCardEntry> storedByUid,
                                                                       HashMap<String, vCard> downloadedByUid) {
        List<vCard> result = new ArrayList<vCard>();
        try {
            for (String uid : downloadedByUid.keySet()) {
                if (!storedByUid.containsKey(uid)) {
                    result.add(downloadedByUid.get(uid));
                }
            }
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error filtering the new vCards.");
            return new FilterResult<vCard>(null, true);
        }
        return new FilterResult<vCard>(result, false);
    }

    public static FilterResult<vCard> FilterForUpdatedBaseElementsOnServer(List<DBAppVCardEntry> stored,
                                                                           HashMap<String, vCard> downloadedByUid) {
        List<vCard> result = new ArrayList<vCard>();
        try {
            for (DBAppVCardEntry entry : stored) {
                vCard downloaded = entry.getUid() == null ? null : downloadedByUid.get(entry.getUid());
                if (downloaded != null && !ImportvCardsManager.GetContentHash(downloaded).equals(entry.getContentHash())) {
                    result.add(downloaded);
                }
            }
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error filtering the updated vCards.");
            return new FilterResult<vCard>(null, true);
        }
        return new FilterResult<vCard>(result, false);
    }

    /**
     * Entries without UID count as deleted too: the vCards without UID are imported anew on every
     * sync.
     */
    public static FilterResult<DBAppVCardEntry> FilterForDeletedBaseElementOnServer(List<DBAppVCardEntry> stored,
                                                                                  HashMap<String, vCard> downloadedByUid) {
        List<DBAppVCardEntry> result = new ArrayList<DBAppVCardEntry>();
        try {
            for (DBAppVCardEntry entry : stored) {
                if (entry.getUid() == null || !downloadedByUid.containsKey(entry.getUid())) {
                    result.add(entry);
                }
            }
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error filtering the deleted vCards.");
            return new FilterResult<DBAppVCardEntry>(null, true);
        }
        return new FilterResult<DBAppVCardEntry>(result, false);
    }
}
