/*
 * Turns each parsed vCard into one batch of contacts provider operations. ImportvCards picks
 * either a fresh raw contact or, on a UID match, an existing one whose data rows are cleared.
 * addDataRows then appends one insert per name, phone, mail, address, organization, note, URL,
 * birthday and category, each started by dataRow. A new raw contact's insert goes first in the
 * batch, so the data rows can back-reference its id at result index 0. After the batch, the raw
 * contact id and a SHA-1 hash from GetContentHash are stored in the card's DBAppVCardEntry, which
 * RemoveContactOrGroup later uses to delete the contact again.
 */
package com.taltarel.android.devicecontacthandling;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract;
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

import com.MessageLog.MyLogger;
import com.calnetro.vCard;
import com.calnetro.container.IIterator;
import com.calnetro.elements.vCardListElement;
import com.calnetro.elements.vCardStructuredElement;
import com.calnetro.elements.vCardTextElement;
import com.calnetro.enums.ElementType;
import com.calnetro.vcardversion.vCardVersion;
import com.simpledata.DatabaseId;
import com.taltarel.android.androidaccounts.AndroidAccountManagement;
import com.taltarel.android.appdatabase.DBAppAccessLayer;
import com.taltarel.android.appdatabase.DBAppVCardEntry;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.vCardImportOptionsEnum;
import com.taltarel.android.displayuserinfos.BasicOperationInfoToasts;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes vCards into the device's contacts, one raw contact with its data rows per card, in the
 * web contact's sync account (the device-local address book without one), and keeps a
 * DBAppVCardEntry for each. Writes as the sync adapter, so imported contacts are not dirty.
 */
public class ImportvCardsManager {

    /**
     * Cards are handled one at a time, each in its own batch. A card that throws is logged and
     * skipped, still counts toward the progress toast, and adds nothing to the returned results.
     * Without a web contact, the account name and type stay null and the web contact id is
     * undefined.
     */
    public static ContactImportResult ImportvCards(List<vCard> cards, vCardImportOptionsEnum option, DBAppWebContactEntry webContact) {
        String accountName = webContact == null ? null : webContact.getAndroidSyncAccountName();
        String accountType = webContact == null ? null : AndroidAccountManagement.ACCOUNT_TYPE;
        DatabaseId webContactId = webContact == null ? DatabaseId.undefined() : webContact.getDatabaseId();
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        DBAppAccessLayer dbAccess = new DBAppAccessLayer();
        List<ContentProviderResult> results = new ArrayList<ContentProviderResult>();

        int handled = 0;
        for (vCard card : cards) {
            try {
                String uid = GetText(card, ElementType.UID);
                DBAppVCardEntry entry = null;
                // Only the replace option with a non-empty UID looks up an existing entry. With
                // any other option, or for a card without UID, each import creates a new raw
                // contact even if one with the same UID already exists.
                if (option == vCardImportOptionsEnum.ReplaceIfUIDMatches && uid.length() > 0) {
                    entry = dbAccess.GetVCardDBEntryByUID(webContactId, uid);
                }

                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                if (entry != null) {
                    // The matched raw contact is reused: all its data rows are deleted in the same
                    // batch ahead of the inserts, so the card's current values replace the old
                    // rows instead of adding to them.
                    operations.add(ContentProviderOperation.newDelete(GroupManagement.AsSyncAdapter(Data.CONTENT_URI))
                            .withSelection(Data.RAW_CONTACT_ID + " = ?", new String[] { Long.toString(entry.getRawContactId()) }).build());
                } else {
                    entry = new DBAppVCardEntry();
                    entry.setWebContactId(webContactId);
                    entry.setUid(uid);
                    // This insert is the batch's first operation, because dataRow back-references
                    // result 0 for the raw contact id. SOURCE_ID carries the UID, or null for a
                    // card without one.
                    operations.add(ContentProviderOperation.newInsert(GroupManagement.AsSyncAdapter(RawContacts.CONTENT_URI))
                            .withValue(RawContacts.ACCOUNT_NAME, accountName).withValue(RawContacts.ACCOUNT_TYPE, accountType)
                            .withValue(RawContacts.SOURCE_ID, uid.length() > 0 ? uid : null).build());
                }
                // For a matched entry the id is above zero and the rows point at it directly; for
                // a new entry they use the back reference.
                addDataRows(operations, card, entry.getRawContactId(), accountName, accountType);

                ContentProviderResult[] batchResult = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
                // Only a new raw contact needs its id read from the batch: the first result's URI
                // ends in the new row id, so a URI ending in /raw_contacts/57 gives 57.
                if (entry.getRawContactId() <= 0) {
                    entry.setRawContactId(Long.parseLong(batchResult[0].uri.getLastPathSegment()));
                }
                // The hash is taken from the card as it was imported, so it describes the
                // contact's values at this point.
                entry.setContentHash(GetContentHash(card));
                DBAppAccessLayer.UpdateOrInsert(entry);
                for (ContentProviderResult result : batchResult) {
                    results.add(result);
                }
            } catch (Exception ex) {
                MyLogger.Log(ex, "Error importing vCard.");
            }
            handled++;
            // handled counts failed cards as well, so the last toast shows 3 of 3 even if one of
            // the three failed.
            BasicOperationInfoToasts.NotifyUserAboutImportState(cards.size(), handled);
        }
        return new ContactImportResult(results.toArray(new ContentProviderResult[0]));
    }

