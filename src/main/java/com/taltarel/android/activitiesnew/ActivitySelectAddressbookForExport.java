/*
 * Builds the list by running one query over the device's raw contacts, grouping the rows by
 * account name and type and counting each group. The list field is set in onCreate and refilled in
 * onResume, so onCreate must have run before any resume. A tap passes the picked
 * BaseAccountIdentifier to UserActionTrigger and closes the screen.
 */
package com.taltarel.android.activitiesnew;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.RawContacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.MessageLog.MyLogger;
import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.base.IActivityStrategy;
import com.taltarel.android.R;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.useractions.UserActionTrigger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's address books (the accounts holding raw contacts, the device-local book without
 * one) with their contact counts. The picked one is read for export; the main screen then opens
 * its contacts.
 */
public class ActivitySelectAddressbookForExport extends BaseActivity {

    private ListView list = null;

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exportadressbooklist);

        list = (ListView) findViewById(R.id.listView);
        // The empty view shows whenever the query yields no address books, which includes a failed
        // query, since errors leave an empty list.
        list.setEmptyView(findViewById(R.id.empty_list_item));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because AddressbookAdapter is filled only with
                // BaseAccountIdentifier objects.
                new UserActionTrigger().BackupLocalContactsAndGroups((BaseAccountIdentifier) parent.getItemAtPosition(position));
                finish();
            }
        });
    }

    /**
     * Read on each resume: the contacts permission may just have been granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        list.setAdapter(new AddressbookAdapter(this, getAddressbooks()));
    }

    private List<BaseAccountIdentifier> getAddressbooks() {
        // Keys are two-element lists of account name and type; List equality compares element by
        // element, so every row of one account adds to the same count, and the device-local book
        // with null name and null type gets a key of its own. LinkedHashMap keeps the order in
        // which each account first appears in the cursor.
        Map<List<String>, Integer> counts = new LinkedHashMap<List<String>, Integer>();
        try {
            Cursor cursor = getContentResolver().query(RawContacts.CONTENT_URI,
                    new String[] { RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE }, RawContacts.DELETED + " = 0", null, null);
            while (cursor != null && cursor.moveToNext()) {
                List<String> account = new ArrayList<String>();
                account.add(cursor.getString(0));
                account.add(cursor.getString(1));
                Integer count = counts.get(account);
                // For example, three rows of account A and one of account B give A with 3 and B
                // with 1.
                counts.put(account, count == null ? 1 : count + 1);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            // Any failure, such as missing permission, is only logged; whatever counts were
            // gathered before it are still turned into address books below.
            MyLogger.Log(ex, "Error reading the address books.");
        }

        List<BaseAccountIdentifier> addressbooks = new ArrayList<BaseAccountIdentifier>();
        for (Map.Entry<List<String>, Integer> entry : counts.entrySet()) {
            // Index 0 of the key is the account name and index 1 is the type, the same order as
            // the query's projection.
            addressbooks.add(new BaseAccountIdentifier(entry.getKey().get(0), entry.getKey().get(1), entry.getValue()));
        }
        return addressbooks;
    }

    private static class AddressbookAdapter extends ArrayAdapter<BaseAccountIdentifier> {

        public AddressbookAdapter(Context context, List<BaseAccountIdentifier> addressbooks) {
            super(context, R.layout.general_addressbook_list_item, addressbooks);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list passes one; a new row is inflated only when
            // convertView is null.
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.general_addressbook_list_item, parent, false);
            }
            // The name and count shown come from toSpinnerDisplay; the device-local book has a
            // null type and shows an empty type line.
            BaseAccountIdentifier addressbook = getItem(position);
            ((TextView) row.findViewById(R.id.addressBookName)).setText(addressbook.toSpinnerDisplay().toString());
            ((TextView) row.findViewById(R.id.addressBookType)).setText(
                    addressbook.getAccountType() == null ? "" : addressbook.getAccountType());
            return row;
        }
    }
}
