/*
 * Looks up entries of the known CardDAV server list by name. It checks a URL template built from
 * placeholders, the provider of an entry, and whether an entry carries a hint string resource.
 */
package com.taltarel.android.activities.support;

import static org.junit.Assert.*;

import com.ntbab.activities.support.EAdditionalConfigParts;
import com.taltarel.android.network.CardDAVProviderApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardDAVConfigSupportTest {

    /**
     * Fails with the wanted name when no entry matches, so a renamed entry gives a clear error
     * instead of a null.
     */
    private static KnownServerOrServiceVendor_CardDAV find(String name) {
        for (KnownServerOrServiceVendor_CardDAV server : new CardDAVConfigSupport().GetKnownCalDAVServers()) {
            if (server.getName().equals(name)) return server;
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void knownServersCarryPlaceholdersAndHints() {
        // The expected URL mixes the placeholders differently: DomainOrIPAndPort goes in by its
        // string form, and UserAccount by getUrlPart.
        assertEquals("https://" + EAdditionalConfigParts.DomainOrIPAndPort + "/SOGo/dav/"
                + EAdditionalConfigParts.UserAccount.getUrlPart() + "/", find("SOGo").getUrl());
        assertEquals(CardDAVProviderApp.Posteo, find("Posteo").getProvider());

        KnownServerOrServiceVendor_CardDAV fastMail = find("FastMail");
        assertTrue(fastMail.hasHint());
        assertEquals("Create an app password for CardDAV in your FastMail settings and use it here.",
                RuntimeEnvironment.getApplication().getString(fastMail.getHintResourceId()));
        // An entry without a hint must report none.
        assertFalse(find("T-Online").hasHint());
    }
}
