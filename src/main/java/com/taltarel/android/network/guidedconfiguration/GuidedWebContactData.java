package com.taltarel.android.network.guidedconfiguration;

import com.taltarel.android.network.CardDAVProviderApp;

import java.io.Serializable;

/**
 * What the guided CardDAV setup collected (server URL, credentials, client certificate alias,
 * provider); handed to the address book list in its Intent.
 */
public class GuidedWebContactData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final String username;
    private final String passwordOrRefreshToken;
    private final String clientCertificateAlias;
    private final CardDAVProviderApp provider;

    public GuidedWebContactData(String url, String username, String passwordOrRefreshToken,
                                String clientCertificateAlias, CardDAVProviderApp provider) {
        this.url = url;
        this.username = username;
        this.passwordOrRefreshToken = passwordOrRefreshToken;
        this.clientCertificateAlias = clientCertificateAlias;
        this.provider = provider;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPasswordOrRefreshToken() {
        return passwordOrRefreshToken;
    }

    /**
     * Alias of the client certificate chosen by the user, null when none.
     */
    public String getClientCertificateAlias() {
        return clientCertificateAlias;
    }

    public CardDAVProviderApp getProvider() {
        return provider;
    }
}
