package com.ntbab.calendarcontactsyncui.spinner;

import com.taltarel.android.R;
import com.taltarel.android.displayuserinfos.DisplayHelper;

/**
 * An address book as a spinner shows it: its name and contact count, e.g. "name (12)". The
 * device-local book has no name.
 */
public class AddressBookDisplay {

    private final String name;
    private final int contactCount;

    public AddressBookDisplay(String name, int contactCount) {
        this.name = name;
        this.contactCount = contactCount;
    }

    @Override
    public String toString() {
        return (name == null ? DisplayHelper.GetStringForId(R.string.LocalAdressbook) : name) + " (" + contactCount + ")";
    }
}
