package com.taltarel.android.notifications;

import com.taltarel.android.displayuserinfos.NotificationHelper;

/**
 * Shows texts meant for a screen in the notification bar, where no screen can show them.
 */
public class NotificationDisplayTextHelper {

    private static final NotificationDisplayTextHelper handler = new NotificationDisplayTextHelper();

    public static NotificationDisplayTextHelper getNotificationHandler() {
        return handler;
    }

    public void displayText(String text) {
        NotificationHelper.DisplayNotification(text);
    }
}
