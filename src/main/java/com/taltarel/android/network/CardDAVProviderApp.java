package com.taltarel.android.network;

/**
 * The CardDAV server kinds the app tells apart; GenericCardDAV is any standard server.
 */
public enum CardDAVProviderApp {
    GenericCardDAV,
    Posteo,
    Tine,
    Google
}
