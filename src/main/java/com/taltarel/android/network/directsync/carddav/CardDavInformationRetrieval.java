package com.taltarel.android.network.directsync.carddav;

import com.MessageLog.MyLogger;
import com.ntbab.activities.support.ComplexDataSourceLocationLookupResult;
import com.simpledata.SingleValueResult;
import com.taltarel.android.network.CardDAVProviderApp;
import com.webaccess.webdavbase.WebDavAccess;
import com.webaccess.webdavbase.WebDavResource;
import com.webaccess.webdavbase.WebDavServerCollection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Finds the address books of a CardDAV account: current-user-principal, then its
 * addressbook-home-set, then the address books in that home.
 */
public class CardDavInformationRetrieval {

    private static final String DAV = "DAV:";
    private static final String CardDAV = "urn:ietf:params:xml:ns:carddav";
    private static final String Start = "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\" xmlns:C=\"" + CardDAV + "\"><D:prop>";
    private static final String End = "</D:prop></D:propfind>";

    /**
     * Errors (unreachable server, wrong password ...) are flagged on the result, not thrown.
     * Client certificates are out of the build (README), so the alias is only accepted; every
     * provider is asked the same standard way.
     */
    public static SingleValueResult<ComplexDataSourceLocationLookupResult> GetUsersCardDAVAddressbooks(String url, String username,
            String password, String clientCertificateAlias, CardDAVProviderApp provider) {
        SingleValueResult<ComplexDataSourceLocationLookupResult> result = new SingleValueResult<ComplexDataSourceLocationLookupResult>();
        try {
            WebDavAccess access = new WebDavAccess(username, password);
            String principal = href(access.Propfind(url, 0, Start + "<D:current-user-principal/>" + End), DAV, "current-user-principal", url);
            String home = href(access.Propfind(principal, 0, Start + "<C:addressbook-home-set/>" + End), CardDAV, "addressbook-home-set", principal);

            List<WebDavServerCollection> collections = new ArrayList<WebDavServerCollection>();
            for (WebDavResource resource : access.Propfind(home, 1,
                    Start + "<D:displayname/><D:resourcetype/><D:current-user-privilege-set/>" + End)) {
                if (!resource.hasChild(DAV, "resourcetype", CardDAV, "addressbook")) {
                    continue;
                }
                String name = resource.getText(DAV, "displayname");
                if (name == null || name.trim().isEmpty()) {
                    name = lastPathSegment(resource.getUrl());
                }
                // Read-only when the server reports the user's privileges and they allow no writing.
                boolean readOnly = resource.getText(DAV, "current-user-privilege-set") != null
                        && !resource.hasChild(DAV, "current-user-privilege-set", DAV, "write")
                        && !resource.hasChild(DAV, "current-user-privilege-set", DAV, "all");
                collections.add(new WebDavServerCollection(name.trim(), resource.getUrl(), readOnly));
            }
            result.setResult(new ComplexDataSourceLocationLookupResult(collections));
        } catch (Exception ex) {
            result.setHaveErrorsOccured(true);
            MyLogger.Log(ex, "Error looking up the CardDAV address books at " + url);
        }
        return result;
    }

    /**
     * The href inside the property of the first response; the fallback when the server has none.
     */
    private static String href(List<WebDavResource> resources, String namespace, String name, String fallback) {
        String href = resources.isEmpty() ? null : resources.get(0).getHref(namespace, name);
        return href == null ? fallback : href;
    }

    private static String lastPathSegment(String url) {
        List<String> segments = HttpUrl.get(url).pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!segments.get(i).isEmpty()) {
                return segments.get(i);
            }
        }
        return url;
    }
}
