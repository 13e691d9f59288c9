/*
 * Reports whether the installer package the package manager records for this app matches one fixed
 * package name, ignoring case; any failure during the lookup is logged and reported as false.
 */
package com.taltarel.helper;

import android.content.Context;

import com.MessageLog.MyLogger;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;

public class AmazonAppStoreHelper {

	public static boolean wasInstalledUsingAmazonStore() {
		boolean result = false;
		try {
		    // The context comes from the app-wide AppState, so its running state must exist before
		    // this is called.
		    Context context = AppState.getInstance().getRunningState().getApplicationContext();
		    String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		    if(StringUtilsNew.EqualsIgnoreCaseAndNull(installer, "com.amazon.venezia")) {
		        result = true;
		    } 
		} catch (Exception ex) {
			MyLogger.Log(ex, "Error at amazon app store check!");
		}
		return result;
	}
	
}
