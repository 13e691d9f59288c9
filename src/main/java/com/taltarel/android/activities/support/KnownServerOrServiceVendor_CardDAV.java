package com.taltarel.android.activities.support;

import com.taltarel.android.network.CardDAVProviderApp;

import java.io.Serializable;

/**
 * A preset CardDAV server: its provider kind, display name, URL template (which may hold
 * EAdditionalConfigParts placeholders) and an optional hint string resource.
 */
public class KnownServerOrServiceVendor_CardDAV implements Serializable {

    private static final long serialVersionUID = 1L;

    private final CardDAVProviderApp provider;
    private final String name;
    private final String url;
    private final int hintResourceId;

    public KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp provider, String name, String url) {
        this(provider, name, url, 0);
    }

    public KnownServerOrServiceVendor_CardDAV(CardDAVProviderApp provider, String name, String url, int hintResourceId) {
        this.provider = provider;
        this.name = name;
        this.url = url;
        this.hintResourceId = hintResourceId;
    }

    public CardDAVProviderApp getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The string resource id of the hint, 0 if the entry has none.
     */
    public int getHintResourceId() {
        return hintResourceId;
    }

    public boolean hasHint() {
        return hintResourceId != 0;
    }
}
