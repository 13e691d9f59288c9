/*
 * An immutable pair. Both values are fixed at construction, and either may be null because the
 * constructor does not check them.
 */
package com.simpledata;

/**
 * Two values handed around together.
 */
public class Tuple<A, B> {

    private final A element1;
    private final B element2;

    public Tuple(A element1, B element2) {
        this.element1 = element1;
        this.element2 = element2;
    }

    public A getElement1() {
        return element1;
    }

    public B getElement2() {
        return element2;
    }
}
