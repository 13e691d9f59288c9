package com.ntbab.calendarcontactsyncui.typicaldialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taltarel.android.R;

/**
 * The dialogs the main screen shows by itself: the hint at the first start.
 */
public abstract class BaseMainScreenDialogs {

    private static final String FirstStartHintShown = "firstStartHintShown";

    protected abstract int getFirstStartHintText();

    protected abstract int getReducedFeedbackButtonText();

    /**
     * Shows the first start hint unless it was shown before. Its reduced feedback answer runs
     * reduceFeedback; OK only closes it.
     */
    public void displayFirstStartHintOnce(Activity activity, final Runnable reduceFeedback) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean(FirstStartHintShown, false)) {
            return;
        }
        preferences.edit().putBoolean(FirstStartHintShown, true).apply();

        new AlertDialog.Builder(activity)
                .setMessage(getFirstStartHintText())
                .setPositiveButton(R.string.OK, null)
                .setNeutralButton(getReducedFeedbackButtonText(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reduceFeedback.run();
                    }
                })
                .show();
    }
}
