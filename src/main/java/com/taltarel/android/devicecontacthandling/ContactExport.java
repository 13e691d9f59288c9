/*
 * ReadContacts queries the raw contacts of one address book that are not flagged deleted, in id
 * order, and builds one vCard each through ReadContact. It passes each raw contact's SOURCE_ID on
 * as the UID. ReadContact walks every data row of the raw contact and maps each supported MIME
 * type to vCard elements; rows of other kinds are skipped. Group memberships from all rows are
 * turned into titles and collected, then added as one CATEGORIES element after the loop, and the
 * UID comes last. Type codes of phones, e-mail and postal addresses go through ContactMapping.
 */
package com.taltarel.android.devicecontacthandling;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.calnetro.vCard;
import com.calnetro.vCardParseElementWithParams;
import com.calnetro.elements.vCardListElement;
import com.calnetro.elements.vCardStructuredElement;
import com.calnetro.elements.vCardTextElement;
import com.calnetro.enums.ElementType;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the contacts of one address book of the device into vCards, the reverse of the mapping
 * ImportvCardsManager writes.
 */
public class ContactExport {

    /**
     * The address book's raw contacts that are not deleted, each as a vCard; the group titles of
     * a contact become its CATEGORIES.
     */
    public List<vCard> ReadContacts(String accountName, String accountType) {
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        List<vCard> cards = new ArrayList<vCard>();
        // Column 0 is the raw contact id and column 1 its SOURCE_ID. For a null account name the
        // selection becomes "deleted = 0 AND name IS NULL AND type IS NULL" with null arguments,
        // which selects the device-local contacts.
        Cursor rawContacts = resolver.query(RawContacts.CONTENT_URI, new String[] { RawContacts._ID, RawContacts.SOURCE_ID },
                RawContacts.DELETED + " = 0 AND " + GroupManagement.accountSelection(accountName, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE),
                GroupManagement.accountArgs(null, accountName, accountType), RawContacts._ID);
        // A null cursor gives an empty list.
        while (rawContacts != null && rawContacts.moveToNext()) {
            // A raw contact without SOURCE_ID gets no UID element, since addText skips null or
            // empty values.
            cards.add(ReadContact(rawContacts.getLong(0), rawContacts.getString(1)));
        }
        if (rawContacts != null) {
            rawContacts.close();
        }
        return cards;
    }

    /**
     * The raw contact with its data rows as a vCard; the UID is the given one, when there is one.
     */
    public vCard ReadContact(long rawContactId, String uid) {
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        vCard card = new vCard();
        List<String> categories = new ArrayList<String>();
        // No projection, so all columns come back; each kind reads its own columns by name.
        Cursor data = resolver.query(Data.CONTENT_URI, null, Data.RAW_CONTACT_ID + " = ?",
                new String[] { Long.toString(rawContactId) }, Data._ID);
        while (data != null && data.moveToNext()) {
            String mimeType = data.getString(data.getColumnIndex(Data.MIMETYPE));
            if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // FN is added only when the display name is not empty.
                addText(card, ElementType.FN, value(data, StructuredName.DISPLAY_NAME));
                // N is added even when every part is empty, in vCard order: family, given, middle,
                // prefix, suffix.
                card.AddElement(new vCardStructuredElement(ElementType.N, Arrays.asList(value(data, StructuredName.FAMILY_NAME),
                        value(data, StructuredName.GIVEN_NAME), value(data, StructuredName.MIDDLE_NAME),
                        value(data, StructuredName.PREFIX), value(data, StructuredName.SUFFIX))));
            } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // true selects the phone meaning of the type code, so for example TYPE_MOBILE
                // becomes "CELL".
                addTyped(card, new vCardTextElement(ElementType.TEL, value(data, Phone.NUMBER)), data, true);
            } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                addTyped(card, new vCardTextElement(ElementType.EMAIL, value(data, Email.ADDRESS)), data, false);
            } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // ADR in vCard's seven-part order, with the neighborhood in the extended-address
                // slot. false makes postal addresses use the e-mail type codes, which
                // ContactMapping says they share.
                addTyped(card, new vCardStructuredElement(ElementType.ADR, Arrays.asList(value(data, StructuredPostal.POBOX),
                        value(data, StructuredPostal.NEIGHBORHOOD), value(data, StructuredPostal.STREET), value(data, StructuredPostal.CITY),
                        value(data, StructuredPostal.REGION), value(data, StructuredPostal.POSTCODE), value(data, StructuredPostal.COUNTRY))), data, false);
            } else if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // ORG only when company or department has text; value() is used here as never
                // null.
                if (value(data, Organization.COMPANY).length() > 0 || value(data, Organization.DEPARTMENT).length() > 0) {
                    card.AddElement(new vCardStructuredElement(ElementType.ORG,
                            Arrays.asList(value(data, Organization.COMPANY), value(data, Organization.DEPARTMENT))));
                }
                // TITLE is handled apart from ORG, so a job title without a company is still
                // exported.
                addText(card, ElementType.TITLE, value(data, Organization.TITLE));
            } else if (Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
                addText(card, ElementType.NOTE, value(data, Note.NOTE));
            } else if (Website.CONTENT_ITEM_TYPE.equals(mimeType)) {
                addText(card, ElementType.URL, value(data, Website.URL));
            } else if (Event.CONTENT_ITEM_TYPE.equals(mimeType) && data.getInt(data.getColumnIndex(Event.TYPE)) == Event.TYPE_BIRTHDAY) {
                addText(card, ElementType.BDAY, value(data, Event.START_DATE));
            } else if (GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // One group query per membership row; a group that cannot be found gives null and
                // is left out.
                String title = new GroupManagement().GetGroupTitle(data.getLong(data.getColumnIndex(GroupMembership.GROUP_ROW_ID)));
                if (title != null) {
                    categories.add(title);
                }
            }
        }
        if (data != null) {
            data.close();
        }
        // No CATEGORIES element for a contact without groups.
        if (!categories.isEmpty()) {
            card.AddElement(new vCardListElement(ElementType.CATEGORIES, categories));
        }
        // Added last; a null or empty uid adds nothing.
        addText(card, ElementType.UID, uid);
        return card;
    }

    private static String value(Cursor data, String column) {
        return StringUtilsNew.ReturnStringOrNothing(data.getString(data.getColumnIndex(column)));
    }

    private static void addText(vCard card, ElementType type, String value) {
        if (!StringUtilsNew.IsNullOrEmpty(value)) {
            card.AddElement(new vCardTextElement(type, value));
        }
    }

    private static void addTyped(vCard card, vCardParseElementWithParams element, Cursor data, boolean phone) {
        // DATA2 holds the type code for phones, e-mail and postal addresses. A code without a
        // vCard TYPE gives null, and the element is then added without a type.
        String type = ContactMapping.ToVCardType(data.getInt(data.getColumnIndex(Data.DATA2)), phone);
        if (type != null) {
            element.addType(type);
        }
        card.AddElement(element);
    }
}
