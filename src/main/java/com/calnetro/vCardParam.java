/*
 * Parse may run several times on one instance: each call appends values and resets the success
 * flag, which the caller reads after that call to learn whether the parameter was taken. toString
 * writes the collected values back as ;KEY=v1,v2.
 */
package com.calnetro;

import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;
import com.calnetro.interfaces.IvCardParamCheckParseSuccess;
import com.calnetro.interfaces.IvCardParseElement;
import com.calnetro.vcardversion.vCardVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the parameters of one name, e.g. TYPE=HOME,VOICE, collecting their values. The one
 * without a defined name takes the nameless parameters of vCard 2.1 (HOME, WORK, ...) as TYPEs.
 */
public class vCardParam implements IvCardParseElement, IvCardParamCheckParseSuccess, IvCardElement {

    private final String key;
    private final boolean definedStartsWith;
    private final List<String> values = new ArrayList<String>();
    /**
     * Reflects only the last Parse call.
     */
    private boolean parsedSuccessfull = false;

    public vCardParam(String key, boolean definedStartsWith) {
        this.key = key;
        this.definedStartsWith = definedStartsWith;
    }

    public String getKey() {
        return key;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    public boolean HasDefinedStartsWith() {
        return definedStartsWith;
    }

    @Override
    public boolean CompareStartsWith(String startsWith) {
        // The nameless parser never matches by name; a name is compared ignoring case and
        // surrounding spaces, so ' type' matches TYPE.
        return definedStartsWith && key.equalsIgnoreCase(startsWith.trim());
    }

    /**
     * Adds the comma separated values after '='; quotes around them are dropped.
     */
    @Override
    public void Parse(vCardVersion version, String param, List<Byte> bValues) {
        int equals = param.indexOf('=');
        // A named parser accepts any text, the nameless one only text without '=', as KEY=value
        // belongs to a named parameter. With no '=', equals is -1 and substring(0) takes the whole
        // text: HOME,WORK gives [HOME, WORK].
        parsedSuccessfull = definedStartsWith || equals == -1;
        if (parsedSuccessfull) {
            for (String value : param.substring(equals + 1).split(",")) {
                // Quotes are removed anywhere in a value, not only at its ends, and empty values
                // are skipped, so TYPE="HOME",,WORK gives [HOME, WORK].
                String trimmed = value.replace("\"", "").trim();
                if (trimmed.length() > 0) {
                    values.add(trimmed);
                }
            }
        }
    }

    @Override
    public boolean HasParsedValuesSuccessfull() {
        return parsedSuccessfull;
    }

    @Override
    public ElementType getElementType() {
        return ElementType.Param;
    }

    @Override
    public String toString(vCardVersion version) {
        // Values are joined as they are, without escaping; an empty value list writes ;KEY= with
        // nothing after it.
        return ";" + key + "=" + vCardParseElementWithParams.join(values, ",");
    }
}
