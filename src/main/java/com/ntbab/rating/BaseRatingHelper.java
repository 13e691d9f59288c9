/*
 * Stores a start count in the private "rating" preferences and raises it by one on every call to
 * countAppStartAndAskForRating. The rating dialog appears only on the call that makes the count
 * equal AskAtAppStart. Its positive button opens the subclass's store Uri, and cancel only closes
 * it.
 */
package com.ntbab.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.MessageLog.MyLogger;
import com.taltarel.android.R;

/**
 * Counts the app's starts and, at the start given by AskAtAppStart, asks the user to rate the app
 * in the store it came from.
 */
public abstract class BaseRatingHelper {

    private static final String PreferencesName = "rating";
    private static final String KeyAppStarts = "appStarts";
    private static final int AskAtAppStart = 10;

    /**
     * The store's page of the app.
     */
    protected abstract Uri getStoreUri(String packageName);

    public void countAppStartAndAskForRating(final Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        int appStarts = preferences.getInt(KeyAppStarts, 0) + 1;
        // The count is saved before the check, so each start is counted whether or not the dialog
        // follows.
        preferences.edit().putInt(KeyAppStarts, appStarts).apply();
        // The test is for equality, not for at least, and the count only grows, so the dialog
        // shows once: on the tenth start and never on the eleventh, even after a cancel.
        if (appStarts != AskAtAppStart) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.RatingDialogTextTitle)
                .setMessage(R.string.RatingDialogText)
                .setPositiveButton(R.string.RatingDialogTextToPlayStore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(activity);
                    }
                })
                .setNegativeButton(R.string.RatingDialogTextToCancel, null)
                .show();
    }

    private void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, getStoreUri(activity.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            MyLogger.Log(ex, "No app to open the store page");
        }
    }
}
