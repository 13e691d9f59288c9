package com.ntbab.activities.support;

/**
 * Placeholders in preset server URL templates, standing for a part the user has to fill in.
 */
public enum EAdditionalConfigParts {
    DomainOrIP("[DomainOrIP]"),
    UserAccount("[UserAccount]"),
    DomainOrIPAndPort("[DomainOrIPAndPort]");

    private final String urlPart;

    EAdditionalConfigParts(String urlPart) {
        this.urlPart = urlPart;
    }

    /**
     * The placeholder text as it appears in a URL template.
     */
    public String getUrlPart() {
        return urlPart;
    }
}
