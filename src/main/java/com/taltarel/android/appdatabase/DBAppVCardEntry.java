package com.taltarel.android.appdatabase;

import com.simpledata.DatabaseId;

/**
 * One imported vCard: the web contact it came from (undefined for a plain file import), its UID,
 * the raw contact it was written to, a hash of its text to see changes, and for CardDAV the
 * card's href and ETag on the server.
 */
public class DBAppVCardEntry {

    private DatabaseId databaseId = DatabaseId.undefined();
    private DatabaseId webContactId = DatabaseId.undefined();
    private String uid;
    private long rawContactId;
    private String contentHash;
    private String serverHref;
    private String serverETag;

    public DatabaseId getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(DatabaseId databaseId) {
        this.databaseId = databaseId;
    }

    public DatabaseId getWebContactId() {
        return webContactId;
    }

    public void setWebContactId(DatabaseId webContactId) {
        this.webContactId = webContactId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(long rawContactId) {
        this.rawContactId = rawContactId;
    }

    public String getContentHash() {
        return contentHash;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public String getServerHref() {
        return serverHref;
    }

    public void setServerHref(String serverHref) {
        this.serverHref = serverHref;
    }

    public String getServerETag() {
        return serverETag;
    }

    public void setServerETag(String serverETag) {
        this.serverETag = serverETag;
    }
}
