package com.calnetro.interfaces;

import com.calnetro.enums.ElementType;
import com.calnetro.vcardversion.vCardVersion;

/**
 * An element of a vCard that can write itself.
 */
public interface IvCardElement {

    ElementType getElementType();

    /**
     * The element as vCard text of the given version, each line ending with CRLF.
     */
    String toString(vCardVersion version);
}
