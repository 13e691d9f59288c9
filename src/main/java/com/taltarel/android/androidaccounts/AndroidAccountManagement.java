package com.taltarel.android.androidaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.provider.ContactsContract;

import com.MessageLog.MyLogger;
import com.taltarel.android.appstate.AppState;

/**
 * The app's Android sync accounts, which hold the contacts of its web contact configurations.
 */
public class AndroidAccountManagement {

    public static final String ACCOUNT_TYPE = "com.taltarel.android.account";

    private static AccountManager getAccountManager() {
        return AccountManager.get(AppState.getInstance().getRunningState().getApplicationContext());
    }

    /**
     * Adds the account and lets the contacts of it sync automatically.
     */
    public static void CreateSyncAccount(String name) {
        Account account = new Account(name, ACCOUNT_TYPE);
        if (!getAccountManager().addAccountExplicitly(account, null, null)) {
            MyLogger.Error("Sync account could not be added (maybe it exists already): " + name);
        }
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
    }

    public static boolean ExistsAccount(String name) {
        for (Account account : getAccountManager().getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The wanted name when no account of the app has it, else the first free of "name 2",
     * "name 3", ...
     */
    public static String GetNotUsedAccountName(String wantedName) {
        String name = wantedName;
        int number = 2;
        while (ExistsAccount(name)) {
            name = wantedName + " " + number;
            number++;
        }
        return name;
    }
}
