/*
 * Checks how the simple file sync sorts downloaded vCards against stored entries by UID, following
 * the rules stated on the class. The helper card parses a short card text, and stored builds a
 * database entry holding a UID and the content hash of a card. The test builds the lookup maps
 * with CreateHashListForComparison and then runs the new, updated and deleted filters on them.
 */
package com.taltarel.android.network.simplesync;

import static com.taltarel.android.AppTestSupport.setUpDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnetro.calneTroFactory;
import com.calnetro.enums.ElementType;
import com.calnetro.vCard;
import com.simpledata.Tuple;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.network.directsync.carddav.datastructure.FilterResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * By UID: new = UID not stored; updated = UID stored with another content hash; deleted = stored
 * entry whose UID was not downloaded (entries without UID too, their cards come as new each time).
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleFileSyncFilteringServerToClientTest {

    private static vCard card(String fn, String uid) {
        // The UID line is left out when uid is null; the text is split at CRLF into lines and the
        // first parsed card is returned.
        String text = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + fn + "\r\n" + (uid != null ? "UID:" + uid + "\r\n" : "") + "END:VCARD";
        return calneTroFactory.createParserAndParse(Arrays.asList(text.split("\r\n"))).GetVCards()[0];
    }

    private static DBAppVCardEntry stored(String uid, vCard asImported) {
        DBAppVCardEntry entry = new DBAppVCardEntry();
        entry.setUid(uid);
        // Uses the same content hash as the importer, so a downloaded card with equal content gets
        // an equal hash.
        entry.setContentHash(ImportvCardsManager.GetContentHash(asImported));
        return entry;
    }

    private static List<String> uids(List<?> elements) {
        List<String> uids = new ArrayList<String>();
        for (Object element : elements) {
            uids.add(element instanceof vCard ? ImportvCardsManager.GetText((vCard) element, ElementType.UID)
                    : ((DBAppVCardEntry) element).getUid());
        }
        Collections.sort(uids);
        return uids;
    }

    @Test
    public void downloadedCardsAreSortedIntoNewUpdatedAndDeletedByUid() {
        setUpDevice();
        // Four stored entries: one unchanged, one renamed, one removed from the server, and one
        // with an empty UID whose card has none.
        List<DBAppVCardEntry> inDb = Arrays.asList(stored("same", card("Same", "same")), stored("changed", card("Old name", "changed")),
                stored("gone", card("Gone", "gone")), stored("", card("No UID", null)));
        // Four downloaded cards: the unchanged one, the renamed one, a new one, and the card
        // without a UID.
        vCard[] downloaded = { card("Same", "same"), card("New name", "changed"), card("Fresh", "fresh"), card("No UID", null) };

        // Keys are the stored UIDs; the entry with an empty UID is left out, as the check on its
        // keys shows.
        HashMap<String, DBAppVCardEntry> inDbByUid = SimpleFileSyncFilteringServerToClient.CreateHashListForComparison(inDb);
        // The first element maps downloaded cards by UID; the second holds the cards without a
        // UID, whose UID reads as "".
        Tuple<HashMap<String, vCard>, List<vCard>> byUid = SimpleFileSyncFilteringServerToClient.CreateHashListForComparison(downloaded);
        FilterResult<vCard> added = SimpleFileSyncFilteringServerToClient.FilterForNewBaseElementsOnServer(inDbByUid, byUid.getElement1());
        FilterResult<vCard> updated = SimpleFileSyncFilteringServerToClient.FilterForUpdatedBaseElementsOnServer(inDb, byUid.getElement1());
        FilterResult<DBAppVCardEntry> deleted = SimpleFileSyncFilteringServerToClient.FilterForDeletedBaseElementOnServer(inDb, byUid.getElement1());

        // A TreeSet sorts the keys, so HashMap order does not affect the comparison.
        assertEquals(Arrays.asList("changed", "gone", "same"), new ArrayList<String>(new java.util.TreeSet<String>(inDbByUid.keySet())));
        assertEquals(Arrays.asList("changed", "fresh", "same"), uids(new ArrayList<vCard>(byUid.getElement1().values())));
        assertEquals(Arrays.asList(""), uids(byUid.getElement2()));
        // The new filter reads only the UID map, so the card without a UID is not listed there.
        assertEquals(Arrays.asList("fresh"), uids(added.getFilterResult()));
        // Only "changed" counts as updated, because its hash differs from the stored one while
        // "same" has an equal hash.
        assertEquals(Arrays.asList("changed"), uids(updated.getFilterResult()));
        assertEquals("New name", ImportvCardsManager.GetText(updated.getFilterResult().get(0), ElementType.FN));
        // Deleted covers the entry whose UID was not downloaded and the empty-UID entry, whose UID
        // is never a key of the downloaded map.
        assertEquals(Arrays.asList("", "gone"), uids(deleted.getFilterResult()));
        assertEquals(2, deleted.GetElementCount());
        assertFalse(added.haveErrorsOccured() || updated.haveErrorsOccured() || deleted.haveErrorsOccured());
    }
}
