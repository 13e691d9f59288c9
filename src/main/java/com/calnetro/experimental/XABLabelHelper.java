package com.calnetro.experimental;

import com.stringutils.StringUtilsNew;
import com.calnetro.container.IIterator;
import com.calnetro.container.vCardContainer;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.elementgroup.ElementGroup;
import com.calnetro.enums.ElementType;
import com.calnetro.vcardXABLabel.vCardXABLabel;

public class XABLabelHelper {

    /**
     * The encoded forms write < and > as the entities &lt; and &gt;.
     */
    public static final String XAbLabelKnownStartEncoded = "_$!&lt;";
    public static final String XAbLabelKnownEndEncoded = "&gt;!$_";
    public static final String XAbLabelKnownStartDecoded = "_$!<";
    public static final String XAbLabelKnownEndDecoded = ">!$_";



    public enum KnownXABLabelEventTypes {
        Anniversary, Homepage, Other
    }

    /**
     * Returns a KnownXABlabelevent type from a string!
     * @param s the label text
     * @return the known type, or null if none was recognized
     */
    public static KnownXABLabelEventTypes CheckForKnownXABLabelEventType(String s)
    {
        // Only decorated text is inspected. Names are checked in the order Anniversary, Other,
        // Homepage, ignoring case, and the first one contained wins.
        if(isProbablyAKnownXABLabel(s))
        {
            if(StringUtilsNew.ContainsIgnoreCaseAndNull(s, KnownXABLabelEventTypes.Anniversary.name()))
            {
                return KnownXABLabelEventTypes.Anniversary;
            }else if(StringUtilsNew.ContainsIgnoreCaseAndNull(s, KnownXABLabelEventTypes.Other.name()))
            {
                return KnownXABLabelEventTypes.Other;
            }else if(StringUtilsNew.ContainsIgnoreCaseAndNull(s, KnownXABLabelEventTypes.Homepage.name()))
            {
                return KnownXABLabelEventTypes.Homepage;
            }
        }
        // Null means undecorated text or text with no known name.
        return null;
    }

    /**
     * Creats a correct XAB label string from a label type
     * @param type the label type
     * @return the encoded label text
     */
    public static String GetXABLabelTextForExport(KnownXABLabelEventTypes type)
    {
        //The encoded form of the label decorators is written
        String labelText = type == KnownXABLabelEventTypes.Anniversary ? XAbLabelKnownStartEncoded + KnownXABLabelEventTypes.Anniversary.name() :
                type == KnownXABLabelEventTypes.Other ? XAbLabelKnownStartEncoded  + KnownXABLabelEventTypes.Other.name() :
                type == KnownXABLabelEventTypes.Homepage ? XAbLabelKnownStartEncoded  + KnownXABLabelEventTypes.Homepage.name() : XAbLabelKnownStartEncoded;

        labelText += XAbLabelKnownEndEncoded;
        return labelText;
    }

    /**
     * Removes a known type label from its label and returns it without the decorators
     * @param labelTxt the label text
     * @return the label text without the decorators
     */
    public static String RemoveKnownTypeLabelIfPossible(String labelTxt)
    {
        if(!StringUtilsNew.IsNullOrEmpty(labelTxt))
        {
            //The decorators are checked on the original text
            String stripped = labelTxt;
            if(labelTxt.startsWith(XAbLabelKnownStartEncoded))
            {
                stripped = stripped.substring(XAbLabelKnownStartEncoded.length());
            }
            if(labelTxt.endsWith(XAbLabelKnownEndEncoded))
            {
                stripped = stripped.substring(0,stripped.length() - XAbLabelKnownEndEncoded.length());
            }
            if(labelTxt.startsWith(XAbLabelKnownStartDecoded))
            {
                stripped = stripped.substring(XAbLabelKnownStartDecoded.length());
            }
            if(labelTxt.endsWith(XAbLabelKnownEndDecoded))
            {
                stripped = stripped.substring(0,stripped.length() - XAbLabelKnownEndDecoded.length());
            }
            labelTxt = stripped;
        }
        // Null or empty input is returned unchanged.
        return labelTxt;
    }

    public static boolean isProbablyAKnownXABLabel(String toCheck)
    {
        //A known label is enclosed in the encoded or the decoded decorators
        return StringUtilsNew.IsNullOrEmpty(toCheck) ? false : (toCheck.startsWith(XAbLabelKnownStartEncoded) && toCheck.endsWith(XAbLabelKnownEndEncoded)) || (toCheck.startsWith(XAbLabelKnownStartDecoded) && toCheck.endsWith(XAbLabelKnownEndDecoded));
    }



    /**
     * Returns the first non-empty XAB label value of an ElementGroup. Returns null when the
     * container is not a group or has no label list.
     */
    public static String GetXABCustomLabelFromElementGroup(vCardContainer vCard)
    {
    	String custLabel = null;
    	if(vCard instanceof ElementGroup)
    	{
    		ElementGroup group = (ElementGroup)vCard;
    		//have list of xab label
    		if(group.HasElement(ElementType.XPerimentalABLabelList))
    		{
    			vCardContainerArrayListGeneric<?> list = (vCardContainerArrayListGeneric<?>) group.GetIterator(ElementType.XPerimentalABLabelList).next(vCardContainerArrayListGeneric.class);
    			IIterator it = list.GetIterator(ElementType.XPerimentalABLabel);
    			while(it.hasNext())
    			{
    				vCardXABLabel label = (vCardXABLabel) it.next(vCardXABLabel.class);
    				custLabel = label.getValue();
    				if(!StringUtilsNew.IsNullOrEmpty(custLabel))
    				{
						return custLabel;
    				}
    			}
    		}
    	}
    	//The last label value seen, if none was non-empty
    	return custLabel;
    }
}
