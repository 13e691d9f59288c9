package com.taltarel.android.displayuserinfos;

import android.content.DialogInterface;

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

    /**
     * Shows the text in a dialog whose yes button runs the listener and whose no button closes it.
     */
    public void DisplayYesNoDialog(String text, String yesText, String noText, DialogInterface.OnClickListener onYes) {
        ApplicationUserInformationEvent event = new ApplicationUserInformationEvent(this, true, text);
        event.set_displayDialogStyle(DisplayDialogStyle.YesNoButtons);
        event.setYesButtonText(yesText);
        event.setNoButtonText(noText);
        event.set_onClickListenerYes(onYes);
        AppState.getInstance().getAppEvents().fireUserInformation(event);
    }
}
