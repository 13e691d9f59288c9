package com.ntbab.calendarcontactsyncui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltarel.android.notifications.NotificationDisplayTextHelper;

/**
 * Builds the app's dialogs. They are returned, not shown: the caller decides when to show them.
 */
public class DialogHelperNew {

    /**
     * Creates a dialog of the given type with the message on the activity. When the activity is
     * gone or finishing, the message goes to the notification handler instead and null is
     * returned.
     */
    public CustomDialog displayDialog(Activity activity, CustomDialog.DialogType dialogType, String message,
                                      NotificationDisplayTextHelper notificationHandler) {
        if (activity == null || activity.isFinishing()) {
            notificationHandler.displayText(message);
            return null;
        }

        CustomDialog dialog = new CustomDialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setPadding(32, 32, 32, 32);
        if (dialogType == CustomDialog.DialogType.Working) {
            content.addView(new ProgressBar(activity));
            // A working dialog stays until the operation's finished event closes it.
            dialog.setCancelable(false);
        }
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        content.addView(text);
        dialog.setContentView(content);
        return dialog;
    }
}
