/*
 * Runs vCard text through the binary parser and checks the parsed elements. The text is encoded to
 * bytes, split into byte lines and handed to calneTroFactory. The main test then writes the cards
 * back as 3.0 and 4.0 and parses that output again, so every value must survive the round trip.
 * Other tests cover a card without VERSION, a non-UTF-8 CHARSET parameter, nested and unterminated
 * cards, and lines outside any card. Each test first hands AppState the Robolectric application
 * context.
 */
package com.calnetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnetro.byteparser.ByteUtils;
import com.calnetro.container.IIterator;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.elements.vCardListElement;
import com.calnetro.elements.vCardStructuredElement;
import com.calnetro.elements.vCardTextElement;
import com.calnetro.enums.ElementType;
import com.calnetro.vcardversion.vCardVersion;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class vCardParserTest {

    /**
     * The sample holds three versions. Version 2.1 has a quoted-printable UTF-8 N. Version 3.0 has
     * escaped \n, \, and \; in NOTE, a line folded by a leading space, a quoted TYPE list, an
     * escaped comma in ORG, an unknown X- property and a URL with a colon in its value.
     */
    private static final String FILE = "BEGIN:VCARD\r\nVERSION:2.1\r\n"
            + "N;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:M=C3=BCller;J=C3=BCrgen\r\n"
            + "TEL;HOME;VOICE:+49 30 1234\r\nEMAIL;INTERNET:j@example.org\r\nEND:VCARD\r\n"
            + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Smith\r\nN:Smith;Ann;;;\r\n"
            + "NOTE:first line\\nsecond\\, with comma\\; and semicolon that goes on and on and on un\r\n"
            + " til the line is folded\r\nTEL;TYPE=\"work,cell\":+1 555\r\nORG:ACME\\, Inc.;Sales\r\n"
            + "CATEGORIES:Friends,Work\r\nADR;TYPE=home:;;Main St 1;Town;;12345;Country\r\n"
            + "X-UNKNOWN:ignored\r\nBDAY:1980-04-15\r\nURL:http://example.org/a:b\r\nUID:abc-1\r\nEND:VCARD\r\n"
            + "BEGIN:VCARD\r\nVERSION:4.0\r\nFN:Bob\r\nTITLE:Boss\r\nEND:VCARD\r\n";

    @Before
    public void setUp() {
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Encodes the text as UTF-8, splits it into byte lines and parses them, so string input takes
     * the same byte path as any other input.
     */
    private static vCard[] parse(String text) {
        return calneTroFactory.createParserAndParseBinary(ByteUtils.splitBytesIntoLines(ByteUtils.from(text.getBytes(ByteUtils.UTF8)))).GetVCards();
    }

    /**
     * Takes the first element of the given type and casts it to the expected element class. A
     * ClassCastException means the parser built a different element kind for that property.
     */
    private static <T> T first(vCard card, ElementType type, Class<T> elementClass) {
        return elementClass.cast(card.GetIterator(type).next(elementClass));
    }

    private static String text(vCard card, ElementType type) {
        return first(card, type, vCardTextElement.class).getValue();
    }

    /**
     * Shared by the direct parse and both round trips, so a value lost or changed on writing fails
     * here.
     */
    private static void assertValues(vCard[] cards) {
        assertEquals(3, cards.length);
        vCardStructuredElement name = first(cards[0], ElementType.N, vCardStructuredElement.class);
        assertEquals("Müller", name.getComponent(0));
        assertEquals("Jürgen", name.getComponent(1));
        assertEquals(Arrays.asList("HOME", "VOICE"), first(cards[0], ElementType.TEL, vCardTextElement.class).getTypes());
        assertEquals("j@example.org", text(cards[0], ElementType.EMAIL));

        assertEquals("Ann Smith", text(cards[1], ElementType.FN));
        // The folded continuation is joined without its leading space, so "un" and "til" become
        // "until". The escapes turn into a newline, a comma and a semicolon.
        assertEquals("first line\nsecond, with comma; and semicolon that goes on and on and on until the line is folded",
                text(cards[1], ElementType.NOTE));
        vCardTextElement tel = first(cards[1], ElementType.TEL, vCardTextElement.class);
        assertEquals("+1 555", tel.getValue());
        assertEquals(Arrays.asList("work", "cell"), tel.getTypes());
        assertEquals("ACME, Inc.", first(cards[1], ElementType.ORG, vCardStructuredElement.class).getComponent(0));
        assertEquals(Arrays.asList("Friends", "Work"), first(cards[1], ElementType.CATEGORIES, vCardListElement.class).getValues());
        vCardStructuredElement adr = first(cards[1], ElementType.ADR, vCardStructuredElement.class);
        // ADR ";;Main St 1;Town;;12345;Country" splits on unescaped semicolons into components 0
        // "", 1 "", 2 "Main St 1", 3 "Town", 4 "", 5 "12345".
        assertEquals("Main St 1", adr.getComponent(2));
        assertEquals("12345", adr.getComponent(5));
        assertEquals("1980-04-15", text(cards[1], ElementType.BDAY));
        assertEquals("http://example.org/a:b", text(cards[1], ElementType.URL));
        assertEquals("abc-1", text(cards[1], ElementType.UID));

        assertEquals("Boss", text(cards[2], ElementType.TITLE));
    }

    @Test
    public void parsesCardsOfEachVersionAndWritesThemBack() {
        vCard[] cards = parse(FILE);
        assertValues(cards);

        for (vCardVersion version : new vCardVersion[] { vCardVersion.V30, vCardVersion.V40 }) {
            StringBuilder written = new StringBuilder();
            for (vCard card : cards) {
                written.append(card.toString(version)).append("\r\n");
            }
            // No written line may exceed 75 characters, so long values such as the NOTE must be
            // folded on output.
            for (String line : StringUtilsNew.SplitByNewLine(written.toString())) {
                assertFalse(line, line.length() > 75);
            }
            assertValues(parse(written.toString()));
        }
    }

    @Test
    public void cardWithoutVersionIsWrittenInTheGivenVersion() {
        // No VERSION line and bare "\n" breaks. The parser must still accept the card.
        vCard card = parse("BEGIN:VCARD\nFN:Jürgen\nEND:VCARD")[0];

        String written = card.toString(vCardVersion.V21);

        // Writing 2.1 adds the VERSION line. Because the value has a non-ASCII ü, it is written as
        // quoted-printable with a UTF-8 charset parameter.
        assertEquals("BEGIN:VCARD\r\nVERSION:2.1\r\nFN;ENCODING=QUOTED-PRINTABLE;CHARSET=UTF-8:J=C3=BCrgen\r\nEND:VCARD", written);
        assertEquals("Jürgen", text(parse(written)[0], ElementType.FN));
    }

    @Test
    public void valuesInAnotherCharsetDecodeFromTheOriginalBytes() {
        List<List<Byte>> lines = new ArrayList<>();
        // Encoded as ISO-8859-1, the ü is a single byte that is not valid UTF-8. The FN value
        // comes out right only if the parser decodes the original bytes with the line's CHARSET.
        for (String line : new String[] { "BEGIN:VCARD", "FN;CHARSET=ISO-8859-1:Jürgen", "END:VCARD" }) {
            lines.add(ByteUtils.from(line.getBytes(Charset.forName("ISO-8859-1"))));
        }
        assertEquals("Jürgen", text(calneTroFactory.createParserAndParseBinary(lines).GetVCards()[0], ElementType.FN));
    }

    @Test
    public void nestedAndUnterminatedCardsAndEmptyValues() {
        // Inner is nested inside Outer, "FN:outside any card" belongs to no card, and the last
        // card has no END line.
        vCard[] cards = parse("BEGIN:VCARD\nFN:Outer\nBEGIN:VCARD\nFN:Inner\nEND:VCARD\nNOTE:\nEND:VCARD\n"
                + "FN:outside any card\nBEGIN:VCARD\nFN:Open");

        // Only Outer and the unterminated Open are top-level cards. The line outside any card is
        // dropped, and Inner stays inside Outer.
        assertEquals(2, cards.length);
        assertEquals("", text(cards[0], ElementType.NOTE));
        // The nested card is reached through Outer's vCardChildList element, whose container
        // iterates its vCard elements.
        IIterator children = ((vCardContainerArrayListGeneric<?>) cards[0].GetIterator(ElementType.vCardChildList)
                .next(vCardContainerArrayListGeneric.class)).GetIterator(ElementType.vCard);
        assertEquals("Inner", text((vCard) children.next(vCard.class), ElementType.FN));
        assertFalse(children.hasNext());
        assertEquals("Open", text(cards[1], ElementType.FN));
        // Text without any BEGIN:VCARD yields an empty array, not null.
        assertArrayEquals(new vCard[0], parse("FN:no card at all"));
    }
}
