/*
 * Holds the items of a comma separated property value: parsing splits the unescaped text at
 * unescaped commas, and writing escapes each item and joins them with commas.
 */
package com.calnetro.elements;

import com.calnetro.vCardParseElementWithParams;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardParseElementCloneable;

import java.util.ArrayList;
import java.util.List;

/**
 * A property whose value is a list separated by ',': CATEGORIES.
 */
public class vCardListElement extends vCardParseElementWithParams {

    private List<String> values = new ArrayList<String>();

    public vCardListElement(ElementType elementType) {
        super(elementType);
    }

    public vCardListElement(ElementType elementType, List<String> values) {
        super(elementType);
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    protected void ParseValue(String valueText) {
        // Replaces earlier items rather than adding to them; parts are trimmed and blank ones
        // dropped, so a, ,b\,c gives [a, b,c].
        values = new ArrayList<String>();
        for (String value : splitUnescaped(valueText, ",")) {
            if (value.trim().length() > 0) {
                values.add(value.trim());
            }
        }
    }

    @Override
    protected String ValueToString() {
        // escape turns a comma inside an item back into \, so the item b,c is written as b\,c and
        // reads back as one item.
        List<String> escaped = new ArrayList<String>();
        for (String value : values) {
            escaped.add(escape(value));
        }
        return join(escaped, ",");
    }

    @Override
    public IvCardParseElementCloneable CloneWithoutData() {
        return new vCardListElement(getElementType());
    }
}
