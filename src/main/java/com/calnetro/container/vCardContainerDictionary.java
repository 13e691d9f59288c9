package com.calnetro.container;

import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;
import com.calnetro.vcardversion.vCardVersion;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Holds a card's elements by type. A type of which a card has one value (N, FN, BDAY, UID, the
 * version and the child list) keeps the last added; the others keep every value in added order.
 */
public class vCardContainerDictionary extends vCardContainer {

    private static final EnumSet<ElementType> SingleValued = EnumSet.of(ElementType.Version, ElementType.N,
            ElementType.FN, ElementType.BDAY, ElementType.UID, ElementType.vCardChildList);

    private final Map<ElementType, List<IvCardElement>> elements = new EnumMap<ElementType, List<IvCardElement>>(ElementType.class);

    public vCardContainerDictionary(ElementType elementType) {
        super(elementType);
    }

    @Override
    public void AddElement(Object element) {
        IvCardElement cardElement = (IvCardElement) element;
        ElementType type = cardElement.getElementType();
        if (!elements.containsKey(type) || SingleValued.contains(type)) {
            elements.put(type, new ArrayList<IvCardElement>());
        }
        elements.get(type).add(cardElement);
    }

    @Override
    protected List<IvCardElement> GetElements(ElementType type) {
        List<IvCardElement> found = elements.get(type);
        return found == null ? new ArrayList<IvCardElement>() : found;
    }

    /**
     * Writes the elements in the order of ElementType, so the version comes first. The child
     * list is not written here: the card writes its children after its own END.
     */
    @Override
    public String toString(vCardVersion version) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<ElementType, List<IvCardElement>> entry : elements.entrySet()) {
            if (entry.getKey() != ElementType.vCardChildList) {
                for (IvCardElement element : entry.getValue()) {
                    result.append(element.toString(version));
                }
            }
        }
        return result.toString();
    }
}
