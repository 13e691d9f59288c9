/*
 * Base for elements that hold other elements: a subclass stores them and answers GetElements by
 * type, and this class builds HasElement and GetIterator on that answer.
 */
package com.calnetro.container;

import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An element that holds other elements.
 */
public abstract class vCardContainer implements IvCardElement {

    private final ElementType elementType;

    protected vCardContainer(ElementType elementType) {
        this.elementType = elementType;
    }

    @Override
    public ElementType getElementType() {
        return elementType;
    }

    public abstract void AddElement(Object element);

    protected abstract List<IvCardElement> GetElements(ElementType type);

    public boolean HasElement(ElementType type) {
        return !GetElements(type).isEmpty();
    }

    public IIterator GetIterator(ElementType type) {
        // Iterates over a copy of the found list, so changing the container while this iterator is
        // in use does not disturb it.
        final Iterator<IvCardElement> elements = new ArrayList<IvCardElement>(GetElements(type)).iterator();
        return new IIterator() {
            public boolean hasNext() {
                return elements.hasNext();
            }

            // expectedClass is not checked; the caller's cast decides the type, and null comes
            // back once the elements are used up.
            public Object next(Class<?> expectedClass) {
                return elements.hasNext() ? elements.next() : null;
            }
        };
    }
}
