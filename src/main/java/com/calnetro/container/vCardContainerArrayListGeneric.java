/*
 * Keeps elements of one class in added order and filters them by element type on request; writing
 * concatenates each element's own text in that order.
 */
package com.calnetro.container;

import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;
import com.calnetro.vcardversion.vCardVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of elements of one class, e.g. the nested cards of a card.
 */
public class vCardContainerArrayListGeneric<T> extends vCardContainer {

    private final Class<T> elementClass;
    private final List<IvCardElement> elements = new ArrayList<IvCardElement>();

    public vCardContainerArrayListGeneric(ElementType elementType, Class<T> elementClass) {
        super(elementType);
        this.elementClass = elementClass;
    }

    /**
     * Adds the element; adding the same instance again keeps it once.
     */
    @Override
    public void AddElement(Object element) {
        // The cast throws ClassCastException for an object not of elementClass, and the second
        // cast requires an IvCardElement too; contains uses equals, which for classes not
        // overriding it means the same instance.
        IvCardElement cardElement = (IvCardElement) elementClass.cast(element);
        if (!elements.contains(cardElement)) {
            elements.add(cardElement);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the container.
     */
    public List<IvCardElement> GetAllElements() {
        return elements;
    }

    @Override
    protected List<IvCardElement> GetElements(ElementType type) {
        // Builds a new list on each call, so a type with no elements gives a fresh empty list.
        List<IvCardElement> found = new ArrayList<IvCardElement>();
        for (IvCardElement element : elements) {
            if (element.getElementType() == type) {
                found.add(element);
            }
        }
        return found;
    }

    @Override
    public String toString(vCardVersion version) {
        StringBuilder result = new StringBuilder();
        for (IvCardElement element : elements) {
            result.append(element.toString(version));
        }
        return result.toString();
    }
}
