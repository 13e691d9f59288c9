package com.taltarel.android.displayuserinfos;

import com.taltarel.android.appstate.AppState;

/**
 * Shows hints to the user through the user information display.
 */
public class DisplayHints {

    /**
     * Shows the text in a dialog with an OK button that only closes it; while no activity is
     * displayed it waits in DisplayUserInfos' queue.
     */
    public void DisplayOKDialog(String text) {
        ApplicationUserInformationEvent event = new ApplicationUserInformationEvent(this, true, text);
        event.set_displayDialogStyle(DisplayDialogStyle.OkButton);
        AppState.getInstance().getAppEvents().fireUserInformation(event);
    }
}
