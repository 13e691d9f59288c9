/*
 * Holds one web contact configuration as a mutable bean: where the data lives and its credentials,
 * the sync direction, connection type and CardDAV provider, the auto-sync interval, the last sync
 * result and the Android sync account. The database id comes in through the constructor and can be
 * replaced later with setDatabaseId. Duplicate detection compares an entry with any other
 * IDuplicateConfigCheck by URL and user name alone. Two entries that differ only in name, password
 * or sync settings therefore count as the same configuration.
 */
package com.taltarel.android.appdatabase;

import com.ntbab.activities.datatypes.EComplexConfigActive;
import com.ntbab.activities.datatypes.ESyncDirection;
import com.ntbab.activities.support.IDuplicateConfigCheck;
import com.ntbab.autosync.IIdentifiableDataSource;
import com.simpledata.DatabaseId;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.network.CardDAVProviderApp;

/**
 * One stored web contact configuration: where its data is, how and in which direction it syncs,
 * and the Android sync account its contacts live in. An undefined id marks an entry not stored yet.
 */
public class DBAppWebContactEntry implements IDuplicateConfigCheck, IIdentifiableDataSource {

    /**
     * No default here: it holds whatever the constructor was given until setDatabaseId replaces
     * it.
     */
    private DatabaseId databaseId;
    private String name;
    private String URL;
    private String username;
    private String password;
    private String androidSyncAccountName;
    /**
     * A new entry starts Active unless a caller sets otherwise.
     */
    private EComplexConfigActive active = EComplexConfigActive.Active;
    /**
     * Sync direction, connection type and provider have no defaults, so they read as null on a
     * fresh entry until set.
     */
    private ESyncDirection syncDirection;
    private WebContactConnectionType connectionType;
    private CardDAVProviderApp cardDAVProvider;
    /**
     * A new entry follows the global interval setting until a per-entry interval is chosen.
     */
    private WebContactAutoSyncIntervall autoSyncIntervall = WebContactAutoSyncIntervall.UseGlobalSetting;
    /**
     * Stays Undefined until a sync result is stored.
     */
    private LastSyncSucessfull lastSyncSucessfull = LastSyncSucessfull.Undefined;

    public DBAppWebContactEntry(DatabaseId databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * True when an Android sync account name is set.
     */
    public boolean HasSyncAccountDefined() {
        return !StringUtilsNew.IsNullOrEmpty(androidSyncAccountName);
    }

    /**
     * Same URL (a trailing '/' ignored) and same user name.
     */
    @Override
    public boolean isSameConfiguration(IDuplicateConfigCheck other) {
        return other != null
                && equalsOrBothEmpty(withoutTrailingSlash(URL), withoutTrailingSlash(other.getURL()))
                && equalsOrBothEmpty(username, other.getUsername());
    }

    private static String withoutTrailingSlash(String url) {
        // Only one trailing slash is cut, so "x//" becomes "x/" and still differs from "x".
        if (url != null && url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    private static boolean equalsOrBothEmpty(String first, String second) {
        // A null and an empty string count as equal; anything else must match exactly and
        // case-sensitively, so "User" and "user" differ.
        if (StringUtilsNew.IsNullOrEmpty(first)) {
            return StringUtilsNew.IsNullOrEmpty(second);
        }
        return first.equals(second);
    }

    @Override
    public DatabaseId getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(DatabaseId databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAndroidSyncAccountName() {
        return androidSyncAccountName;
    }

    public void setAndroidSyncAccountName(String androidSyncAccountName) {
        this.androidSyncAccountName = androidSyncAccountName;
    }

    public EComplexConfigActive getActive() {
        return active;
    }

    public void setActive(EComplexConfigActive active) {
        this.active = active;
    }

    public ESyncDirection getSyncDirection() {
        return syncDirection;
    }

    public void setSyncDirection(ESyncDirection syncDirection) {
        this.syncDirection = syncDirection;
    }

    public WebContactConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(WebContactConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public CardDAVProviderApp getCardDAVProvider() {
        return cardDAVProvider;
    }

    public void setCardDAVProvider(CardDAVProviderApp cardDAVProvider) {
        this.cardDAVProvider = cardDAVProvider;
    }

    public WebContactAutoSyncIntervall getAutoSyncIntervall() {
        return autoSyncIntervall;
    }

    public void setAutoSyncIntervall(WebContactAutoSyncIntervall autoSyncIntervall) {
        this.autoSyncIntervall = autoSyncIntervall;
    }

    public LastSyncSucessfull getLastSyncSucessfull() {
        return lastSyncSucessfull;
    }

    public void setLastSyncSucessfull(LastSyncSucessfull lastSyncSucessfull) {
        this.lastSyncSucessfull = lastSyncSucessfull;
    }
}
