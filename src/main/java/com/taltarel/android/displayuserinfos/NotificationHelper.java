package com.taltarel.android.displayuserinfos;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.MessageLog.MyLogger;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Does display notification with important other informations.
 * 
 */
public class NotificationHelper {
	/**
	 * High notifications draw IDs 1338, 1339 and so on, so each stays in the bar as its own entry
	 * and none reuses the default 1337.
	 */
	private static AtomicInteger individualNotificationID = new AtomicInteger(NotificationHelper.defaultNotificationID);
	/**
	 * All Normal notifications share this ID, so a new one replaces the previous one in the bar.
	 */
	private final static int defaultNotificationID = 1337;
	
	/**
	 * Displays a notification.
	 * 
	 * @param text the text to display
	 */
	public static void DisplayNotification(String text) {
		DisplayNotification(text, NotificationHelper.NotificationImportance.Normal);
	}
	
	/**
	 * Displays important or normal notifications into the device's notification bar.
	 * 
	 * @param text the text to display
	 * @param importance the importance of this notification
	 */
	public static void DisplayNotification(String text,NotificationHelper.NotificationImportance importance) {
		DisplayNotification(text, importance,null);
	}
	
	/**
	 * Displays important or normal notifications into the device's notification bar.
	 * 
	 * @param text the text to display
	 * @param importance the importance of this notification
	 * @param intent the optional intent to call on click of this notification
	 */
	public static void DisplayNotification(String text,NotificationHelper.NotificationImportance importance, Intent intent) {
		try{
			
			// Don't display very short texts.
			if (StringUtilsNew.IsNullOrEmpty(text, true)){ // just do nothing
				MyLogger.Info("Notification was empty");
			}
			else if (text != null && text.length() < 5){ // just do nothing
				MyLogger.Info("Notification was too short");
			}
			else {
				PendingIntent resultPendingIntent = null;
				
				// Normal notifications replace each other and share request code 0. Each High one
				// has its own under the ID it gets below, so FLAG_UPDATE_CURRENT changes no extras of
				// an earlier High notification.
				if (intent != null){
					// The pending intent is requested as an activity - might be wrong if it's an url or broadcast!
					resultPendingIntent = PendingIntent.getActivity(
										AppState.getInstance().getRunningState().getApplicationContext(),
										importance == NotificationHelper.NotificationImportance.High ? individualNotificationID.get() + 1 : 0,
										intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
				}
				
				NotificationCompat.BigTextStyle bigBox = new NotificationCompat.BigTextStyle();
				bigBox.setBigContentTitle(DisplayHelper.GetStringForId(R.string.app_name));
				bigBox.bigText(text);
				
				NotificationCompat.Builder mBuilder =
				        new NotificationCompat.Builder(AppState.getInstance().getRunningState().getApplicationContext());
						 mBuilder.setSmallIcon(getNotificationIcon())
						         .setWhen(System.currentTimeMillis()) 
						         .setOnlyAlertOnce(true)
						         .setContentTitle(DisplayHelper.GetStringForId(R.string.app_name))
						         .setContentText(text)
						         .setStyle(bigBox);
							       

				// For normal notifications.
				if (importance == NotificationHelper.NotificationImportance.Normal || AppState.getInstance().getSettings().GetSilentNotifcations()){
			    	 // Keep it quiet: no sound, no vibration.
				     mBuilder.setVibrate(new long[1]);
				     // With the silent setting on, High notifications are kept quiet here as well.
				     // setDefaults(0) keeps the default sound, vibration and light from coming
				     // back.
				     mBuilder.setLights(Color.BLACK, 0, 1);
				     mBuilder.setSound(null);
				     mBuilder.setDefaults(0);
				}
				else{
					// For high priority notifcations like errors - make it a bit more annoying.
			    	// Sound, vibrator and lights
			    	 mBuilder.setDefaults(Notification.DEFAULT_ALL);
				}
				
				if (resultPendingIntent != null){
					mBuilder.setContentIntent(resultPendingIntent);
				}
		
				NotificationManager mNotifyMgr = (NotificationManager)
						 AppState.getInstance().getRunningState().getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);	
				int notificationID = defaultNotificationID;
						// notificationID allows you to update the notification later on.
				if (importance == NotificationHelper.NotificationImportance.High){
					// Show important notifications each at the time with an alert sound and all!
					notificationID = individualNotificationID.addAndGet(1);
				}
				else{
					// Normal notifications share the default ID.
					// Autocancel of this normal notification.
					// Deleted after the user has tapped it.
					mBuilder.setAutoCancel(true);
				}
				boolean notificationsDisabled = false;
				// Turning notifications off suppresses only Normal ones; High importance is still
				// posted.
				if (!AppState.getInstance().getSettings().GetDisplayNotifications()){
					notificationsDisabled = true;
				}
				if (notificationsDisabled == false || importance == NotificationHelper.NotificationImportance.High){
					mNotifyMgr.notify(
							notificationID,
							mBuilder.build());
				}
			}
		}
		catch(Exception e){
			MyLogger.Log(e,"Error displaying notification!");
		}
	}
	
	private static int getNotificationIcon() {
	    // From Lollipop on, the status bar draws small icons from their alpha channel only, so a
	    // separate white icon is used there.
	    boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
	    return useWhiteIcon ? R.drawable.notification : R.drawable.icon;
	}
	
	public enum NotificationImportance {
		Normal,
		High
	}
}
