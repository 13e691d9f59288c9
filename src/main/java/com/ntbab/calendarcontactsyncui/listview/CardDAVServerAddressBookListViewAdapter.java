package com.ntbab.calendarcontactsyncui.listview;

import android.content.Context;

import com.taltarel.android.R;

import java.util.List;

/**
 * The address books of a CardDAV server to choose from: each row shows the name, the URL and, for
 * an address book the user may only read, a read-only marker.
 */
public class CardDAVServerAddressBookListViewAdapter extends SelectableListAdapter<CardDAVServerAddressBook> {

    public CardDAVServerAddressBookListViewAdapter(Context context, List<CardDAVServerAddressBook> addressBooks) {
        super(context, addressBooks);
    }

    @Override
    protected String getDisplayText(CardDAVServerAddressBook addressBook) {
        String text = addressBook.getAddressBookName() + "\n" + addressBook.getAddressBookUrl();
        if (addressBook.isReadOnly()) {
            text += "\n" + getContext().getString(R.string.ReadOnlyOnlineHint);
        }
        return text;
    }
}
