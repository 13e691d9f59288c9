/*
 * Collects vCard element groups and sends each grouped line to the group that shares its name.
 * Parse gets the group name from the line and looks for an element whose starts-with values
 * contain that name, ignoring case. If none is found, it creates and adds a new ElementGroup. The
 * line then goes to that group, and any failure is logged rather than thrown.
 */
package com.calnetro.elementgroup;

import com.MessageLog.MyLogger;
import com.stringutils.StringUtilsNew;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.enums.ElementType;
import com.calnetro.interfaces.IvCardElement;
import com.calnetro.interfaces.IvCardParseElementCloneable;
import com.calnetro.vcardversion.VersionHelper;
import com.calnetro.vcardversion.vCardVersion;

import java.util.List;

public class ElementGroupList extends vCardContainerArrayListGeneric<ElementGroup> {

	private String[] startsWithCache;
	
	public ElementGroupList() {
		super(ElementType.ElementGroupList, ElementGroup.class);
		// A single dummy prefix, built once, is returned as the same array by every GetStartsWith
		// call.
		startsWithCache = new String[] {ElementGroupListDummyName.ElementGroupListDummyStartsWith};
	}

	@Override
	public void Parse(vCardVersion version, final String line, List<Byte> bLine) {
		try
		{
			ContactParseElementGroup parsedGroup = ElementGroupParserHelper.TryGetParseForElementGroup(line);
			//Look for an already existing group with the same name
			IvCardParseElementCloneable innerParser = null;
			for (IvCardElement parser : GetAllElements()) {
				if(parser instanceof IvCardParseElementCloneable) {
					innerParser = (IvCardParseElementCloneable) parser;
					if (StringUtilsNew.ContainsIgnoreNullAndCase(innerParser.GetStartsWith(), parsedGroup.getGroupName())) {
						//Ok we have a parser already which can process and add another entry
						break;
					}
				}
				//jump to next
				innerParser = null;
			}
			if (innerParser == null) {
				//Well we dont have one so lets add it!
				innerParser = new ElementGroup(parsedGroup.getGroupName());
				AddElement(innerParser);
			}
			// The binary form of the line is not passed on; the group gets null.
			innerParser.Parse(version, line, null);
		}
		catch(Exception e)
		{
			MyLogger.Log(e, "Error parsing in vcard group list container array. Value:" + line);
		}
	}

	@Override
	public String[] GetStartsWith() {
		return startsWithCache;
	}

	@Override
	public boolean CompareStartsWith(String value) {
		String[] startsWith = GetStartsWith();
		return StringUtilsNew.ContainsIgnoreNullAndCase(startsWith, value.toUpperCase());
	}

	@Override
	public boolean CheckVersionSupported(vCardVersion vCardVersion) {
		return VersionHelper.CheckVersionAllowOnlyAll(vCardVersion);
	}

	@Override
	public ElementGroupList CloneWithoutData() {
		return new ElementGroupList();
	}

}
