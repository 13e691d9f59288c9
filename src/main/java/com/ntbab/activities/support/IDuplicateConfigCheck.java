package com.ntbab.activities.support;

/**
 * A stored configuration that a new one is checked against before it is created: the same URL
 * (a trailing '/' ignored) and the same user name make a duplicate.
 */
public interface IDuplicateConfigCheck {

    String getURL();

    String getUsername();

    boolean isSameConfiguration(IDuplicateConfigCheck other);
}
