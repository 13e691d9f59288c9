package com.ntbab.autosync;

import com.simpledata.DatabaseId;

/**
 * A configured data source as the main screen lists it.
 */
public interface IIdentifiableDataSource {

    DatabaseId getDatabaseId();

    String getName();

    String getURL();
}
