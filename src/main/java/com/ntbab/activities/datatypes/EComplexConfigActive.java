package com.ntbab.activities.datatypes;

/**
 * Whether a stored configuration takes part in syncs.
 */
public enum EComplexConfigActive {
    Active, Inactive
}
