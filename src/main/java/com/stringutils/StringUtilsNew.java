package com.stringutils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static string helpers. Unless a method says otherwise, a null text is treated like a text
 * that matches nothing.
 */
public class StringUtilsNew {

    private static final String QuotedPrintable = "QUOTED-PRINTABLE";

    /**
     * Joins the row at lines.get(indices[0]) with its continuation rows and returns the result.
     * A following line that starts with a space or tab continues the row (RFC 6350 folding, that
     * one leading char is removed). While the row contains QUOTED-PRINTABLE (vCard 2.1) and ends
     * with '=', that '=' is a soft line break: it is dropped and the next line is appended as is.
     * On return indices[0] holds the index of the last line consumed.
     */
    public static String AssembleSplittedRows(List<String> lines, int[] indices) {
        int index = indices[0];
        StringBuilder row = new StringBuilder(lines.get(index));

        while (index + 1 < lines.size()) {
            String next = lines.get(index + 1);

            if (row.length() > 0 && row.charAt(row.length() - 1) == '='
                    && ContainsIgnoreCaseAndNull(row.toString(), QuotedPrintable)) {
                row.setLength(row.length() - 1);
                row.append(next);
            } else if (next.startsWith(" ") || next.startsWith("\t")) {
                row.append(next.substring(1));
            } else {
                break;
            }
            index++;
        }

        indices[0] = index;
        return row.toString();
    }

    /**
     * Joins two path parts with exactly one '/' between them. If one part is null or empty the
     * other is returned (an empty string if both are).
     */
    public static String CombineFilePathParts(String first, String second) {
        if (IsNullOrEmpty(first)) {
            return ReturnStringOrNothing(second);
        }
        if (IsNullOrEmpty(second)) {
            return first;
        }

        String start = first;
        while (start.endsWith("/")) {
            start = start.substring(0, start.length() - 1);
        }
        String end = second;
        while (end.startsWith("/")) {
            end = end.substring(1);
        }
        return start + "/" + end;
    }

    /**
     * Like CombineFilePathParts(String, String); with ensureLeadingSeparator the result always
     * starts with '/'.
     */
    public static String CombineFilePathParts(String first, String second, boolean ensureLeadingSeparator) {
        String result = CombineFilePathParts(first, second);
        if (ensureLeadingSeparator && !result.startsWith("/")) {
            result = "/" + result;
        }
        return result;
    }

    /**
     * True when text contains part, ignoring case. False if either is null.
     */
    public static boolean ContainsIgnoreCaseAndNull(String text, String part) {
        if (text == null || part == null) {
            return false;
        }
        return text.toUpperCase(Locale.ROOT).contains(part.toUpperCase(Locale.ROOT));
    }

    /**
     * True when text ends with suffix, ignoring case. False if either is null.
     */
    public static boolean EndWithIgnoreCase(String text, String suffix) {
        if (text == null || suffix == null || suffix.length() > text.length()) {
            return false;
        }
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * True when text starts with prefix, ignoring case. False if either is null.
     */
    public static boolean StartWithIgnoreCase(String text, String prefix) {
        if (text == null || prefix == null || prefix.length() > text.length()) {
            return false;
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Compares ignoring case; two nulls are equal, null and a text are not.
     */
    public static boolean EqualsIgnoreCaseAndNull(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equalsIgnoreCase(second);
    }

    public static boolean IsNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * With trimFirst a text of only whitespace counts as empty too.
     */
    public static boolean IsNullOrEmpty(String text, boolean trimFirst) {
        if (text == null) {
            return true;
        }
        return trimFirst ? text.trim().length() == 0 : text.length() == 0;
    }

    /**
     * Returns the text, or an empty string for null.
     */
    public static String ReturnStringOrNothing(String text) {
        return text == null ? "" : text;
    }

    /**
     * Splits a text into lines at \r\n, \r or \n, the way BufferedReader.readLine does: empty
     * lines in between are kept, a final line break adds no empty line. Null gives an empty list.
     */
    public static ArrayList<String> SplitByNewLine(String text) {
        ArrayList<String> result = new ArrayList<String>();
        if (text == null) {
            return result;
        }

        int lineStart = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char current = text.charAt(i);
            if (current == '\r' || current == '\n') {
                result.add(text.substring(lineStart, i));
                if (current == '\r' && i + 1 < length && text.charAt(i + 1) == '\n') {
                    i++;
                }
                lineStart = i + 1;
            }
        }

        if (lineStart < length) {
            result.add(text.substring(lineStart));
        }
        return result;
    }

    /**
     * Decodes RFC 6868 parameter value escapes: ^n becomes a newline, ^' a double quote and ^^
     * a single ^. Any other ^ is kept as it is. Null gives null.
     */
    public static String decodeRFC6868(String text) {
        if (text == null || text.indexOf('^') == -1) {
            return text;
        }

        StringBuilder result = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char current = text.charAt(i);
            if (current == '^' && i + 1 < length) {
                char next = text.charAt(i + 1);
                if (next == 'n') {
                    result.append('\n');
                    i++;
                    continue;
                } else if (next == '\'') {
                    result.append('"');
                    i++;
                    continue;
                } else if (next == '^') {
                    result.append('^');
                    i++;
                    continue;
                }
            }
            result.append(current);
        }
        return result.toString();
    }

    /**
     * True when any of the non-null texts is longer than maxLength.
     */
    public static boolean isAnyLonger(int maxLength, String... texts) {
        if (texts == null) {
            return false;
        }
        for (String eachText : texts) {
            if (eachText != null && eachText.length() > maxLength) {
                return true;
            }
        }
        return false;
    }
}
