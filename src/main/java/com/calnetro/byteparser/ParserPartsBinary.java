package com.calnetro.byteparser;

import java.util.List;

/**
 * A row cut in two: the value part after the colon and the param part between the type
 * definition and the colon.
 */
public class ParserPartsBinary {

    private final List<Byte> valuePart;
    private final List<Byte> paramPart;

    public ParserPartsBinary(List<Byte> valuePart, List<Byte> paramPart) {
        this.valuePart = valuePart;
        this.paramPart = paramPart;
    }

    public List<Byte> getValuePart() {
        return valuePart;
    }

    public List<Byte> getParamPart() {
        return paramPart;
    }
}
