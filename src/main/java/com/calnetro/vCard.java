package com.calnetro;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.calnetro.container.IIterator;
import com.calnetro.container.vCardContainerArrayListGeneric;
import com.calnetro.container.vCardContainerDictionary;
import com.calnetro.enums.ElementType;
import com.calnetro.vcardversion.vCardVersion;

public class vCard extends vCardContainerDictionary {

    public vCard() {
        super(ElementType.vCard);
    }

    //The vCard toggles over to a container dictionary as only one value per Key is allowed in a vCard!(Although particular keys can have multiple values!)

    /**
     * Converts this vCard into a string repreentation.
     *
     * @return string the string representation of this vCard
     * @see Object#toString()
     */
    @Override
    public String toString() {

        StringBuilder sBuilder = new StringBuilder(100);
        sBuilder.append("BEGIN:VCARD");
        sBuilder.append("\r\n");

        vCardVersion versionObj = (vCardVersion) super.GetIterator(ElementType.Version).next(vCardVersion.class);
        sBuilder.append(super.toString(versionObj));

        // END:VCARD closes this card before any nested cards. Each child follows as its own
        // complete block after a CRLF, and no CRLF follows the last END.
        sBuilder.append("END:VCARD");

        //Output all Items that are in the vCardParseElements
        //With all their inner vCards!
        if (HasElement(ElementType.vCardChildList)) {
            // Nested cards are written recursively, so children of children appear in depth-first
            // order.
            vCardContainerArrayListGeneric vCardChilds = (vCardContainerArrayListGeneric) GetIterator(ElementType.vCardChildList).next(vCardContainerArrayListGeneric.class);
            IIterator it = vCardChilds.GetIterator(ElementType.vCard);
            while (it.hasNext()) {
                vCard nestedCard = (vCard) it.next(vCard.class);
                sBuilder.append("\r\n");
                sBuilder.append(nestedCard.toString());
            }
        }
        return sBuilder.toString();
    }

    /**
     * helper method - The version should be the first element besides beginning and end for easy Human readability!
     *
     * @param vCardVersion version to unshift
     * @return String representation of this vCard
     */
    @Override
    public String toString(vCardVersion vCardVersion) {

        // An existing version is kept and the passed one is ignored. Otherwise the passed version
        // is added before output.
        if (HasElement(ElementType.Version)) {
            MyLogger.Log(MessageType.Info, "vCard has already a version defined.");
        } else {
            AddElement(vCardVersion);
        }

        return toString();
    }
}
