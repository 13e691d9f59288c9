package com.calnetro.interfaces;

/**
 * A parse element the parser keeps as a pattern: each row it recognises is parsed into a copy.
 */
public interface IvCardParseElementCloneable extends IvCardParseElement {

    String[] GetStartsWith();

    /**
     * A new element of the same kind, holding no parsed data.
     */
    IvCardParseElementCloneable CloneWithoutData();
}