    /**
     * Deletes the entries' raw contacts, with their data rows, and the entries.
     */
    public static void RemoveContactOrGroup(List<DBAppVCardEntry> entries) {
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        int handled = 0;
        for (DBAppVCardEntry entry : entries) {
            // Progress is reported before each entry is handled, so with 4 entries the counts
            // shown run from 0 to 3.
            BasicOperationInfoToasts.NotifyUserAbouRemoveState(entries.size(), handled);
            try {
                // The delete goes through the sync adapter URI, and the data rows go with the raw
                // contact. The entry is removed from the app database only when the provider call
                // did not throw; otherwise it is logged and kept.
                resolver.delete(GroupManagement.AsSyncAdapter(RawContacts.CONTENT_URI), RawContacts._ID + " = ?",
                        new String[] { Long.toString(entry.getRawContactId()) });
                DBAppAccessLayer.Delete(entry);
            } catch (Exception ex) {
                MyLogger.Log(ex, "Error removing contact.");
            }
            handled++;
        }
    }

    /**
     * A hash of the card's text; it changes when any value of the card changes.
     */
    public static String GetContentHash(vCard card) {
        try {
            // The card is serialized as vCard 3.0 and encoded as UTF-8 before hashing, so the hash
            // depends only on that text.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(card.toString(vCardVersion.V30).getBytes("UTF-8"));
            // Signum 1 reads the 20 digest bytes as a positive number. toString(16) drops leading
            // zeros, so a digest starting with byte 0x0A gives text starting with "a", and the
            // hash can be shorter than 40 characters.
            return new BigInteger(1, digest).toString(16);
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error hashing vCard.");
            // On failure the empty string is returned, and callers store it as the hash like any
            // other value.
            return "";
        }
    }

    /**
     * The first value of a text property, empty when the card has none.
     */
    public static String GetText(vCard card, ElementType type) {
        IIterator it = card.GetIterator(type);
        // Only the first element is read, and later ones of the same type are ignored. Without one
        // the result is "", which callers test with length() > 0.
        return it.hasNext() ? ((vCardTextElement) it.next(vCardTextElement.class)).getValue() : "";
    }

