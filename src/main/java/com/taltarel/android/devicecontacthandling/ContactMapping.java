package com.taltarel.android.devicecontacthandling;

import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The vCard TYPEs of phone numbers, e-mail and postal addresses and the device's type codes for
 * them; both directions of the contact mapping use it.
 */
public class ContactMapping {

    /**
     * The device type code of the first known TYPE (HOME, WORK, CELL), else the "other" code.
     */
    public static int ToDeviceType(Iterable<String> types, boolean phone) {
        for (String type : types) {
            if (type.equalsIgnoreCase("HOME")) {
                return phone ? Phone.TYPE_HOME : Email.TYPE_HOME;
            }
            if (type.equalsIgnoreCase("WORK")) {
                return phone ? Phone.TYPE_WORK : Email.TYPE_WORK;
            }
            if (phone && type.equalsIgnoreCase("CELL")) {
                return Phone.TYPE_MOBILE;
            }
        }
        return phone ? Phone.TYPE_OTHER : Email.TYPE_OTHER;
    }

    /**
     * The vCard TYPE of a device type code, null for codes without one. Phone, e-mail and postal
     * addresses share 1 for home; e-mail and postal addresses share 2 for work.
     */
    public static String ToVCardType(int deviceType, boolean phone) {
        if (deviceType == Phone.TYPE_HOME) {
            return "HOME";
        }
        if (phone) {
            return deviceType == Phone.TYPE_WORK ? "WORK" : deviceType == Phone.TYPE_MOBILE ? "CELL" : null;
        }
        return deviceType == Email.TYPE_WORK ? "WORK" : null;
    }
}
