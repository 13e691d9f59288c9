package com.webaccess.nonewebdav;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HTTP upload errors. */
@RunWith(RobolectricTestRunner.class)
public class HTTPAccessTest {
    @Test
    public void uploadToClosedPortFlagsError() {
        HTTPAccess access = new HTTPAccess(35);
        access.UploadToUrl("http://127.0.0.1:1/contacts.vcf", "test", "test", "x", false);
        assertTrue(access.get_haveErrorsOccured());
        assertFalse(access.getSyncStateDescription().isEmpty());
    }
}
