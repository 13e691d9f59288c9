/*
 * Handle is called once per assembled row, and a stack of open cards decides where each row goes:
 * BEGIN pushes a new card, END pops it into its parent's child list or, at the top level, into the
 * result list, and a property row is parsed into a fresh copy of its matching pattern and added to
 * the card on top. Rows before any BEGIN are ignored.
 */
package com.calnetro;

import com.calnetro.container.IIterator;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.elements.vCardListElement;
import com.calnetro.elements.vCardStructuredElement;
import com.calnetro.elements.vCardTextElement;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardParseElementCloneable;
import com.calnetro.vcardversion.vCardVersion;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * Parses vCards (2.1, 3.0, 4.0) from the rows ValueListParseBase assembles. A card inside a card
 * goes into the outer card's child list; rows of properties it does not know are skipped, and
 * cards still open at the end of the data are closed there.
 */
public class vCardParser extends ValueListParseBase {

    /**
     * Patterns are only matched and cloned, never parsed into, so one list serves every row.
     */
    private final List<IvCardParseElementCloneable> elementPatterns = Arrays.<IvCardParseElementCloneable>asList(
            new vCardStructuredElement(ElementType.N), new vCardTextElement(ElementType.FN),
            new vCardTextElement(ElementType.TEL), new vCardTextElement(ElementType.EMAIL),
            new vCardStructuredElement(ElementType.ADR), new vCardStructuredElement(ElementType.ORG),
            new vCardTextElement(ElementType.TITLE), new vCardTextElement(ElementType.BDAY),
            new vCardTextElement(ElementType.URL), new vCardTextElement(ElementType.NOTE),
            new vCardListElement(ElementType.CATEGORIES), new vCardTextElement(ElementType.UID));

    private final List<vCard> vCards = new ArrayList<vCard>();
    /**
     * The top of the stack is the innermost open card.
     */
    private final Deque<vCard> openCards = new ArrayDeque<vCard>();

    public vCardParser(List<String> stringValues, List<List<Byte>> bValues) {
        super(stringValues, bValues);
    }

    public vCard[] GetVCards() {
        return vCards.toArray(new vCard[0]);
    }

    @Override
    protected void Handle(String value_Assembled, String lineTypeUcAsIdentified, String lineTypeAsDefined, List<Byte> bValues_Assembled) {
        // Text after the first colon, trimmed; it is only compared for BEGIN and END, while
        // property rows are parsed from the full row.
        String value = value_Assembled.substring(value_Assembled.indexOf(':') + 1).trim();
        // BEGIN:VCARD opens a card even inside another one, which nests it.
        if (lineTypeUcAsIdentified.equals("BEGIN") && value.equalsIgnoreCase("VCARD")) {
            openCards.push(new vCard());
        } else if (openCards.isEmpty()) {
            return;
        } else if (lineTypeUcAsIdentified.equals("END") && value.equalsIgnoreCase("VCARD")) {
            closeCard();
        } else if (lineTypeUcAsIdentified.equals("VERSION")) {
            // Properties are parsed with the version found on the card when their row is handled;
            // until a version element is there, getVersion falls back to 3.0.
            openCards.peek().AddElement(vCardVersion.fromString(value));
        } else {
            // A row whose name matches no pattern is dropped; CompareStartsWith strips a group
            // prefix, so item1.TEL matches the TEL pattern.
            for (IvCardParseElementCloneable pattern : elementPatterns) {
                if (pattern.CompareStartsWith(lineTypeUcAsIdentified)) {
                    IvCardParseElementCloneable element = pattern.CloneWithoutData();
                    // Cloning first gives each row its own element; it is parsed with the
                    // innermost card's version and the row's bytes.
                    element.Parse(getVersion(openCards.peek()), value_Assembled, bValues_Assembled);
                    openCards.peek().AddElement(element);
                    break;
                }
            }
        }
    }

    @Override
    protected void ParserReachedEndOfFile() {
        // Open cards close innermost first, so each still lands in its parent: BEGIN, BEGIN, end
        // of data gives one top card with one child.
        while (!openCards.isEmpty()) {
            closeCard();
        }
    }

    private void closeCard() {
        // The parent is read after the pop, so it is the enclosing card, or null at the top level,
        // since peek on an empty ArrayDeque returns null.
        vCard card = openCards.pop();
        vCard parent = openCards.peek();
        if (parent == null) {
            vCards.add(card);
        } else {
            // The child list is created on the parent's first child; later children go into the
            // list found here.
            if (!parent.HasElement(ElementType.vCardChildList)) {
                parent.AddElement(new vCardContainerArrayListGeneric<vCard>(ElementType.vCardChildList, vCard.class));
            }
            // The first child list is taken; next returns it as Object, hence the cast.
            IIterator childList = parent.GetIterator(ElementType.vCardChildList);
            ((vCardContainerArrayListGeneric<?>) childList.next(vCardContainerArrayListGeneric.class)).AddElement(card);
        }
    }

    private static vCardVersion getVersion(vCard card) {
        IIterator version = card.GetIterator(ElementType.Version);
        // Without a version element the card is read as 3.0.
        return version.hasNext() ? (vCardVersion) version.next(vCardVersion.class) : vCardVersion.V30;
    }
}
