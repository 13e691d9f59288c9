/*
 * Shows the subclass's parsed data in a selectable list with every row checked, and shows either
 * the import or the export button, as the mode stored in the starting Intent says. Select all and
 * select none go through the same adapter. The continue handler takes the checked items in list
 * order and hands them to importSelectedData or exportSelectedData, or tells the user nothing is
 * selected. startNewActivity writes the mode as the enum's name, which getMode reads back.
 */
package com.ntbab.activities.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.calendarcontactsyncui.listview.SelectableListAdapter;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;

import java.util.List;

/**
 * The parsed data with a check box each, all selected at first, select all / none, and one
 * button: import the selection, or go on to export it, as the mode in the Intent says. The data
 * and what import and export do come from the subclass.
 */
public abstract class BaseActivityParsedDataOverviewAndSelector<T> extends BaseActivity {

    public enum ImportExportMode {
        UsedForImport,
        UseForExport
    }

    private static final String ModeExtra = "ImportExportMode";

    private SelectableListAdapter<T> adapter = null;

    /**
     * Opens the screen in the mode; callable from any thread (the app's events come from its
     * worker).
     */
    public static void startNewActivity(final Activity from, final Class<?> activity, final ImportExportMode mode) {
        // Posting to the main looper moves the start onto the UI thread; the Intent is built only
        // when the posted Runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Intent intent = new Intent(from, activity);
                intent.putExtra(ModeExtra, mode.name());
                from.startActivity(intent);
            }
        });
    }

    protected abstract List<T> getParsedData();

    protected abstract String getDisplayText(T element);

    protected abstract void importSelectedData(List<T> selected);

    protected abstract void exportSelectedData(List<T> selected);

    protected ImportExportMode getMode() {
        String mode = getIntent().getStringExtra(ModeExtra);
        // A missing extra means import; a name that is not a constant of ImportExportMode makes
        // valueOf throw IllegalArgumentException.
        return mode == null ? ImportExportMode.UsedForImport : ImportExportMode.valueOf(mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_show_appointments);

        boolean forImport = getMode() == ImportExportMode.UsedForImport;
        findViewById(R.id.importButton).setVisibility(forImport ? View.VISIBLE : View.GONE);
        findViewById(R.id.exportButton).setVisibility(forImport ? View.GONE : View.VISIBLE);

        // The anonymous subclass forwards each row's text to this activity's getDisplayText, so
        // subclasses implement that one method here.
        adapter = new SelectableListAdapter<T>(this, getParsedData()) {
            @Override
            protected String getDisplayText(T element) {
                return BaseActivityParsedDataOverviewAndSelector.this.getDisplayText(element);
            }
        };
        ListView list = (ListView) findViewById(R.id.listView);
        list.setEmptyView(findViewById(R.id.empty_list_item));
        list.setAdapter(adapter);
        // Runs after setAdapter, over every item getParsedData returned, so the screen opens with
        // all rows checked; each setSelected call refreshes the list.
        selectAll(true);
    }

    private void selectAll(boolean selected) {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.setSelected(adapter.getItem(i), selected);
        }
    }

    public void OnSelectAllClickHandler(View v) {
        selectAll(true);
    }

    public void OnSelectNoneClickHandler(View v) {
        selectAll(false);
    }

    public void OnContinueClickHandler(View v) {
        List<T> selected = adapter.getSelectedItems();
        if (selected.isEmpty()) {
            AppState.getInstance().getAppEvents().fireUserInformation(
                    new ApplicationUserInformationEvent(this, getString(R.string.NoContactSelectedHint)));
        } else if (getMode() == ImportExportMode.UsedForImport) {
            importSelectedData(selected);
        } else {
            exportSelectedData(selected);
        }
    }
}
