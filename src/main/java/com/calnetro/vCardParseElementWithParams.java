package com.calnetro;

import com.calnetro.byteparser.ByteUtils;
import com.calnetro.byteparser.ParserHelperBinary;
import com.calnetro.byteparser.ParserPartsBinary;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;
import com.calnetro.interfaces.IvCardParseElementCloneable;
import com.calnetro.vcardversion.vCardVersion;
import com.listutils.ListHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A vCard property with parameters, e.g. TEL;TYPE=HOME:+49 1. Reads a row: the parameters go
 * through vCardParams, the value is decoded (QUOTED-PRINTABLE, CHARSET) and handed to ParseValue;
 * writes the property back as one folded row.
 */
public abstract class vCardParseElementWithParams implements IvCardParseElementCloneable, IvCardElement {

    private static final int MaxLineLength = 75;

    private final ElementType elementType;
    private final vCardContainerArrayListGeneric<vCardParam> params =
            new vCardContainerArrayListGeneric<vCardParam>(ElementType.Param, vCardParam.class);

    protected vCardParseElementWithParams(ElementType elementType) {
        this.elementType = elementType;
    }

    /**
     * Takes the unescaped value text of the row.
     */
    protected abstract void ParseValue(String valueText);

    /**
     * The value as escaped vCard text.
     */
    protected abstract String ValueToString();

    @Override
    public ElementType getElementType() {
        return elementType;
    }

    public vCardContainerArrayListGeneric<vCardParam> getParams() {
        return params;
    }

    /**
     * Adds a TYPE parameter value, e.g. HOME.
     */
    public void addType(String type) {
        vCardParam param = new vCardParam("TYPE", true);
        param.getValues().add(type);
        params.AddElement(param);
    }

    /**
     * The TYPE parameter values, e.g. HOME and VOICE.
     */
    public List<String> getTypes() {
        List<String> types = new ArrayList<String>();
        for (Object param : params.GetAllElements()) {
            if (((vCardParam) param).getKey().equals("TYPE")) {
                types.addAll(((vCardParam) param).getValues());
            }
        }
        return types;
    }

    @Override
    public String[] GetStartsWith() {
        return new String[] { elementType.name() };
    }

    @Override
    public boolean HasDefinedStartsWith() {
        return true;
    }

    /**
     * A group prefix, as in item1.TEL, belongs to the property name.
     */
    @Override
    public boolean CompareStartsWith(String startsWith) {
        String name = startsWith.substring(startsWith.lastIndexOf('.') + 1);
        return elementType.name().equalsIgnoreCase(name.trim());
    }

    @Override
    public void Parse(vCardVersion version, String row, List<Byte> bValues) {
        ParserPartsBinary textParts = ParserHelperBinary.GetParserParts(ByteUtils.from(row.getBytes(ByteUtils.UTF8)));
        String paramText = new String(ParserHelperBinary.from(textParts.getParamPart()), ByteUtils.UTF8);
        if (paramText.length() > 0) {
            new vCardParams().HandleParams(version, this, paramText);
        }

        // Quoted-printable text is ASCII, so the text row serves; otherwise the original bytes
        // are decoded with the row's charset where the caller has them.
        Charset charset = getCharset();
        byte[] value;
        if (hasParamValue("QUOTED-PRINTABLE")) {
            value = decodeQuotedPrintable(ParserHelperBinary.from(textParts.getValuePart()));
        } else if (ListHelper.HasValues(bValues)) {
            value = ParserHelperBinary.from(ParserHelperBinary.GetParserParts(bValues).getValuePart());
        } else {
            value = ParserHelperBinary.from(textParts.getValuePart());
            charset = ByteUtils.UTF8;
        }
        ParseValue(new String(value, charset));
    }

    /**
     * Writes the property; in vCard 2.1 a value that is not plain ASCII is written as
     * QUOTED-PRINTABLE UTF-8, which is not folded.
     */
    @Override
    public String toString(vCardVersion version) {
        StringBuilder row = new StringBuilder(elementType.name());
        List<String> types = getTypes();
        if (!types.isEmpty()) {
            row.append(";TYPE=").append(join(types, ","));
        }
        String value = ValueToString();
        if (version == vCardVersion.V21 && !value.matches("\\p{ASCII}*")) {
            row.append(";ENCODING=QUOTED-PRINTABLE;CHARSET=UTF-8:").append(encodeQuotedPrintable(value.getBytes(ByteUtils.UTF8)));
            return row.append("\r\n").toString();
        }
        row.append(':').append(value);
        return fold(row.toString());
    }

    private boolean hasParamValue(String paramValue) {
        for (Object param : params.GetAllElements()) {
            for (String value : ((vCardParam) param).getValues()) {
                if (value.equalsIgnoreCase(paramValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Charset getCharset() {
        for (Object param : params.GetAllElements()) {
            if (((vCardParam) param).getKey().equals("CHARSET") && !((vCardParam) param).getValues().isEmpty()) {
                try {
                    return Charset.forName(((vCardParam) param).getValues().get(0));
                } catch (Exception ex) {
                    break;
                }
            }
        }
        return ByteUtils.UTF8;
    }

    /**
     * Splits at each separator char not escaped by a backslash and unescapes the parts
     * (\n and \N become a line break, \x becomes x). An empty separators string only unescapes.
     */
    protected static List<String> splitUnescaped(String text, String separators) {
        List<String> parts = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                current.append(next == 'n' || next == 'N' ? '\n' : next);
            } else if (separators.indexOf(c) >= 0) {
                parts.add(current.toString());
                current = new StringBuilder();
            } else {
                current.append(c);
            }
        }
        parts.add(current.toString());
        return parts;
    }

    protected static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\r\n", "\n").replace("\n", "\\n")
                .replace(",", "\\,").replace(";", "\\;");
    }

    protected static String join(List<String> parts, String separator) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            result.append(i > 0 ? separator : "").append(parts.get(i));
        }
        return result.toString();
    }

    /**
     * Folds the row into lines of at most 75 chars, each continuation starting with a space.
     */
    private static String fold(String row) {
        StringBuilder result = new StringBuilder();
        int start = 0;
        int length = MaxLineLength;
        while (row.length() - start > length) {
            int end = start + length;
            if (Character.isLowSurrogate(row.charAt(end))) {
                end--;
            }
            result.append(row, start, end).append("\r\n ");
            start = end;
            length = MaxLineLength - 1;
        }
        return result.append(row.substring(start)).append("\r\n").toString();
    }

    /**
     * '=' and two hex digits give a byte; any other '=' is what is left of a soft line break and
     * is skipped.
     */
    private static byte[] decodeQuotedPrintable(byte[] encoded) {
        List<Byte> decoded = new ArrayList<Byte>();
        for (int i = 0; i < encoded.length; i++) {
            if (encoded[i] == '=') {
                int high = i + 1 < encoded.length ? Character.digit(encoded[i + 1], 16) : -1;
                int low = i + 2 < encoded.length ? Character.digit(encoded[i + 2], 16) : -1;
                if (high >= 0 && low >= 0) {
                    decoded.add((byte) (high * 16 + low));
                    i += 2;
                }
            } else {
                decoded.add(encoded[i]);
            }
        }
        return ParserHelperBinary.from(decoded);
    }

    private static String encodeQuotedPrintable(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            if (b >= 33 && b <= 126 && b != '=') {
                result.append((char) b);
            } else {
                result.append(String.format("=%02X", b & 0xFF));
            }
        }
        return result.toString();
    }
}
