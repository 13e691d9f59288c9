package com.webaccess.connectiontesting;

/**
 * The steps of a connection or storage test, in the order they usually run.
 */
public enum TestStep {
    GenericError,
    FindServer,
    LogIn,
    SupportsAllTheNecessaryOperations,
    FindPlaceToStoreData,
    DownlodInitalTestData,
    ValidateDownloadedData,
    CreateData,
    UpdateData,
    DeleteData
}
