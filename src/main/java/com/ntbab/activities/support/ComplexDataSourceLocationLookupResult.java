package com.ntbab.activities.support;

import com.webaccess.webdavbase.WebDavServerCollection;

import java.util.List;

/**
 * What a lookup found on a server: the collections (e.g. address books) the user can choose from.
 */
public class ComplexDataSourceLocationLookupResult {

    private final List<WebDavServerCollection> collections;

    public ComplexDataSourceLocationLookupResult(List<WebDavServerCollection> collections) {
        this.collections = collections;
    }

    public List<WebDavServerCollection> getCollections() {
        return collections;
    }
}
