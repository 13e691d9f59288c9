/*
 * Checks the byte-level helpers that split a vCard content line into its parameter and value
 * parts, and that split a byte stream into lines. Text goes in as UTF-8 byte lists through
 * ByteUtils.from and comes back through ParserHelperBinary.from, so every check compares plain
 * strings.
 */
package com.calnetro.byteparser;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteParserTest {

    private static List<Byte> bytes(String text) {
        return ByteUtils.from(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(List<Byte> bytes) {
        return new String(ParserHelperBinary.from(bytes), StandardCharsets.UTF_8);
    }

    @Test
    public void quotedColonAndSemicolonStayInParams() {
        // The colon and semicolon inside the quotes must not end the parameters. Only the first
        // unquoted colon separates TYPE="a:b;c" from +49 1.
        ParserPartsBinary parts = ParserHelperBinary.GetParserParts(bytes("TEL;TYPE=\"a:b;c\":+49 1"));
        assertEquals("+49 1", text(parts.getValuePart()));
        assertEquals("TYPE=\"a:b;c\"", text(parts.getParamPart()));
        // each of two quoted params holds a colon
        assertEquals("+49 1", text(ParserHelperBinary.GetParserParts(bytes("TEL;TYPE=\"a:b\";X-L=\"c:d\":+49 1")).getValuePart()));
    }

    @Test
    public void splitsMixedLineBreaks() {
        List<String> lines = new ArrayList<>();
        // Here "\r\n" counts as one break, "\r\r" leaves an empty line between C and D, and the
        // trailing "\n" adds no line, which gives five entries.
        for (List<Byte> line : ByteUtils.splitBytesIntoLines(bytes("A\r\nB\nC\r\rD\n"))) {
            lines.add(text(line));
        }
        assertEquals(Arrays.asList("A", "B", "C", "", "D"), lines);
    }
}
