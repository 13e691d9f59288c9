/*
 * Uploads text with an HTTP PUT, optionally with basic auth, and can first download the current
 * content and append the new text to it. The instance records whether the last upload failed and a
 * short description of the failure for the sync state report. Both fields are reset when each
 * upload starts, so the two getters describe only the most recent call.
 */
package com.webaccess.nonewebdav;

import com.MessageLog.MyLogger;
import com.webaccess.nonewebdav.helper.IHTTPAccess;

import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP uploads on OkHttp. The outcome of the last upload is kept for the sync state.
 */
public class HTTPAccess implements IHTTPAccess {

    /**
     * A single OkHttpClient is shared by all instances, so they reuse one connection pool.
     */
    private static final OkHttpClient Client = new OkHttpClient();
    private static final MediaType Text = MediaType.parse("text/vcard; charset=utf-8");

    private boolean haveErrorsOccured = false;
    private String syncStateDescription = "";

    /**
     * @param sdkVersion the device's Android version (Build.VERSION.SDK_INT); OkHttp works alike on
     *                   every version, so it changes nothing.
     */
    public HTTPAccess(int sdkVersion) {
    }

    @Override
    public void UploadToUrl(String url, String username, String password, String data, boolean append) {
        // Cleared first so that an earlier failure is not reported for this call.
        haveErrorsOccured = false;
        syncStateDescription = "";
        try {
            String body = data;
            // If the GET answers with a non-2xx status, data alone is uploaded and replaces the
            // remote content; an exception during the GET goes to the catch, and nothing is
            // uploaded.
            if (append) {
                try (Response existing = Client.newCall(authorized(new Request.Builder().url(url), username, password).build()).execute()) {
                    if (existing.isSuccessful()) {
                        // For example, existing "A\n" and data "B\n" upload "A\nB\n"; no separator
                        // is added between them.
                        body = existing.body().string() + data;
                    }
                }
            }
            Request request = authorized(new Request.Builder().url(url), username, password)
                    .put(RequestBody.create(Text, body)).build();
            try (Response response = Client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    haveErrorsOccured = true;
                    syncStateDescription = "HTTP " + response.code() + " " + response.message();
                }
            }
        } catch (Exception ex) {
            haveErrorsOccured = true;
            // String.valueOf turns a null message into the text "null", so the description is
            // never null.
            syncStateDescription = String.valueOf(ex.getMessage());
            MyLogger.Log(ex, "Error uploading to " + url);
        }
    }

    private static Request.Builder authorized(Request.Builder builder, String username, String password) {
        // The header is sent only with a non-empty user name; a null password is sent as an empty
        // one.
        if (username != null && !username.isEmpty()) {
            builder.header("Authorization", Credentials.basic(username, password == null ? "" : password, StandardCharsets.UTF_8));
        }
        return builder;
    }

    @Override
    public boolean get_haveErrorsOccured() {
        return haveErrorsOccured;
    }

    @Override
    public String getSyncStateDescription() {
        return syncStateDescription;
    }
}
