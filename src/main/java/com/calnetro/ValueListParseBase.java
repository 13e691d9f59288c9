package com.calnetro;

import com.listutils.ListHelper;
import com.MessageLog.MyLogger;
import com.stringutils.StringUtilsNew;
import com.calnetro.notifications.StartingParsingNotify;
import com.calnetro.notifications.calneTroNotificationPusher;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the string lines, joins each row with its continuation rows, and passes every assembled
 * value and its matching bytes to Handle.
 */
public abstract class ValueListParseBase {

    private List<String> _stringsToGoThrough = null;
    private List<List<Byte>> _originalBinaryRepresentation = null;

    /**
     * Creates a parser from a list of string lines and optionally the binary representation of those lines.
     * If the binary list is specified and not empty it must hold one entry per string line,
     * otherwise the binary representation is dropped.
     * @param stringValues the string lines to parse
     * @param bValues the binary representation of each string line
     */
    public ValueListParseBase(List<String> stringValues, List<List<Byte>> bValues) {
        _stringsToGoThrough = stringValues;
        _originalBinaryRepresentation = bValues;
    }


    protected abstract void ParserReachedEndOfFile();

    protected abstract void Handle(String value_Assembled, String lineTypeUcAsIdentified, String lineTypeAsDefined, List<Byte> bValues_Assembled);

    protected void Parse() {

        // The binary lines are only kept when there is exactly one per string line. Otherwise
        // Handle receives an empty byte list for every value.
        if (ListHelper.HasValues(_stringsToGoThrough) && ListHelper.HasValues(_originalBinaryRepresentation) && _stringsToGoThrough.size() != _originalBinaryRepresentation.size()) {
            //The binary lines do not match the string lines, so they are dropped
            MyLogger.Warn("Value List Parser Blines and lines were of different length! Lines:" + _stringsToGoThrough.toString() + " BLines:" + _originalBinaryRepresentation.toString());
            _originalBinaryRepresentation = new ArrayList<>();
        }

        if (ListHelper.HasValues(_stringsToGoThrough)) {
            calneTroNotificationPusher.PUBLISH.publishNotification(new StartingParsingNotify(_stringsToGoThrough.size()));
        }

        if (_stringsToGoThrough != null) {
            long totalSize = _stringsToGoThrough.size();

            for (int k = 0; k < totalSize; k++) {
                String line = _stringsToGoThrough.get(k);
                // Only part[0], the type, is used from this split. The full value comes from
                // AssembleSplittedRows below.
                String[] part = line.split("(?<!\\\\)[;:]");//a ; or : escaped with a backslash does not start a new part

                // This guards against a split that yields no parts, so part[0] is never read from
                // an empty array.
                if (part.length >= 1) {
                    try {
                        String lineTypeUcAsIdentified = part[0].toUpperCase().trim();
                        String lineTypeAsDefined = part[0];

                        //Get the multi-lined string
                        int[] indices = new int[]{k};//get the current pos!
                        String value_Assembled = StringUtilsNew.AssembleSplittedRows(_stringsToGoThrough, indices);
                        int endIndex = indices[0];

                        List<Byte> bValues_Assembled = new ArrayList<Byte>();

                        if (ListHelper.HasValues(_originalBinaryRepresentation)) {

                            for (int pointer = k; pointer <= endIndex; pointer++) {
                                List<Byte> list = _originalBinaryRepresentation.get(pointer);
                                //indices[0] is the last line that belongs to this assembled string!
                                //So remove the leading \t or space!
                                int start = 0;
                                // At most one leading space or tab is removed from each line's
                                // bytes.
                                if (ListHelper.HasValues(list) && ((byte) list.get(0) == (byte) ' ' || (byte) list.get(0) == (byte) '\t')) {
                                    start = 1;
                                }
                                //Lets remove the space AND/OR tab
                                bValues_Assembled.addAll(list.subList(start, list.size()));
                            }
                        }
                        k = indices[0];

                        Handle(value_Assembled, lineTypeUcAsIdentified, lineTypeAsDefined, bValues_Assembled);
                    } catch (Exception e) {
                        // A failing element is logged and skipped; parsing continues with the next
                        // line.
                        MyLogger.Log(e, "Error parsing vcard element:" + line);
                    }
                }
            }

            // This is called exactly once after all lines, and only when the line list is not
            // null.
            ParserReachedEndOfFile();

            //Clear objects to save memory! Its no longer needed to have these in memory!
            _stringsToGoThrough = null;
        }
    }

    /**
     * For possible calculation needs we know the count of parsed (or better identified) Strings
     *
     * @return the number of string lines, 0 if there are none
     */
    public int StringLinesParsed() {
        // This is 0 once Parse has finished, because the line list is then cleared.
        if (!ListHelper.HasValues(_stringsToGoThrough)) {
            return 0;
        }
        return _stringsToGoThrough.size();
    }
}
