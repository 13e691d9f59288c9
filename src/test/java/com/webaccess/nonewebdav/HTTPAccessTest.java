package com.webaccess.nonewebdav;

import static org.junit.Assert.*;

import java.util.UUID;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HTTP upload to the nginx of .ci/servers. */
@RunWith(RobolectricTestRunner.class)
public class HTTPAccessTest {
    private static final String UploadUrl = System.getProperty("upload.url", "http://127.0.0.1:8089/upload/");

    @Test
    public void uploadedTextCanBeReadBack() throws Exception {
        String url = UploadUrl + "contacts-" + UUID.randomUUID() + ".vcf";
        String text = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Jörg Test\r\nEND:VCARD\r\n";
        HTTPAccess access = new HTTPAccess(35);
        access.UploadToUrl(url, null, null, text, false);
        assertFalse(access.getSyncStateDescription(), access.get_haveErrorsOccured());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(text, response.body().string());
        }
    }

    @Test
    public void uploadToClosedPortFlagsError() {
        HTTPAccess access = new HTTPAccess(35);
        access.UploadToUrl("http://127.0.0.1:1/contacts.vcf", "test", "test", "x", false);
        assertTrue(access.get_haveErrorsOccured());
        assertFalse(access.getSyncStateDescription().isEmpty());
    }
}
