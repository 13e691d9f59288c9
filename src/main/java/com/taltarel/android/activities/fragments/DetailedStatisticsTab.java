/*
 * Shows one tab of detailed statistics as a flat list of section headers and entry rows, and opens
 * the full text of an entry when it is tapped. Callers build the fragment arguments with
 * newInstanceBundle, which stores the list of ListContentRaw sections as one serialized string.
 * onCreateView turns that string back into the list, flattens it with PrepareForArrayAdapter and
 * hands the rows to EntryAdapter. The list view uses this fragment as its click listener, and
 * onItemClick reads the tapped row back through the list view.
 */
package com.taltarel.android.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.listutils.ListHelper;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.backup.SerialisationHelper;
import com.taltarel.android.displayuserinfos.DisplayHints;
import com.taltarel.android.R;
import com.taltarel.android.statistics.DetailedStatisticEntry;
import com.taltarel.android.statistics.DetailedStatisticsEntryList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailedStatisticsTab extends Fragment implements AdapterView.OnItemClickListener {

    // ------------------------------------------------------
    // -------------------------------------------------- nested classes
    public static class ListContentRaw implements Serializable {
        private static final long serialVersionUID = 8915189777200575894L;

        private final String name;
        private final DetailedStatisticsEntryList details;

        public ListContentRaw(String name, DetailedStatisticsEntryList details) {
            this.name = name;
            this.details = details;
        }

        public String getName() {
            return name;
        }

        public DetailedStatisticsEntryList getDetails() {
            return details;
        }
    }

    // ------------------------------------------------------
    // -------------------------------------------------- static
    public static Bundle newInstanceBundle(ArrayList<ListContentRaw> data) {
        Bundle args = new Bundle();
        args.putString(ListContentRawToDisplay, SerialisationHelper.objectToString(data));

        return args;
    }

    // ------------------------------------------------------
    // -------------------------------------------------- Constants
    private static String ListContentRawToDisplay = "ListContentRawToDisplay";

    // ------------------------------------------------------
    // -------------------------------------------------- Members
    private ListView listView;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detailedstatisticstab, container, false);

        listView = (ListView) view.findViewById(R.id.statistics_list);
        // The unchecked cast relies on the arguments holding the string written by
        // newInstanceBundle for an ArrayList of ListContentRaw.
        final ArrayList<ListContentRaw> data = (ArrayList<ListContentRaw>) SerialisationHelper.stringToObject(this.getArguments().getString(ListContentRawToDisplay));

        EntryAdapter adapter = new EntryAdapter(getActivity(), PrepareForArrayAdapter(data));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Flattens sections into rows: one separator row with the section name, then one row per
     * detail entry with its summary and full text. For example, a section with three entries
     * followed by a section with null details gives five rows, with separators at positions 0 and
     * 4. When ListHelper.HasValues reports no data, the empty list is returned.
     */
    private static List<EntryAdapter.ListItem> PrepareForArrayAdapter(List<ListContentRaw> data) {
        List<EntryAdapter.ListItem> result = new ArrayList<EntryAdapter.ListItem>();

        if (ListHelper.HasValues(data)) {
            for (ListContentRaw eachDetailStatistics : data) {
                result.add(new EntryAdapter.ListItem(eachDetailStatistics.getName()));
                if (eachDetailStatistics.getDetails() != null) {
                    for (DetailedStatisticEntry eachDetailsEntry : eachDetailStatistics.getDetails().getDetailedEntries()) {
                        result.add(new EntryAdapter.ListItem(eachDetailsEntry.getEntrySummaryText(), eachDetailsEntry.getEntryCompleteText()));
                    }
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Renders two row kinds from one list: separators get the header layout and entries the entry
     * layout, and both show only the display text.
     */
    private static class EntryAdapter extends ArrayAdapter<EntryAdapter.ListItem> {

        public static class ListItem {
            private boolean isSeparator = false;
            private String displayText = "";
            private String completeText = "";

            /**
             * The single-text form always builds a section header, and its completeText stays
             * empty.
             */
            public ListItem(String displayText) {
                this.isSeparator = true;
                this.displayText = StringUtilsNew.ReturnStringOrNothing(displayText);
            }

            /**
             * The two-text form builds an entry row whose completeText is what a tap shows.
             */
            public ListItem(String displayText, String completeText) {
                this.isSeparator = false;
                this.displayText = StringUtilsNew.ReturnStringOrNothing(displayText);
                this.completeText = StringUtilsNew.ReturnStringOrNothing(completeText);
            }

            public boolean isSeparator() {
                return this.isSeparator;
            }

            public String getDisplayText() {
                return this.displayText;
            }

            public String getCompleteText() {
                return this.completeText;
            }
        }

        private final Context context;
        private List<ListItem> items = new ArrayList<ListItem>();

        private final LayoutInflater vi;

        public EntryAdapter(Context context, List<ListItem> data) {
            super(context, 0, data);

            this.context = context;

            // For non-null data, items and the ArrayAdapter base hold the same list object, so the
            // base class's count matches what getItem and getView index.
            if (data != null) {
                this.items = data;
            }

            vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ListItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Each call inflates a fresh row for the item's kind; a null item returns convertView
            // unchanged.
            ListItem o = items.get(position);

            if (o != null) {
                TextView tvTitle;

                if (o.isSeparator()) {
                    v = vi.inflate(R.layout.listrowdetailedstatisticsseparator, null);
                    tvTitle = (TextView) v.findViewById(R.id.DisplayItemTitel);
                    tvTitle.setText(o.getDisplayText());
                } else {
                    v = vi.inflate(R.layout.listrowdetailedstatistic, null);

                    tvTitle = (TextView) v.findViewById(R.id.DisplayItemTitel);
                    tvTitle.setText(o.getDisplayText());
                }
            }
            return v;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the flattened rows from PrepareForArrayAdapter, so it covers headers
        // and entries alike.
        EntryAdapter.ListItem itemValue = (EntryAdapter.ListItem) listView.getItemAtPosition(position);
        DisplayHints dhinst = new DisplayHints();

        // Separators never set completeText, so tapping a header shows nothing.
        if (!itemValue.isSeparator()) {
            dhinst.DisplayOKDialog(itemValue.getCompleteText());
        }
    }
}
