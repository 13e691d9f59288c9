package com.calnetro.interfaces;

import com.calnetro.vcardversion.vCardVersion;

import java.util.List;

/**
 * Parses one kind of vCard row or parameter, recognised by the name it starts with.
 */
public interface IvCardParseElement {

    boolean HasDefinedStartsWith();

    boolean CompareStartsWith(String startsWith);

    /**
     * @param value the row or parameter text
     * @param bValues the row's original bytes, or null/empty when only the text is known
     */
    void Parse(vCardVersion version, String value, List<Byte> bValues);
}
