package com.calnetro.container;

/**
 * Walks the elements of one type in a container.
 */
public interface IIterator {

    boolean hasNext();

    /**
     * The next element, or null when there is none; the caller casts it to the class it expects.
     */
    Object next(Class<?> expectedClass);
}
