package com.taltarel.android.notifications.appinternal;

import com.MessageLog.MyLogger;

/**
 * Publishes notifications about app internal operations; they are written to the app's log.
 */
public class AppOperationNotificationPublisher {

    public static final AppOperationNotificationPublisher PUBLISH = new AppOperationNotificationPublisher();

    public void publishNotification(Object notification) {
        MyLogger.Info(notification.toString());
    }
}
