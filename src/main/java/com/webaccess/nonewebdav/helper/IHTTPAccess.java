package com.webaccess.nonewebdav.helper;

import com.ntbab.syncstate.ISyncStateReport;

/**
 * Plain HTTP access (no WebDAV) for uploads. Errors are recorded (get_haveErrorsOccured()), not thrown.
 */
public interface IHTTPAccess extends ISyncStateReport {

    /**
     * Uploads the text to the URL (PUT). With append the text is added to what the URL already holds,
     * otherwise it replaces it. Basic auth is used when a user name is given.
     */
    void UploadToUrl(String url, String username, String password, String data, boolean append);
}
