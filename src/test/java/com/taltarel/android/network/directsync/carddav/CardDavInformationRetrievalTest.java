/*
 * Checks that the CardDAV address book lookup, given a wrong password, reports an error and
 * returns no value.
 */
package com.taltarel.android.network.directsync.carddav;

import static org.junit.Assert.*;

import com.taltarel.android.AppTestSupport;
import com.ntbab.activities.support.ComplexDataSourceLocationLookupResult;
import com.simpledata.SingleValueResult;
import com.taltarel.android.network.CardDAVProviderApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Address book lookup errors against the Radicale of .ci/servers. */
@RunWith(RobolectricTestRunner.class)
public class CardDavInformationRetrievalTest {
    /**
     * The CardDAV base URL of the test server, shared through AppTestSupport.
     */
    private static final String Url = AppTestSupport.CardDAVUrl;

    @Test
    public void wrongPasswordFlagsError() {
        SingleValueResult<ComplexDataSourceLocationLookupResult> result = CardDavInformationRetrieval
                .GetUsersCardDAVAddressbooks(Url, "test", "wrong", null, CardDAVProviderApp.GenericCardDAV);
        assertTrue(result.haveErrorsOccured());
        assertFalse(result.hasValue());
    }
}
