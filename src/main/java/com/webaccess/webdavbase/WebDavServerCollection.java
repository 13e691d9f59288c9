package com.webaccess.webdavbase;

/**
 * A collection found on a WebDAV server (e.g. a CardDAV address book): name, absolute URL and whether
 * the user may only read it.
 */
public class WebDavServerCollection {

    private final String collectionName;
    private final String collectionUrl;
    private final boolean readOnly;

    public WebDavServerCollection(String collectionName, String collectionUrl, boolean readOnly) {
        this.collectionName = collectionName;
        this.collectionUrl = collectionUrl;
        this.readOnly = readOnly;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
