package com.calnetro;

/**
 * The parameter parsers of a property: TYPE (also nameless, as in vCard 2.1), ENCODING and
 * CHARSET. A new instance for each property, as the parsers keep what they parsed.
 */
public class vCardParams extends vCardStrategieParamBase {

    public vCardParams() {
        getParamsParser().add(new vCardParam("TYPE", false));
        getParamsParser().add(new vCardParam("TYPE", true));
        getParamsParser().add(new vCardParam("ENCODING", true));
        getParamsParser().add(new vCardParam("CHARSET", true));
    }
}
