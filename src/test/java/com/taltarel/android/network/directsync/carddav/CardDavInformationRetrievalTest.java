package com.taltarel.android.network.directsync.carddav;

import static org.junit.Assert.*;

import com.taltarel.android.AppTestSupport;
import com.ntbab.activities.support.ComplexDataSourceLocationLookupResult;
import com.simpledata.SingleValueResult;
import com.taltarel.android.network.CardDAVProviderApp;
import com.webaccess.webdavbase.WebDavAccess;
import com.webaccess.webdavbase.WebDavServerCollection;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5 lookup against the Radicale of .ci/servers (user test; test/readonly is read-only there). */
@RunWith(RobolectricTestRunner.class)
public class CardDavInformationRetrievalTest {
    private static final String Url = AppTestSupport.CardDAVUrl;

    @Test
    public void findsOwnAndReadOnlyAddressBooks() throws Exception {
        String privateUrl = AppTestSupport.createAddressBook("Private");
        try {
            SingleValueResult<ComplexDataSourceLocationLookupResult> result = CardDavInformationRetrieval
                    .GetUsersCardDAVAddressbooks(Url, "test", "test", null, CardDAVProviderApp.GenericCardDAV);
            assertFalse(result.haveErrorsOccured());
            Map<String, WebDavServerCollection> byUrl = new HashMap<>();
            for (WebDavServerCollection collection : result.getResult().getCollections()) {
                byUrl.put(collection.getCollectionUrl(), collection);
            }
            WebDavServerCollection own = byUrl.get(privateUrl);
            assertEquals("Private", own.getCollectionName());
            assertFalse(own.isReadOnly());
            WebDavServerCollection readOnly = byUrl.get(HttpUrl.get(Url).resolve("test/readonly/").toString());
            assertEquals("Read only", readOnly.getCollectionName());
            assertTrue(readOnly.isReadOnly());
        } finally {
            new WebDavAccess("test", "test").Delete(privateUrl, null);
        }
    }

    @Test
    public void wrongPasswordFlagsError() {
        SingleValueResult<ComplexDataSourceLocationLookupResult> result = CardDavInformationRetrieval
                .GetUsersCardDAVAddressbooks(Url, "test", "wrong", null, CardDAVProviderApp.GenericCardDAV);
        assertTrue(result.haveErrorsOccured());
        assertFalse(result.hasValue());
    }
}
