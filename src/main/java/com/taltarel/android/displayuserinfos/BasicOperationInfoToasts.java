/*
 * Reports import, export and removal progress to the user, but only at every tenth handled item.
 * It formats a localised count message and sends it both as a user-information event and as an app
 * notification.
 */
package com.taltarel.android.displayuserinfos;

import com.MessageLog.MyLogger;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.R;
import com.taltarel.android.notifications.appinternal.AppOperationNotificationPublisher;
import com.taltarel.android.notifications.appinternal.notify.InternalImportExportActionNotify;

public class BasicOperationInfoToasts {

	public static void NotifyUserAbouExportState(int appointmentCount, int handledAppointmentCount){
		NotifyUserAboutState(R.string.ToastExportedContacts, appointmentCount, handledAppointmentCount);
	}

    public static void NotifyUserAbouRemoveState(int appointmentCount, int handledAppointmentCount){
        NotifyUserAboutState(R.string.ToastRemoveContacts, appointmentCount, handledAppointmentCount);
    }

	public static void NotifyUserAboutImportState(int appointmentCount, int handledAppointmentCount){
		NotifyUserAboutState(R.string.ToastImportedContacts, appointmentCount, handledAppointmentCount);
	}

	private static void NotifyUserAboutState(int stringID, int appointmentCount, int handledAppointmentCount){
		try {
			// Passes only multiples of ten, 0 included: with 57 items, handled 20 is reported,
			// while 21 and the final 57 are not.
			if (handledAppointmentCount % 10 == 0){
				String displayText = DisplayHelper.GetStringForId(stringID );
				// The resource string must take the handled count as its first argument and the
				// total as its second.
				displayText = String.format(displayText, handledAppointmentCount, appointmentCount);

				AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(new Object(), displayText));

                AppOperationNotificationPublisher.PUBLISH.publishNotification(new InternalImportExportActionNotify(displayText));
			}
		} catch (Exception ex) {
			MyLogger.Log(ex, "Error displaying user notification about state");
		}
    }
}
