package com.calnetro.interfaces;

/**
 * A parameter parser that tells whether the last parameter it parsed was one of its own.
 */
public interface IvCardParamCheckParseSuccess {

    boolean HasParsedValuesSuccessfull();
}
