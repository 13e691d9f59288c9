package com.calnetro.byteparser;

import com.listutils.ListHelper;

import java.util.ArrayList;
import java.util.List;

public class ParserHelperBinary {

    private static byte bcolon = (byte)':';
    private static byte bSemiColon = (byte)';';
    private static byte bQuote = (byte) '"';


    /**
     * A null or empty list gives a zero-length array.
     */
    public static byte[] from(final List<Byte> values) {

        byte[] bytes = new byte[0];
        if (ListHelper.HasValues(values)) {
            int size = values.size();
            bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = values.get(i);
            }
        }
        return bytes;
    }


    /**
     * Finds the breaking char position. ( for example ":" in "PHOTO:https://..." or the String in "PHOTO;Test=":
     * This char also would occur in the binary representation of the parted row
     * Parameters often are quoted! So to calculate this we go through the probable parameter part of the
     * row and check if the ":" is quoted or if it is a real param breaker
     *
     * @param breakChar the break char which can be ; or : or other in different vCard versions! THis is the char that
     * ends or starts / splits or seperates
     * @param bytes the row to get the position from, typed as a list
     * @return the break point position, -1 if none was found
     */
    public static int FindBreakCharPos(byte breakChar, final List<Byte> bytes) {
        // A null or empty row has no break char.
        if (!ListHelper.HasValues(bytes)) return -1;

        //If we assume that no quote is present (most stuff is not quoted!) then we are oke to return
        //the first defined break point pos.
        //However if we got to quoted params we have to look for the right one!
        //Quoted strings could be from example PHOTO;TYPE="GOT ME;":http:// --> here the ";" must not become
        //the mark where we cut into value/params rather then it must be interpreted as quoted part!

        int breakPointPos = ByteUtils.indexOf(breakChar, bytes);
        // When a quote exists but the break char does not, execution continues below and ends at
        // -1.
        if (!bytes.contains(bQuote) || bytes.indexOf(bQuote) > breakPointPos) {
            //no quote definition defined before (or none at all)
            //so immediate finish the search for breakpoint
            return breakPointPos;
        }

        //So before the first break char we have quotes
        //Go through the array and check if the break point is quoted

        boolean validBreakPointFound = false;
        // Example with ':' on N;T="a:b":v. The first ':' is at 6, inside the quotes at 4 and 8, so
        // the search moves on to the ':' at 9.
        if (breakPointPos != -1) {

            boolean opened = false;
            int openPos = 0;

            for (int p = 0; p < bytes.size(); p++) {

                if (bytes.get(p) == bQuote) { //We can also have multiple quoted params!
                    if (!opened) {
                        openPos = p;
                        opened = true;
                    } else
                    {
                        //Closing quote: while the break point lies inside this quoted part
                        //we have to go for the next break pos!
                        boolean isInIt = false;
                        do{
                            isInIt = false;
                            // The break point moves past this quoted part. If no further break
                            // char exists, indexOf gives -1, which counts as outside and is
                            // returned.
                            if (breakPointPos > openPos && breakPointPos < p) {
                                //In it - get the next one
                                breakPointPos = ByteUtils.indexOf(breakChar,breakPointPos +1, bytes);
                                isInIt = true;
                            } else {
                                //The break point is not inside the quoted part, nor in a later one
                                int nextQuotePos = ByteUtils.indexOf(bQuote, p + 1, bytes);
                                validBreakPointFound = breakPointPos == -1 || nextQuotePos == -1 || breakPointPos < nextQuotePos;
                            }
                        }while(isInIt == true);
                        // The search stops at the first closing quote after which the current break
                        // point lies before any further quote.
                        if(validBreakPointFound)
                        {
                            break;
                        }
                        opened = false;
                        openPos = 0;
                    }
                }
            }

        }
        //No valid break point if a quote was never closed
        return validBreakPointFound ? breakPointPos : -1;
    }

    /**
     * Calculates the position where the value part starts and the param part end - that is the colon sign
     * @param bytes the row we are looking in
     * @return the breakPoint or 0
     */
    public static int GetParamsBreakPoint(final List<Byte> bytes)
    {
        //Return 0 instead of -1 if none was found
        //Since we can then use the pos for substringing oke! 0 indicates none found!
        int pos = FindBreakCharPos(bcolon, bytes);
        // 0 means not found, so a colon at position 0 is also reported as none.
        return pos == -1 ? 0 : pos;

    }

    /**
     * calculates the ending pointer of the type definition part in the row.
     * Searches for the first ; or : in the list.
     *
     * @param bytes the array containing a bunch of bytes we road upon
     * @return returns the position where the type definition ends, -1 if none was found
     */
    public static int GetTypeDefinitionEndPoint(final List<Byte> bytes)
    {
        Byte[] findbytes = new Byte[] { bSemiColon, bcolon };
        return ByteUtils.SeachForByte(findbytes, 30, new Byte[] { bcolon, bSemiColon},  bytes);
    }


    /**
     * Cuts a row into its params and value part. If no type definition is found the params part is returned
     * empty.
     *
     * @param row the byte array to cut into param and value part
     * @return pair of params and value part as defined by the colon stated before.
     */
    public static ParserPartsBinary GetParserParts(final List<Byte> row)
    {
        List<Byte> pLine = new ArrayList<Byte>();
        List<Byte> vLine = new ArrayList<Byte>();

        // The result order is value part first, then params, matching the constructor call below.
        if (!ListHelper.HasValues(row)) return new ParserPartsBinary(vLine, pLine);

        //split the row into parts
        int valuePartPos = GetParamsBreakPoint(row);
        // Without a colon both parts stay empty. A colon at position 0 is treated the same way.
        if (valuePartPos != 0) {
            //there is colon
            vLine = ListHelper.sublist(row, valuePartPos + 1);//+1 not to include the : in the value
            //do not get it wrong, we still have to slice it from the FULL line!
            pLine = row.subList(0, valuePartPos);
        }

        int typeDefinitionEnd = GetTypeDefinitionEndPoint(pLine);
        if (typeDefinitionEnd != -1) {
            //Skip the type definition including the found separator
            pLine = ListHelper.sublist(pLine, typeDefinitionEnd + 1);
        } else {
            //there is no type definiton in it at al!
            pLine = new ArrayList<Byte>();
        }

        return new ParserPartsBinary(vLine, pLine);
    }
}
