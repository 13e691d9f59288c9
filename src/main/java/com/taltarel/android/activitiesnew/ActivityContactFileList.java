/*
 * Shows the .vcf files found on the storage that StorageFactory supplies and hands the tapped
 * file's content to UserActionTrigger before closing. onCreate does all of this: it lists the
 * files once, binds them to the adapter and installs the click handler, and the list is not
 * refreshed on resume. ContactFileAdapter fills each row with the file name and its full path.
 */
package com.taltarel.android.activitiesnew;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.base.IActivityStrategy;
import com.taltarel.android.R;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.useractions.UserActionTrigger;
import com.taltarel.localfilesystem.FileComplex;
import com.taltarel.localfilesystem.StorageFactory;

import java.util.List;

/**
 * The contact files (.vcf) on the external storage, each with name and path. The picked file is
 * parsed; the main screen then opens the parsed contacts.
 */
public class ActivityContactFileList extends BaseActivity {

    /**
     * Passed to the directory listing, which decides which files appear.
     */
    private static final String[] ContactFileExtensions = { ".vcf" };

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_select_local_file);

        // The listing runs on the UI thread while the screen is created.
        List<FileComplex> files = StorageFactory.getStorage().getDirectoryFileNamesAsFileComplex("", ContactFileExtensions, true);
        ListView list = (ListView) findViewById(R.id.listView);
        list.setEmptyView(findViewById(R.id.empty_list_item));
        list.setAdapter(new ContactFileAdapter(this, files));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileComplex file = (FileComplex) parent.getItemAtPosition(position);
                // The whole file is read and handed over before the screen closes.
                new UserActionTrigger().HandleLocalFileContent(
                        StorageFactory.getStorage().readTextFileBinary(file.getCompletePathWithFilename()));
                // Closing returns to the screen that opened this list.
                finish();
            }
        });
    }

    private static class ContactFileAdapter extends ArrayAdapter<FileComplex> {

        public ContactFileAdapter(Context context, List<FileComplex> files) {
            super(context, R.layout.general_file_list_entry, files);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // Recycled row views are reused; a new row is inflated only when none is passed in.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.general_file_list_entry, parent, false);
            }
            FileComplex file = getItem(position);
            ((TextView) row.findViewById(R.id.textViewFileName)).setText(file.get_filename());
            ((TextView) row.findViewById(R.id.textViewPath)).setText(file.getCompletePathWithFilename());
            return row;
        }
    }
}