    private static void addDataRows(List<ContentProviderOperation> operations, vCard card, long rawContactId,
                                    String accountName, String accountType) {
        IIterator names = card.GetIterator(ElementType.N);
        // Only the first N property is used.
        vCardStructuredElement name = names.hasNext() ? (vCardStructuredElement) names.next(vCardStructuredElement.class) : null;
        String displayName = GetText(card, ElementType.FN);
        // A name row is written when either N or FN is present. An empty FN leaves DISPLAY_NAME
        // null.
        if (name != null || displayName.length() > 0) {
            ContentProviderOperation.Builder row = dataRow(rawContactId, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, displayName.length() > 0 ? displayName : null);
            if (name != null) {
                // The N components are read by position in vCard order: 0 family, 1 given, 2
                // middle, 3 prefix, 4 suffix.
                row.withValue(StructuredName.FAMILY_NAME, name.getComponent(0)).withValue(StructuredName.GIVEN_NAME, name.getComponent(1))
                        .withValue(StructuredName.MIDDLE_NAME, name.getComponent(2)).withValue(StructuredName.PREFIX, name.getComponent(3))
                        .withValue(StructuredName.SUFFIX, name.getComponent(4));
            }
            operations.add(row.build());
        }

        // Every TEL becomes its own phone row. Its TYPE parameters are turned into the provider's
        // type by ContactMapping.ToDeviceType.
        IIterator phones = card.GetIterator(ElementType.TEL);
        while (phones.hasNext()) {
            vCardTextElement phone = (vCardTextElement) phones.next(vCardTextElement.class);
            operations.add(dataRow(rawContactId, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone.getValue())
                    .withValue(Phone.TYPE, ContactMapping.ToDeviceType(phone.getTypes(), true)).build());
        }
        IIterator mails = card.GetIterator(ElementType.EMAIL);
        while (mails.hasNext()) {
            vCardTextElement mail = (vCardTextElement) mails.next(vCardTextElement.class);
            operations.add(dataRow(rawContactId, Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, mail.getValue())
                    .withValue(Email.TYPE, ContactMapping.ToDeviceType(mail.getTypes(), false)).build());
        }
        IIterator addresses = card.GetIterator(ElementType.ADR);
        while (addresses.hasNext()) {
            vCardStructuredElement address = (vCardStructuredElement) addresses.next(vCardStructuredElement.class);
            // ADR components map by vCard position: 0 post office box, 1 extended address into
            // NEIGHBORHOOD, 2 street, 3 city, 4 region, 5 postal code, 6 country.
            operations.add(dataRow(rawContactId, StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(StructuredPostal.POBOX, address.getComponent(0)).withValue(StructuredPostal.NEIGHBORHOOD, address.getComponent(1))
                    .withValue(StructuredPostal.STREET, address.getComponent(2)).withValue(StructuredPostal.CITY, address.getComponent(3))
                    .withValue(StructuredPostal.REGION, address.getComponent(4)).withValue(StructuredPostal.POSTCODE, address.getComponent(5))
                    .withValue(StructuredPostal.COUNTRY, address.getComponent(6))
                    .withValue(StructuredPostal.TYPE, ContactMapping.ToDeviceType(address.getTypes(), false)).build());
        }
        IIterator organizations = card.GetIterator(ElementType.ORG);
        String title = GetText(card, ElementType.TITLE);
        // At most one organization row is written, from the first ORG and the first TITLE. COMPANY
        // and DEPARTMENT take ORG components 0 and 1.
        if (organizations.hasNext() || title.length() > 0) {
            vCardStructuredElement organization = (vCardStructuredElement) organizations.next(vCardStructuredElement.class);
            operations.add(dataRow(rawContactId, Organization.CONTENT_ITEM_TYPE)
                    .withValue(Organization.COMPANY, organization == null ? null : organization.getComponent(0))
                    .withValue(Organization.DEPARTMENT, organization == null ? null : organization.getComponent(1))
                    .withValue(Organization.TITLE, title.length() > 0 ? title : null).build());
        }
        // Every NOTE and every URL gets a row of its own; unlike the name and organization, all
        // values are kept.
        addTextRow(operations, rawContactId, card, ElementType.NOTE, Note.CONTENT_ITEM_TYPE, Note.NOTE);
        addTextRow(operations, rawContactId, card, ElementType.URL, Website.CONTENT_ITEM_TYPE, Website.URL);
        String birthday = GetText(card, ElementType.BDAY);
        // The BDAY text goes into START_DATE as it stands, without reformatting, as a birthday
        // event.
        if (birthday.length() > 0) {
            operations.add(dataRow(rawContactId, Event.CONTENT_ITEM_TYPE).withValue(Event.START_DATE, birthday)
                    .withValue(Event.TYPE, Event.TYPE_BIRTHDAY).build());
        }

        // Each value of each CATEGORIES property becomes one group membership row.
        // GetOrCreateGroup turns the category name into a group row id in the same account, and it
        // is called while the batch is being built, before the batch is applied.
        IIterator categories = card.GetIterator(ElementType.CATEGORIES);
        GroupManagement groups = new GroupManagement();
        while (categories.hasNext()) {
            for (String category : ((vCardListElement) categories.next(vCardListElement.class)).getValues()) {
                operations.add(dataRow(rawContactId, GroupMembership.CONTENT_ITEM_TYPE)
                        .withValue(GroupMembership.GROUP_ROW_ID, groups.GetOrCreateGroup(accountName, accountType, category)).build());
            }
        }
    }

    private static void addTextRow(List<ContentProviderOperation> operations, long rawContactId, vCard card,
                                   ElementType type, String mimeType, String column) {
        IIterator elements = card.GetIterator(type);
        while (elements.hasNext()) {
            // Each element's value becomes one row, in the given column of the given MIME type.
            operations.add(dataRow(rawContactId, mimeType).withValue(column, ((vCardTextElement) elements.next(vCardTextElement.class)).getValue()).build());
        }
    }

    /**
     * A data row of the raw contact; a new raw contact is the batch's first operation.
     */
    private static ContentProviderOperation.Builder dataRow(long rawContactId, String mimeType) {
        Uri uri = GroupManagement.AsSyncAdapter(Data.CONTENT_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri).withValue(Data.MIMETYPE, mimeType);
        // An id above zero means an existing raw contact. Otherwise the id comes from result 0 of
        // the batch, which only works while the raw contact insert stays first.
        return rawContactId > 0 ? builder.withValue(Data.RAW_CONTACT_ID, rawContactId) : builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
    }
}
