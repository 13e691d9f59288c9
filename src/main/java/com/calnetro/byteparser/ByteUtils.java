package com.calnetro.byteparser;

import com.listutils.ArrayHelper;
import com.listutils.ListHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper to parse bytes from vcard.
 */
public class ByteUtils
{

    /**
     * Carriage return and line feed bytes.
     */

    public final static Byte[] Linebreaks = new Byte[]
    { (byte) 13, (byte) 10 };

    public static Charset UTF8 = Charset.forName("UTF-8");

    /**
     * A null array gives an empty list rather than null.
     */
    public static List<Byte> from(byte[] bytes)
    {
        List<Byte> result = new ArrayList<Byte>();
        if (bytes == null)
        {
            return result;
        }

        for (byte eachByte : bytes)
        {
            result.add(eachByte);
        }

        return result;
    }

    public static List<Byte> from(Byte[] bytes)
    {
        List<Byte> result = new ArrayList<Byte>();
        if (bytes == null)
        {
            return result;
        }

        for (Byte eachByte : bytes)
        {
            result.add(eachByte);
        }

        return result;
    }

    /**
     * The UTF-8 bytes of the text.
     */
    public static byte[] fromToArray(String text)
    {
        return text.getBytes(UTF8);
    }

    public static List<List<Byte>> splitBytesIntoLines(List<Byte> bytes)
    {
        List<List<Byte>> result = new ArrayList<List<Byte>>();

        if (!ListHelper.HasValues(bytes))
        {
            return result;
        }

        List<Byte> currentLine = new ArrayList<Byte>();

        int maxIndex = bytes.size();

        for (int i = 0; i < maxIndex; i++)
        {
            byte currentByte = bytes.get(i).byteValue();
            // Either CR or LF ends a line. A CR followed by an LF consumes that LF too, so CR LF
            // yields one line. Two CRs or two LFs in a row yield an empty line between them.
            if (ArrayHelper.contains(Linebreaks, currentByte))
            {
                result.add(currentLine);
                currentLine = new ArrayList<Byte>();

                // check for the special next item \n windows line break
                if ((currentByte == 13) && ((i + 1) < maxIndex) && (bytes.get(i + 1).byteValue() == 10))
                {
                    // skip the next index
                    i++;
                }
            }
            else
            {
                currentLine.add(currentByte);
            }
        }

        // A final unterminated line is kept, but input ending in a break adds no trailing empty
        // line.
        if (ListHelper.HasValues(currentLine))
        {
            result.add(currentLine);
        }
        return result;
    }

    /**
     * Returns the index of the first byte contained in seachFor, or -1 if a
     * stop byte or the search limit is reached first.
     */
    public static int SeachForByte(Byte[] seachFor, int maxSearchLength, Byte[] stopBytes,
            List<Byte> valueToParse)
    {
        int result = -1;

        if (!ListHelper.HasValues(valueToParse) || !ArrayHelper.HasValues(seachFor))
        {
            return result;
        }

        boolean hasStopBytes = ArrayHelper.HasValues(stopBytes);

        // A negative limit means the whole list; larger limits are clamped, so a limit of 3 on ten
        // bytes checks indices 0 to 2.
        if (maxSearchLength < 0)
        {
            maxSearchLength = Integer.MAX_VALUE;
        }

        if (maxSearchLength > valueToParse.size())
        {
            maxSearchLength = valueToParse.size();
        }

        for (int i = 0; i < maxSearchLength; i++)
        {
            Byte currentByte = valueToParse.get(i);
            // Search bytes are tested before stop bytes, so a byte in both arrays returns its
            // index.
            if (ArrayHelper.contains(seachFor, currentByte))
            {
                result = i;
                break;
            }

            if (hasStopBytes && ArrayHelper.contains(stopBytes, currentByte))
            {
                break;
            }
        }

        return result;
    }

    public static int indexOf(byte delimiter, int searchFromPos, List<Byte> valueToParse)
    {
        int result = -1;

        if (!ListHelper.HasValues(valueToParse))
        {
            return result;
        }

        // A start equal to the size still reaches the sublist call.
        if (valueToParse.size() < searchFromPos)
        {
            return result;
        }

        // The index found in the sublist is counted from the start of the whole list.
        int index = indexOf(delimiter, ListHelper.sublist(valueToParse, searchFromPos));
        return index == -1 ? -1 : index + searchFromPos;
    }

    public static int indexOf(byte delimiter, List<Byte> valueToParse)
    {
        int result = -1;
        if (!ListHelper.HasValues(valueToParse))
        {
            return result;
        }

        int index = 0;
        for (Byte eachByte : valueToParse)
        {
            // Null entries never match and are skipped.
            if (eachByte != null && eachByte.equals(delimiter))
            {
                result = index;
                break;
            }

            index++;
        }

        return result;
    }

}
