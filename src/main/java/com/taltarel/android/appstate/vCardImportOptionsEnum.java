package com.taltarel.android.appstate;

/**
 * How imported vCards meet the contacts imported before.
 */
public enum vCardImportOptionsEnum {
    /**
     * A card whose UID was imported before replaces that contact instead of adding another one.
     */
    ReplaceIfUIDMatches
}
