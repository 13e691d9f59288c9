package com.taltarel.android.androidaccounts;

import com.ntbab.calendarcontactsyncui.spinner.AddressBookDisplay;

/**
 * An address book on the device: account name and type (both null for the device-local book) and
 * how many contacts it holds.
 */
public class BaseAccountIdentifier {

    private final String accountName;
    private final String accountType;
    private final int contactCount;

    public BaseAccountIdentifier(String accountName, String accountType, int contactCount) {
        this.accountName = accountName;
        this.accountType = accountType;
        this.contactCount = contactCount;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }


    public AddressBookDisplay toSpinnerDisplay() {
        return new AddressBookDisplay(accountName, contactCount);
    }
}
