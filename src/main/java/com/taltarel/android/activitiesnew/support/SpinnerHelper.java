/*
 * Fills the export version spinner from a fixed list of versions and preselects the data storage's
 * current export version. Each pick is written back to the data storage. Spinner positions and
 * array indexes are kept in step.
 */
package com.taltarel.android.activitiesnew.support;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calnetro.vcardversion.vCardVersion;
import com.taltarel.android.appstate.AppState;

/**
 * Fills the spinners of the app's screens.
 */
public class SpinnerHelper {

    /**
     * Spinner positions map one to one onto this array's indexes, so this order is the order in
     * which the versions are shown.
     */
    private static final vCardVersion[] ExportVersions = { vCardVersion.V21, vCardVersion.V30, vCardVersion.V40 };

    /**
     * The vCard versions an export can write; the chosen one is the data storage's export
     * version.
     */
    public static void initializevCardVersionExportSpinner(Activity activity, int spinnerId) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        String[] names = new String[ExportVersions.length];
        // Stays 0, meaning V21, when the stored version is none of the three, for example when it
        // is null.
        int selected = 0;
        for (int i = 0; i < ExportVersions.length; i++) {
            names[i] = ExportVersions[i].getVersion();
            if (ExportVersions[i] == AppState.getInstance().getDataStorage().getExportVersion()) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The listener may fire once for this initial selection; when the stored version is in the
        // list, that call writes the same value back.
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ExportVersions directly, because the adapter's names were
                // built in the same order.
                AppState.getInstance().getDataStorage().setExportVersion(ExportVersions[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
