package com.ntbab.calendarcontactsyncui.listview;

/**
 * An address book found on a CardDAV server: its display name, its URL and whether the user may
 * only read it.
 */
public class CardDAVServerAddressBook {

    private final String addressBookName;
    private final String addressBookUrl;
    private final boolean readOnly;

    public CardDAVServerAddressBook(String addressBookName, String addressBookUrl, boolean readOnly) {
        this.addressBookName = addressBookName;
        this.addressBookUrl = addressBookUrl;
        this.readOnly = readOnly;
    }

    public String getAddressBookName() {
        return addressBookName;
    }

    public String getAddressBookUrl() {
        return addressBookUrl;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
