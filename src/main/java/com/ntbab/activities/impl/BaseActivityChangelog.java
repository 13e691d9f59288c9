/*
 * Builds the changelog screen after the base class has applied the activity strategy and asked for
 * permissions: it sets the layout and hands getChangeLog's list to a private adapter. The adapter
 * turns each IChangeHandler into a build headline and one body text made of up to three headed,
 * bulleted sections, skipping the empty ones.
 */
package com.ntbab.activities.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.support.IChangeHandler;
import com.taltarel.android.R;

import java.util.List;

/**
 * The changelog: one row per build in the order getChangeLog gives them (newest first), each with
 * its build number and its new, changed and fixed items.
 */
public abstract class BaseActivityChangelog extends BaseActivity {

    /**
     * The oldest build that has changelog entries.
     */
    public abstract int getFirstChangeLogBuildID();

    public abstract List<IChangeHandler> getChangeLog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the base onCreate lets the strategy request
        // window features, and those have to come before any content is set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_changelog_list);
        ((ListView) findViewById(R.id.listView)).setAdapter(new ChangelogAdapter(this, getChangeLog()));
    }

    private static class ChangelogAdapter extends ArrayAdapter<IChangeHandler> {

        public ChangelogAdapter(Context context, List<IChangeHandler> changes) {
            super(context, R.layout.changelog_list_entry, changes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // A recycled row from the ListView is reused; only when none is offered is a new one
            // inflated, without attaching it, since the ListView adds the row itself.
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.changelog_list_entry, parent, false);
            }
            IChangeHandler change = getItem(position);
            ((TextView) row.findViewById(R.id.textViewBuild)).setText(
                    getContext().getString(R.string.ChangesBuildVersionHeadline, change.getBuildNumber()));

            // Each non-empty section ends with a blank line, so the trim below strips the newlines
            // left after the last section.
            StringBuilder text = new StringBuilder();
            appendSection(text, R.string.ChangesNewHeadline, change.getNewEntries());
            appendSection(text, R.string.ChangesChangedHeadline, change.getChangedEntries());
            appendSection(text, R.string.ChangesFixedHeadline, change.getFixedEntries());
            ((TextView) row.findViewById(R.id.textViewChangelogEntry)).setText(text.toString().trim());
            return row;
        }

        private void appendSection(StringBuilder text, int headline, List<String> lines) {
            // Example: headline New with lines A and B appends New, then a bullet line for A and
            // for B, each ending in a newline, then one empty line; an empty list appends nothing.
            if (!lines.isEmpty()) {
                text.append(getContext().getString(headline)).append('\n');
                for (String line : lines) {
                    text.append("\u2022 ").append(line).append('\n');
                }
                text.append('\n');
            }
        }
    }
}
