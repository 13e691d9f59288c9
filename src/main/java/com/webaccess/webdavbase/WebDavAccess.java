package com.webaccess.webdavbase;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WebDAV requests with basic auth on OkHttp (java.net.HttpURLConnection refuses PROPFIND and
 * REPORT). A status other than 2xx throws an IOException naming it.
 */
public class WebDavAccess {

    private static final OkHttpClient Client = new OkHttpClient();
    private static final MediaType Xml = MediaType.parse("application/xml; charset=utf-8");
    private static final MediaType VCard = MediaType.parse("text/vcard; charset=utf-8");

    private final String authorization;

    /**
     * Without a user name no Authorization header is sent.
     */
    public WebDavAccess(String username, String password) {
        authorization = username == null || username.isEmpty() ? null
                : Credentials.basic(username, password == null ? "" : password, StandardCharsets.UTF_8);
    }

    public List<WebDavResource> Propfind(String url, int depth, String requestBody) throws IOException {
        return multistatus("PROPFIND", url, depth, requestBody);
    }

    public List<WebDavResource> Report(String url, int depth, String requestBody) throws IOException {
        return multistatus("REPORT", url, depth, requestBody);
    }

    /**
     * Writes the card: over the version with the given ETag, or, without one, only where none exists
     * yet. Returns the new ETag, null when the server sends none.
     */
    public String Put(String url, String vCardText, String ifMatchETag) throws IOException {
        Request.Builder builder = request(url).put(RequestBody.create(VCard, vCardText));
        if (ifMatchETag != null) {
            builder.header("If-Match", ifMatchETag);
        } else {
            builder.header("If-None-Match", "*");
        }
        try (Response response = execute(builder)) {
            check(response);
            return response.header("ETag");
        }
    }

    /**
     * Deletes the resource (only the version with the given ETag, when one is given). A resource
     * that is already gone (404) counts as deleted.
     */
    public void Delete(String url, String ifMatchETag) throws IOException {
        Request.Builder builder = request(url).delete();
        if (ifMatchETag != null) {
            builder.header("If-Match", ifMatchETag);
        }
        try (Response response = execute(builder)) {
            if (response.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                check(response);
            }
        }
    }

    private List<WebDavResource> multistatus(String method, String url, int depth, String requestBody) throws IOException {
        Request.Builder builder = request(url).header("Depth", String.valueOf(depth))
                .method(method, RequestBody.create(Xml, requestBody));
        try (Response response = execute(builder)) {
            check(response);
            return WebDavResource.ParseMultistatus(response.request().url().toString(), response.body().byteStream());
        }
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        return builder;
    }

    private static Response execute(Request.Builder builder) throws IOException {
        return Client.newCall(builder.build()).execute();
    }

    private static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException(response.request().method() + " " + response.request().url()
                    + ": HTTP " + response.code() + " " + response.message());
        }
    }
}
