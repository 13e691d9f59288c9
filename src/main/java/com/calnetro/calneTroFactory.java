package com.calnetro;

import com.calnetro.byteparser.ByteUtils;
import com.calnetro.byteparser.ParserHelperBinary;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates vCard parsers and runs them.
 */
public class calneTroFactory {

    public static vCardParser createParserAndParse(List<String> lines) {
        vCardParser parser = new vCardParser(lines, null);
        parser.Parse();
        return parser;
    }

    /**
     * Parses the lines of a file as read: each line's bytes are kept, so values in another
     * CHARSET than UTF-8 decode right.
     */
    public static vCardParser createParserAndParseBinary(List<List<Byte>> bLines) {
        List<String> lines = new ArrayList<String>();
        for (List<Byte> bLine : bLines) {
            lines.add(new String(ParserHelperBinary.from(bLine), ByteUtils.UTF8));
        }
        vCardParser parser = new vCardParser(lines, bLines);
        parser.Parse();
        return parser;
    }
}
