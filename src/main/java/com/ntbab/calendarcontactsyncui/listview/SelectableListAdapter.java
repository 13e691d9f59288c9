/*
 * Keeps the selection as a set of items beside the ArrayAdapter's list. getView draws each row's
 * check box from the set and writes box changes back into it, and getSelectedItems walks the list
 * to return the selected items in list order.
 */
package com.ntbab.calendarcontactsyncui.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taltarel.android.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A list whose rows the user selects with a check box; nothing is selected at first.
 */
public abstract class SelectableListAdapter<T> extends ArrayAdapter<T> {

    /**
     * Membership uses equals and hashCode, so items that are equal share one selection state.
     */
    private final Set<T> selected = new LinkedHashSet<T>();

    public SelectableListAdapter(Context context, List<T> items) {
        super(context, R.layout.general_selectable_list_entry, items);
    }

    /**
     * The text a row shows for the item.
     */
    protected abstract String getDisplayText(T item);

    public List<T> getSelectedItems() {
        List<T> items = new ArrayList<T>();
        for (int i = 0; i < getCount(); i++) {
            // Walking the adapter rather than the set drops items that were selected but are no
            // longer in the list.
            if (selected.contains(getItem(i))) {
                items.add(getItem(i));
            }
        }
        return items;
    }

    public void setSelected(T item, boolean isSelected) {
        if (isSelected) {
            selected.add(item);
        } else {
            selected.remove(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.general_selectable_list_entry, parent, false);
        final T item = getItem(position);
        ((TextView) row.findViewById(R.id.displayText)).setText(getDisplayText(item));
        CheckBox box = (CheckBox) row.findViewById(R.id.selectionIndicator);
        // A recycled row still carries the listener of the item it showed before; clearing it
        // first keeps setChecked from changing that other item's selection.
        box.setOnCheckedChangeListener(null);
        box.setChecked(selected.contains(item));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                setSelected(item, isChecked);
            }
        });
        return row;
    }
}
