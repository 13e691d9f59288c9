package com.ntbab.activities.datatypes;

/**
 * The direction a configuration syncs in: CardDAV runs one of the first two, a local file syncs
 * server to client, HTTP and cloud uploads sync client to server.
 */
public enum ESyncDirection {
    OneWayServerToClientOptimized, TwoWay, OneWayClientToServer
}
