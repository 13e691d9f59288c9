/*
 * Holds the components of a semicolon separated property value by position, empty ones included,
 * so each index keeps its meaning when the value is written back.
 */
package com.calnetro.elements;

import com.calnetro.vCardParseElementWithParams;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardParseElementCloneable;

import java.util.ArrayList;
import java.util.List;

/**
 * A property whose value has components separated by ';': N, ADR, ORG.
 */
public class vCardStructuredElement extends vCardParseElementWithParams {

    private List<String> components = new ArrayList<String>();

    public vCardStructuredElement(ElementType elementType) {
        super(elementType);
    }

    public vCardStructuredElement(ElementType elementType, List<String> components) {
        super(elementType);
        this.components = components;
    }

    /**
     * The component at the index, e.g. N: family name 0, given name 1; empty when missing.
     */
    public String getComponent(int index) {
        // An index at or past the end gives an empty string, so for N:Doe getComponent(1) is
        // empty.
        return index < components.size() ? components.get(index) : "";
    }

    @Override
    protected void ParseValue(String valueText) {
        // Empty components stay, so Doe;;Jr gives [Doe, empty, Jr]; only ';' splits, so a comma
        // stays part of its component.
        components = splitUnescaped(valueText, ";");
    }

    @Override
    protected String ValueToString() {
        List<String> escaped = new ArrayList<String>();
        for (String component : components) {
            escaped.add(escape(component));
        }
        return join(escaped, ";");
    }

    @Override
    public IvCardParseElementCloneable CloneWithoutData() {
        return new vCardStructuredElement(getElementType());
    }
}
