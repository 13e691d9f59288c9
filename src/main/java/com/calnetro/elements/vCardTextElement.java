/*
 * Holds one text value, unescaped on parsing and escaped again on writing, without splitting.
 */
package com.calnetro.elements;

import com.calnetro.vCardParseElementWithParams;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardParseElementCloneable;

/**
 * A property with one text value: FN, TEL, EMAIL, TITLE, NOTE, BDAY, URL, UID.
 */
public class vCardTextElement extends vCardParseElementWithParams {

    private String value = "";

    public vCardTextElement(ElementType elementType) {
        super(elementType);
    }

    public vCardTextElement(ElementType elementType, String value) {
        super(elementType);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    protected void ParseValue(String valueText) {
        // With no separators splitUnescaped only unescapes and returns exactly one part, so get(0)
        // is the whole value: a\nb becomes a, a line break, b.
        value = splitUnescaped(valueText, "").get(0);
    }

    @Override
    protected String ValueToString() {
        // Commas and semicolons are escaped too, so the text reads back unchanged through
        // ParseValue.
        return escape(value);
    }

    @Override
    public IvCardParseElementCloneable CloneWithoutData() {
        return new vCardTextElement(getElementType());
    }
}
