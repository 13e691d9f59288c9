package com.calnetro.vcardversion;

import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;

/**
 * The version of a vCard: 2.1, 3.0 or 4.0. It is the card's VERSION element too.
 */
public class vCardVersion implements IvCardElement {

    public static final vCardVersion V21 = new vCardVersion("2.1");
    public static final vCardVersion V30 = new vCardVersion("3.0");
    public static final vCardVersion V40 = new vCardVersion("4.0");

    private final String version;

    private vCardVersion(String version) {
        this.version = version;
    }

    /**
     * The version a VERSION value names; 3.0 for any value that is not 2.1 or 4.0.
     */
    public static vCardVersion fromString(String version) {
        String trimmed = version == null ? "" : version.trim();
        if (V21.version.equals(trimmed)) {
            return V21;
        }
        if (V40.version.equals(trimmed)) {
            return V40;
        }
        return V30;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public ElementType getElementType() {
        return ElementType.Version;
    }

    @Override
    public String toString(vCardVersion cardVersion) {
        return "VERSION:" + version + "\r\n";
    }
}
