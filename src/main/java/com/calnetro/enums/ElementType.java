package com.calnetro.enums;

/**
 * The kinds of elements a vCard holds. A property's constant is named as the property, and the
 * order is the order in which a card writes them (VERSION first).
 */
public enum ElementType {
    vCard,
    Version,
    N,
    FN,
    TEL,
    EMAIL,
    ADR,
    ORG,
    TITLE,
    BDAY,
    URL,
    NOTE,
    CATEGORIES,
    UID,
    vCardChildList,
    Param
}
