package com.webaccess.nonewebdav;

import static org.junit.Assert.*;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HTTP upload errors. */
@RunWith(RobolectricTestRunner.class)
public class HTTPAccessTest {
    @Test
    public void uploadToClosedPortFlagsError() {
        HTTPAccess access = new HTTPAccess(Build.VERSION_CODES.VANILLA_ICE_CREAM);
        // Returns normally here; the failure is read back afterward from the access object.
        access.UploadToUrl("http://127.0.0.1:1/contacts.vcf", "test", "test", "x", false);
        assertTrue(access.get_haveErrorsOccured());
        assertFalse(access.getSyncStateDescription().isEmpty());
    }
}
