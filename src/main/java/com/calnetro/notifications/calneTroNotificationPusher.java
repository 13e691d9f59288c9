/*
 * Turns vCard library notifications into user information events of the app: only
 * StartingParsingNotify is handled, formatted with its line count into a localized string; other
 * objects are ignored.
 */
package com.calnetro.notifications;

import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.displayuserinfos.DisplayHelper;

/**
 * Passes the vCard library's notifications on to the user information display of the app.
 */
public class calneTroNotificationPusher {

    /**
     * One shared instance, which is also the source of the events it fires.
     */
    public static final calneTroNotificationPusher PUBLISH = new calneTroNotificationPusher();

    public void publishNotification(Object notification) {
        if (notification instanceof StartingParsingNotify) {
            String text = String.format(DisplayHelper.GetStringForId(R.string.NotifyStartedParsingvCardData),
                    ((StartingParsingNotify) notification).getLineCount());
            AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(this, text));
        }
    }
}
